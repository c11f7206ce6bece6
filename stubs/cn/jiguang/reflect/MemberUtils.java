// Stands in for the push SDK's MemberUtils (the SDK is not served): only the members the tree calls.
package cn.jiguang.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class MemberUtils {
    public static void setAccessibleWorkaround(AccessibleObject o) {
        if (o == null || o.isAccessible()) return;
        Member m = (Member) o;
        if (Modifier.isPublic(m.getModifiers()) && Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
            try {
                o.setAccessible(true);
            } catch (SecurityException ignored) {
            }
        }
    }

    public static boolean isAccessible(Member m) {
        return m != null && Modifier.isPublic(m.getModifiers()) && !m.isSynthetic();
    }

    /** Each argument type can be passed to the parameter (a null type fits any object parameter). */
    public static boolean isAssignable(Class<?>[] from, Class<?>[] to, boolean autoboxing) {
        if (from == null) from = new Class<?>[0];
        if (to == null) to = new Class<?>[0];
        if (from.length != to.length) return false;
        for (int i = 0; i < from.length; i++) {
            if (!isAssignable(from[i], to[i], autoboxing)) return false;
        }
        return true;
    }

    private static boolean isAssignable(Class<?> from, Class<?> to, boolean autoboxing) {
        if (to == null) return false;
        if (from == null) return !to.isPrimitive();
        if (autoboxing) {
            from = box(from);
            to = box(to);
        }
        return to.isAssignableFrom(from);
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    /** Below 0 when left fits the actual types more closely than right. */
    public static int compareParameterTypes(Class<?>[] left, Class<?>[] right, Class<?>[] actual) {
        return Integer.compare(cost(actual, left), cost(actual, right));
    }

    private static int cost(Class<?>[] actual, Class<?>[] params) {
        int total = 0;
        for (int i = 0; i < actual.length && i < params.length; i++) {
            Class<?> src = actual[i] == null ? null : box(actual[i]);
            Class<?> dest = box(params[i]);
            if (src == null) {
                total += 1;
                continue;
            }
            int steps = 0;
            while (src != null && !dest.equals(src)) {
                if (dest.isInterface() && dest.isAssignableFrom(src)) {
                    steps += 1;
                    break;
                }
                steps += 2;
                src = src.getSuperclass();
            }
            total += src == null ? steps + 3 : steps;
        }
        return total;
    }
}
