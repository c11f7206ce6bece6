/*
 * Finds and invokes static methods by name and picks among overloads using the runtime classes of
 * the supplied arguments. invokeStatic turns the arguments into a list of types and asks
 * findMethod for a match. findMethod first tries an exact public signature. Failing that, it scans
 * every public method with the name for parameters that accept the argument types and keeps the
 * most specific candidate. A candidate whose declaring class is not public is swapped for the same
 * signature on a public interface or public superclass. Each result, including a failed search,
 * goes into one static cache keyed by class, name and parameter types.
 */
package cn.jiguang.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class MethodUtils {

    private static final String[] STRINGS = {decode(""), decode("")};
    /**
     * Shared across threads; every read and write synchronizes on this map.
     */
    private static Map<String, Method> methodCache;
    static {
        methodCache = new HashMap<String, Method>();
    }

    // Reverses the XOR masking of the string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 102;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 34;
                    break;
                default:
                    mask = 39;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public static Object invokeStatic(Class cls, String methodName, Object... methodParams) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        methodParams = ReflectUtils.nullToEmptyArgs(methodParams);
        Class<?>[] classes=ReflectUtils.toClasses(methodParams);
        classes = ReflectUtils.nullToEmptyTypes(classes);
        methodParams = ReflectUtils.nullToEmptyArgs(methodParams);
        Method method = findMethod(cls, methodName, classes);

        if (method == null) {
            // Reached when neither an exact nor an assignable match exists; the message carries
            // the method name and the class name.
            throw new NoSuchMethodException(STRINGS[1] + methodName + STRINGS[0] + cls.getName());
        }

        // The null receiver limits this to static methods; if the match is an instance method,
        // Method.invoke throws NullPointerException.
        return method.invoke(null, methodParams);
    }

    /**
     * Skips non-public superclasses and stops at the first public one; if that class has no
     * matching public method, the result is null and no higher class is tried.
     */
    private static Method findSuperclassMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        Class<?> superclass = clazz.getSuperclass();

        while (superclass != null) {
            if (!Modifier.isPublic(superclass.getModifiers())) {
                superclass = superclass.getSuperclass();
                continue;
            }

            try {
                return superclass.getMethod(methodName, paramTypes);
            } catch (NoSuchMethodException nsme) {
                return null;
            }
        }

        return null;
    }

    /**
     * Depth-first over public interfaces: for each class in the chain, each directly implemented
     * public interface is tried by its own declared methods and then through its superinterfaces.
     * The first hit is returned. For an interface argument the outer loop runs once, since
     * getSuperclass returns null for interfaces.
     */
    private static Method findInterfaceMethod(Class<?> classt, String methodName, Class<?>... paramTypes) {
        Class<?> clazz = classt;
        while (clazz != null) {
            Class<?>[] interfaces = clazz.getInterfaces();
            int len = interfaces.length;
            for (int i = 0; i < len; i++) {
                if (!Modifier.isPublic(interfaces[i].getModifiers())) {
                    continue;
                }
                try {
                    return interfaces[i].getDeclaredMethod(methodName, paramTypes);
                } catch (NoSuchMethodException nsme) {
                    Method res = findInterfaceMethod(interfaces[i], methodName, paramTypes);
                    if (res != null) {
                        return res;
                    }
                }

            }

            clazz = clazz.getSuperclass();
        }

        return null;
    }


    private static Method findMethod(Class<?> cls, String methodName, Class<?>... paramTypes) {

        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(cls.toString()).append("").append(methodName);
        // With no parameter types, the Void class name is appended, so a no-argument lookup still
        // gets a key ending in a type name.
        if (paramTypes == null || paramTypes.length <= 0) {
            keyBuilder.append(Void.class.toString());
        } else {
            for (Class<?> tmp : paramTypes) {
                keyBuilder.append(tmp.toString()).append("");
            }
        }
        String key = keyBuilder.toString();
        Method cache;
        // Only the read is locked; the lookup below runs outside the lock, and concurrent searches
        // for one key just overwrite each other's entry.
        synchronized (MethodUtils.methodCache) {
            cache = methodCache.get(key);
        }
        if (cache == null) {
            try {
                // An exact public match, inherited ones included, is tried first because it needs
                // no assignability checks or ranking.
                Method method = cls.getMethod(methodName, paramTypes);
                MemberUtils.setAccessibleWorkaround(method);
                synchronized (MethodUtils.methodCache) {
                    methodCache.put(key, method);
                }
                return method;
            } catch (NoSuchMethodException e) {
                Method bestMatch = null;
                Method[] methods = cls.getMethods();
                for (Method method : methods) {
                    if (method.getName().equals(methodName)) {
                        if (!MemberUtils.isAssignable(paramTypes, method.getParameterTypes(), true)) {
                            continue;
                        }
                        // 检查是否可以访问
                        Member interfaceMethod;
                        // Methods that fail MemberUtils.isAccessible become null below and are
                        // never chosen.
                        if (MemberUtils.isAccessible((Member) method)) {

                            // 处理类或者接口不是 public 不能访问的问题
                            Class declaringClass = method.getDeclaringClass();
                            // A public method declared on a non-public class cannot be called from
                            // outside its package, so the same signature is looked up on a public
                            // interface and then on a public superclass.
                            if (!Modifier.isPublic(declaringClass.getModifiers())) {
                                String methodname = method.getName();

                                final Class<?>[] parameterTypes = method.getParameterTypes();

                                // 先从接口中查找,该接口必须是 public 的
                                interfaceMethod = findInterfaceMethod(declaringClass, methodname, parameterTypes);

                                // 如果查询不到，再从 public 的父类中查找
                                if (interfaceMethod == null) {
                                    interfaceMethod = findSuperclassMethod(declaringClass, methodname, parameterTypes);
                                }

                            } else {
                                interfaceMethod = method;
                            }
                        } else {
                            interfaceMethod = null;
                        }
                        method = (Method) interfaceMethod;
                        if (method != null) {
                            // Keeps a candidate only if compareParameterTypes ranks it strictly
                            // before the current best for the requested types, so a tie keeps the
                            // method that came earlier in getMethods order.
                            if (bestMatch == null
                                    || MemberUtils.compareParameterTypes(method.getParameterTypes(), bestMatch.getParameterTypes(),
                                    paramTypes) < 0) {
                                bestMatch = method;
                            }
                        }
                    }
                }
                if (bestMatch != null) {
                    MemberUtils.setAccessibleWorkaround((AccessibleObject) bestMatch);
                }
                synchronized (MethodUtils.methodCache) {
                    // A null best match is stored too, and it reads the same as a missing key, so
                    // the next call with this key searches again.
                    methodCache.put(key, bestMatch);
                }

                return bestMatch;
            }

        }

        // Methods found by the exact lookup went through setAccessibleWorkaround; this makes sure
        // any cached method is accessible before it is returned.
        if (!cache.isAccessible()) {
            cache.setAccessible(true);
        }

        return cache;
    }


}
