/*
 * Calls static methods by name through reflection. Parameter types are derived from the runtime
 * classes of the arguments, unless an argument is wrapped in TypedArg, which supplies its type
 * explicitly. findMethod searches the declared methods of the class, then each superclass in turn,
 * and makes the match accessible. parameterTypesMatch lets boxed and primitive types stand in for
 * each other through the primitiveTypes table. invokeStaticQuietly loads the class by name and
 * discards every exception.
 */
package app.sysutil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReflectUtils {
    /**
     * Maps each wrapper class and each primitive class to the primitive, so both Integer.class and
     * int.class map to int.
     */
    private static final Map<Class<?>, Class<?>> primitiveTypes = new HashMap<>();

    /**
     * Wraps an argument whose declared type should differ from its runtime class, such as a null
     * value or a choice between overloads.
     */
    public static class TypedArg<T> {
        public Class<? extends T> type;
        public T value;
    }

    static {
        primitiveTypes.put(Boolean.class, Boolean.TYPE);
        primitiveTypes.put(Byte.class, Byte.TYPE);
        primitiveTypes.put(Character.class, Character.TYPE);
        primitiveTypes.put(Short.class, Short.TYPE);
        primitiveTypes.put(Integer.class, Integer.TYPE);
        primitiveTypes.put(Float.class, Float.TYPE);
        primitiveTypes.put(Long.class, Long.TYPE);
        primitiveTypes.put(Double.class, Double.TYPE);
        primitiveTypes.put(Boolean.TYPE, Boolean.TYPE);
        primitiveTypes.put(Byte.TYPE, Byte.TYPE);
        primitiveTypes.put(Character.TYPE, Character.TYPE);
        primitiveTypes.put(Short.TYPE, Short.TYPE);
        primitiveTypes.put(Integer.TYPE, Integer.TYPE);
        primitiveTypes.put(Float.TYPE, Float.TYPE);
        primitiveTypes.put(Long.TYPE, Long.TYPE);
        primitiveTypes.put(Double.TYPE, Double.TYPE);
    }

    /**
     * Private methods are included in the search; the first match in getDeclaredMethods order
     * wins, and that order is not specified. NoSuchMethodException is thrown once the superclass
     * chain ends with no match.
     */
    private static Method findMethod(Class<?> cls, String methodName, Class... parameterTypes) throws NoSuchMethodException {
        Method method = findMatchingMethod(cls.getDeclaredMethods(), methodName, parameterTypes);
        if (method != null) {
            // Making the method accessible is needed to call private or otherwise hidden methods.
            method.setAccessible(true);
            return method;
        } else if (cls.getSuperclass() != null) {
            return findMethod(cls.getSuperclass(), methodName, parameterTypes);
        } else {
            throw new NoSuchMethodException();
        }
    }

    private static Method findMatchingMethod(Method[] methods, String methodName, Class<?>[] parameterTypes) {
        Objects.requireNonNull(methodName, "Method name must not be null.");
        for (Method method : methods) {
            if (method.getName().equals(methodName) && parameterTypesMatch(method.getParameterTypes(), parameterTypes)) {
                return method;
            }
        }
        return null;
    }

    public static void invokeStatic(Class<?> cls, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The receiver is null because only static methods are called.
        findMethod(cls, methodName, extractTypes(args)).invoke(null, extractValues(args));
    }

    public static void invokeStaticQuietly(String className, String methodName, Object... args) {
        try {
            invokeStatic(Class.forName(className), methodName, args);
        } catch (Exception e) {
        }
    }

    /**
     * A null array and an empty array are treated as the same empty parameter list.
     */
    private static boolean parameterTypesMatch(Class<?>[] parameterTypes, Class<?>[] argumentTypes) {
        if (parameterTypes == null) {
            return argumentTypes == null || argumentTypes.length == 0;
        }
        if (argumentTypes == null) {
            return parameterTypes.length == 0;
        }
        if (parameterTypes.length != argumentTypes.length) {
            return false;
        }
        for (int i = 0; i < parameterTypes.length; i++) {
            if (!parameterTypes[i].isAssignableFrom(argumentTypes[i])) {
                // Boxed and primitive types are treated as interchangeable
                if (!primitiveTypes.containsKey(parameterTypes[i]) || !primitiveTypes.get(parameterTypes[i]).equals(primitiveTypes.get(argumentTypes[i]))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Class<?>[] extractTypes(Object... args) {
        // No arguments give null types, which match only zero-parameter methods.
        Class<?>[] types = null;
        if (args != null && args.length > 0) {
            types = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null || !(args[i] instanceof TypedArg)) {
                    if (args[i] == null) {
                        types[i] = null;
                    } else {
                        types[i] = args[i].getClass();
                    }
                } else {
                    // The declared type from TypedArg replaces the runtime class of the value.
                    types[i] = ((TypedArg) args[i]).type;
                }
            }
        }
        return types;
    }

    private static Object[] extractValues(Object... args) {
        Object[] values;
        // No arguments give null values, so invoke is called with no arguments.
        if (args == null || args.length <= 0) {
            values = null;
        } else {
            values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null || !(args[i] instanceof TypedArg)) {
                    values[i] = args[i];
                } else {
                    values[i] = ((TypedArg) args[i]).value;
                }
            }
        }
        return values;
    }
}
