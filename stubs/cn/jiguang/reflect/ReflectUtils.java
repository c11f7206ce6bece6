// Stands in for the push SDK's ReflectUtils (the SDK is not served): only the members the tree calls.
package cn.jiguang.reflect;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ReflectUtils {
    private static final Object[] EMPTY_ARGS = new Object[0];
    private static final Class<?>[] EMPTY_TYPES = new Class<?>[0];

    /** The interfaces the class and its superclasses implement, each once, nearest first. */
    public static List<Class<?>> getAllInterfaces(Class<?> clazz) {
        LinkedHashSet<Class<?>> found = new LinkedHashSet<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) collect(c, found);
        return new ArrayList<>(found);
    }

    private static void collect(Class<?> c, LinkedHashSet<Class<?>> found) {
        for (Class<?> i : c.getInterfaces()) {
            if (found.add(i)) collect(i, found);
        }
    }

    public static Object[] nullToEmptyArgs(Object[] args) { return args == null ? EMPTY_ARGS : args; }

    public static Class<?>[] nullToEmptyTypes(Class<?>[] types) { return types == null ? EMPTY_TYPES : types; }

    public static Class<?>[] toClasses(Object... args) {
        if (args == null) return null;
        Class<?>[] out = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) out[i] = args[i] == null ? null : args[i].getClass();
        return out;
    }
}
