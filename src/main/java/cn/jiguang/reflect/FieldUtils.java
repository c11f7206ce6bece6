/*
 * Looks up fields by name through reflection, caches each result per class and name, and reads or
 * writes field values with access checks switched off. findField searches the declared fields of
 * the class and then of each superclass. Only if none of them match does it check the public
 * fields of all interfaces, and it rejects a name that more than one interface provides. The cache
 * is one static map that all threads share, and every access to it synchronizes on the map.
 */
package cn.jiguang.reflect;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FieldUtils {
    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode("")};
    /**
     * Keyed by the class's toString combined with the field name.
     */
    private static Map<String, Field> fieldCache = new HashMap<String, Field>();

    // Reverses the XOR masking of the string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 10;
                    break;
                case 3:
                    mask = 13;
                    break;
                default:
                    mask = 61;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public static Object getFieldValue(Field f, Object obj) throws IllegalAccessException {
        Validate.isTrue(f != null, STRINGS[0]);

        if (f.isAccessible()) {
            MemberUtils.setAccessibleWorkaround(f);
        } else {
            f.setAccessible(true);
        }

        return f.get(obj);
    }

    /**
     * Returns null when neither the class chain nor its interfaces have the name; a null class or
     * an empty name fails the Validate checks first.
     */
    public static Field getField(Class<?> clazz, String fieldName) {
        return findField(clazz, fieldName, true);
    }

    private static Field findField(Class<?> clazz, String fieldName, boolean forceAccess) {

        Validate.isTrue(clazz != null, STRINGS[2]);
        Validate.isTrue(!TextUtils.isEmpty(fieldName), STRINGS[3]);
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(clazz.toString()).append("").append(fieldName);
        String key = keyBuilder.toString();
        Field cache;
        // The lock is held only for the read, and the search below runs outside it, so two threads
        // can search at once; the later put just replaces the earlier entry.
        synchronized (fieldCache) {
            cache = fieldCache.get(key);
        }
        if (cache == null) {
            Class<?> nextClass = clazz;
            // Walks from the class up through its superclasses, so the nearest declaration wins
            // over a field with the same name in a superclass.
            while (nextClass != null) {
                try {
                    Field field = nextClass.getDeclaredField(fieldName);

                    // Public fields are left as they are; any other field is made accessible
                    // before it is cached, so later reads need no extra step.
                    if (!Modifier.isPublic(field.getModifiers())) {
                        field.setAccessible(true);
                    }

                    synchronized (fieldCache) {
                        fieldCache.put(key, field);
                    }

                    return field;
                } catch (NoSuchFieldException ex) {
                    // ignore
                }

                nextClass = nextClass.getSuperclass();
            }

            Field matched = null;
            // Reached only when no class in the chain declares the name; fields found here are
            // interface constants, which the language makes public and static.
            List<Class<?>> superClasses = ReflectUtils.getAllInterfaces(clazz);

            for (Class<?> nextSuperClass : superClasses) {
                try {
                    Field field = nextSuperClass.getField(fieldName);

                    // A second interface exposing the same name fails this check, so an ambiguous
                    // constant is rejected rather than picked arbitrarily.
                    Validate.isTrue(matched == null, STRINGS[1], fieldName, clazz);
                    matched = field;
                } catch (NoSuchFieldException ex) {
                    // ignore
                }
            }

            synchronized (fieldCache) {
                fieldCache.put(key, matched);
            }
            return matched;
        }
        // Public fields from the superclass walk were cached without setAccessible, so this
        // re-check is what makes them accessible before they are returned.
        if (!cache.isAccessible()) {
            cache.setAccessible(true);
        }

        return cache;
    }

    /**
     * Uses the same access handling as getFieldValue; Field.set throws IllegalArgumentException
     * when the value does not fit the field's type.
     */
    public static void setFieldValue(Field f, Object obj, Object value) throws IllegalAccessException {
        Validate.isTrue(f != null, STRINGS[0]);

        if (f.isAccessible()) {
            MemberUtils.setAccessibleWorkaround(f);
        } else {
            f.setAccessible(true);
        }
        f.set(obj, value);
    }


}
