package app.sysutil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReflectUtils {
    /**
     * Maps both boxed and primitive classes to the primitive class, so a boxed argument type can
     * match a primitive parameter.
     */
    private static final Map<Class<?>, Class<?>> primitiveTypes = new HashMap<>();

    /**
     * Lets a caller state the parameter type to match instead of the value's runtime class, e.g. a
     * supertype or a primitive.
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
     * Searches declared methods of any visibility, then walks up the superclass chain. The first
     * match wins, and it is made accessible so non-public methods can be invoked.
     */
    private static Method findMethod(Class<?> cls, String str, Class... clsArr) throws NoSuchMethodException {
        Method findMatchingMethod = findMatchingMethod(cls.getDeclaredMethods(), str, clsArr);
        if (findMatchingMethod != null) {
            findMatchingMethod.setAccessible(true);
            return findMatchingMethod;
        } else if (cls.getSuperclass() != null) {
            return findMethod(cls.getSuperclass(), str, clsArr);
        } else {
            throw new NoSuchMethodException();
        }
    }

    /**
     * Returns the first match in array order. If several overloads accept the same argument types,
     * the one chosen depends on that order.
     */
    private static Method findMatchingMethod(Method[] methodArr, String str, Class<?>[] clsArr) {
        Objects.requireNonNull(str, "Method name must not be null.");
        for (Method method : methodArr) {
            if (method.getName().equals(str) && parameterTypesMatch(method.getParameterTypes(), clsArr)) {
                return method;
            }
        }
        return null;
    }

    public static void invokeStatic(Class<?> cls, String str, Object... objArr) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        findMethod(cls, str, extractTypes(objArr)).invoke((Object) null, extractValues(objArr));
    }

    /**
     * Any exception is swallowed: a missing class, a missing method or one thrown by the target.
     */
    public static void invokeStaticQuietly(String str, String str2, Object... objArr) {
        try {
            invokeStatic(Class.forName(str), str2, objArr);
        } catch (Exception e) {
        }
    }

    /**
     * A null array and an empty array are treated alike, so no-argument calls match no-parameter
     * methods. If the parameter is int and the argument type is Integer, isAssignableFrom fails,
     * but both map to int, so they match.
     */
    private static boolean parameterTypesMatch(Class<?>[] clsArr, Class<?>[] clsArr2) {
        if (clsArr == null) {
            return clsArr2 == null || clsArr2.length == 0;
        }
        if (clsArr2 == null) {
            return clsArr.length == 0;
        }
        if (clsArr.length != clsArr2.length) {
            return false;
        }
        for (int i = 0; i < clsArr.length; i++) {
            if (!clsArr[i].isAssignableFrom(clsArr2[i])) {
                // Boxed and primitive types are treated as interchangeable
                if (!primitiveTypes.containsKey(clsArr[i]) || !primitiveTypes.get(clsArr[i]).equals(primitiveTypes.get(clsArr2[i]))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns null rather than an empty array when there are no arguments.
     */
    private static Class<?>[] extractTypes(Object... objArr) {
        Class<?>[] clsArr = null;
        if (objArr != null && objArr.length > 0) {
            clsArr = new Class[objArr.length];
            for (int i = 0; i < objArr.length; i++) {
                if (objArr[i] == null || !(objArr[i] instanceof TypedArg)) {
                    if (objArr[i] == null) {
                        clsArr[i] = null;
                    } else {
                        clsArr[i] = objArr[i].getClass();
                    }
                } else {
                    clsArr[i] = ((TypedArg) objArr[i]).type;
                }
            }
        }
        return clsArr;
    }

    /**
     * Returns null for no arguments; Method.invoke accepts null for zero-parameter methods.
     */
    private static Object[] extractValues(Object... objArr) {
        Object[] objArr2;
        if (objArr == null || objArr.length <= 0) {
            objArr2 = null;
        } else {
            objArr2 = new Object[objArr.length];
            for (int i = 0; i < objArr.length; i++) {
                if (objArr[i] == null || !(objArr[i] instanceof TypedArg)) {
                    objArr2[i] = objArr[i];
                } else {
                    objArr2[i] = ((TypedArg) objArr[i]).value;
                }
            }
        }
        return objArr2;
    }
}
