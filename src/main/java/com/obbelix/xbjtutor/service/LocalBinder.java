package com.obbelix.xbjtutor.service;

import android.os.Binder;

/**
 * 本地 Binder。
 * <p>
 * 提供对 RobotConnectService 实例的本地访问，供 Activity 绑定服务后获取服务引用。
 */
public class LocalBinder extends Binder {

    /** 指向的 RobotConnectService 实例 */
    final RobotConnectService service;

    /**
     * 构造方法。
     *
     * @param service RobotConnectService 实例
     */
    public LocalBinder(RobotConnectService service) {
        super();
        // The binder holds a strong reference, so the service stays reachable while a client holds
        // this binder.
        this.service = service;
    }

    /**
     * 获取绑定的 RobotConnectService 实例。
     *
     * @return RobotConnectService 实例
     */
    public RobotConnectService getService() {
        return service;
    }
}
