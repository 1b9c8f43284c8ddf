/*
 * R8 layer: calls a library function whose JVM name Java can't spell (Kotlin's mangled names such
 * as `Text-Nvy7gAk` or `set-impl`), through a MethodHandle looked up once per shim method.
 */
package me.quanebex.r8;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class Mangled {
    private Mangled() {
    }

    /** The public static method `name` of `owner` with exactly these parameter types. */
    public static MethodHandle find(Class<?> owner, String name, Class<?>... parameters) {
        for (java.lang.reflect.Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && java.util.Arrays.equals(method.getParameterTypes(), parameters)) {
                try {
                    return MethodHandles.publicLookup().unreflect(method);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no " + owner.getName() + "." + name + MethodType.methodType(void.class, parameters));
    }

    /** A private static method of `owner` that R8's synthetic class calls (the body D8 moved there), opened once. */
    public static MethodHandle privateMethod(Class<?> owner, String name, Class<?>... parameters) {
        try {
            java.lang.reflect.Method method = owner.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return MethodHandles.lookup().unreflect(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the handle with these arguments, rethrowing what it throws unchecked. */
    public static Object run(MethodHandle handle, Object... arguments) {
        try {
            return handle.invokeWithArguments(arguments);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /** The long that a Color (or another value class over a long) holds, as Kotlin passes it boxed. */
    public static long unbox(Object value) {
        try {
            return (Long) value.getClass().getMethod("unbox-impl").invoke(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A private instance field that R8 read directly, opened once; read it with {@link #get}. */
    public static java.lang.reflect.Field privateField(Class<?> owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of the field in owner. */
    public static Object get(java.lang.reflect.Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of a private static field that R8 read directly and Java can't name. */
    public static Object field(Class<?> owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
