/*
 * Reaches classes and methods by name without checked exceptions. Each lookup or call failure is
 * rethrown as a LinkageError that keeps the original exception as its cause.
 */
package braladex;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/** Hidden framework classes reached by name; a failure surfaces as an Error. */
public class Reflection {

    public static class ClassConstructor {
        public final Constructor<?> constructor;

        public ClassConstructor(Constructor<?> constructor) {
            this.constructor = constructor;
        }

        public Object newInstance(Object... args) {
            try {
                return constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                // InvocationTargetException is a ReflectiveOperationException, so an exception
                // thrown by the constructor itself is wrapped here too.
                throw new LinkageError("newInstance : " + e, e);
            }
        }
    }

    public static ClassConstructor getConstructor(String className, Class<?>... parameterTypes) {
        try {
            // getConstructor finds public constructors only, and the parameter types must match
            // exactly.
            return new ClassConstructor(Class.forName(className).getConstructor(parameterTypes));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("getConstructor : " + e, e);
        }
    }

    /** Calls the public method of that name that takes as many arguments. */
    public static Object callMethod(Object target, String name, Object... args) {
        // getMethods lists public methods, inherited ones included. The first match on name and
        // argument count is used, and argument types are not compared.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new LinkageError("callMethod : " + e, e);
                }
            }
        }
        // Reached when no public method matches both name and count, for example a call with two
        // arguments when the named method takes one.
        throw new LinkageError("callMethod : no method " + name);
    }
}
