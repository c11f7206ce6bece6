package com.obbelix.student_lib.router;

import android.content.Context;

/**
 * 路由总管
 * 默认支持三种路由方式：
 * 1、activity协议的路由
 * 2、service协议的路由
 * 3、broadcast协议的路由
 * 根据路由路径解析出对应的目标
 */
public class Router {
    /**
     * 以路由注册的方式注册路由
     *
     * @param pattern    路径规则
     * @param targetType 目标类型
     * @param <T>        目标类型
     * @return 路由注册器
     */
    public static <T> RouteRegistry route(String pattern, Class<T> targetType) {
        // Registers pattern to targetType with the handler whose scheme prefix matches; an unknown
        // scheme throws NotRouteException.
        return RouteRegistry.getInstance().navigate(pattern, targetType);
    }

    /**
     * 解析路由
     *
     * @param context 上下文
     * @param pattern 路径规则
     * @param <V>     目标类型
     * @return 任意目标类型
     */
    public static <V> V resolve(Context context, String pattern) {
        // The result type V is not checked, so the caller's assignment must match what the handler
        // returns, which is an Intent for the default handlers.
        return RouteRegistry.getInstance().resolve(context, pattern);
    }
}
