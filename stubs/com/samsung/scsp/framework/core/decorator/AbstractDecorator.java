package com.samsung.scsp.framework.core.decorator;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its API decorator (builds its API object);
 * called members only.
 */
public abstract class AbstractDecorator {
    public Object api;

    public static Object buildApi(AbstractDecorator decorator) {
        return decorator.api;
    }

    public static Object newInstance(java.lang.reflect.Constructor constructor) throws InstantiationException, IllegalAccessException, java.lang.reflect.InvocationTargetException {
        return constructor.newInstance();
    }
}
