package com.samsung.scsp.framework.core.decorator;

/**
 * Stand-in for the vendor cloud SDK's API decorator (builds its API object), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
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
