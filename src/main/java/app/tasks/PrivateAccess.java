/*
 * Reads, writes or invokes a member of owner on target by reflection, turning off access checks
 * first. The getDeclared lookups find only members declared by owner itself, not inherited ones,
 * so owner must be the declaring class; target may be null for static members.
 */
package app.tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches a library class's non-public member by name, for the copied library steps that use one
 * where no public API does the same.
 */
final class PrivateAccess {
    private PrivateAccess() {
    }

    static Object get(Object target, Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            // Any lookup or access failure becomes an unchecked exception naming the member.
            throw new IllegalStateException(owner.getName() + "." + field, e);
        }
    }

    static void set(Object target, Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + field, e);
        }
    }

    static Object call(Object target, Class<?> owner, String method, Class<?>[] types, Object... args) {
        try {
            Method m = owner.getDeclaredMethod(method, types);
            m.setAccessible(true);
            // types must match the declaration exactly, for example int.class for an int
            // parameter; an exception thrown by the method itself comes back as
            // InvocationTargetException and is rethrown below.
            return m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + method, e);
        }
    }
}
