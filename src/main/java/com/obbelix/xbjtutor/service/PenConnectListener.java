/*
 * Receives pen events from the adapter and forwards four kinds to RobotConnectService: connection
 * failure, successful connection, disconnection and battery level each go to the matching static
 * dispatch method, and every live dot goes to the service's ScenePointAdaptor. The service is
 * reached through a weak reference, so after it is collected these callbacks only log. The other
 * callbacks, including the offline-data path, do nothing.
 */
package com.obbelix.xbjtutor.service;

import com.obbelix.comm_lib.core.Logger2;

import cn.renrador.pen.adapter.OnPenConnectListener;

import java.lang.ref.WeakReference;

/**
 * 机器人笔连接监听器。
 * <p>
 * 实现 {@link OnPenConnectListener} 接口，处理蓝牙设备的连接状态变化、
 * 点数据接收、电池电量等事件回调。收到的点数据会转发给 ScenePointAdaptor 进行处理。
 */
class PenConnectListener implements OnPenConnectListener {

    /** RobotConnectService 的弱引用，避免内存泄漏 */
    private WeakReference<RobotConnectService> serviceRef;

    /**
     * 构造方法。
     *
     * @param service RobotConnectService 实例
     */
    PenConnectListener(RobotConnectService service) {
        // A weak reference lets the service be collected while the adapter still holds this
        // listener.
        serviceRef = new WeakReference<>(service);
    }

    /**
     * 清除上传数据回调（空实现）。
     */
    @Override
    public void onCleanDataCallback(int status) {
    }

    /**
     * 处理离线数据（空实现）。
     */
    public void handleOfflineData(String dotInfo, boolean isCharNote) {
    }

    /**
     * 获取密码并同步笔记回调（空实现）。
     */
    @Override
    public void onStartSyncNoteWithPassWord(int status) {
    }

    /**
     * 上报页码和其他信息回调（空实现）。
     */
    @Override
    public void onReportPageNumberAndOther(int pageNumber, int other) {
    }

    /**
     * 笔服务启动回调（空实现）。
     */
    @Override
    public void onPenServiceStarted() {
    }

    /**
     * 设置同步密码回调（空实现）。
     */
    @Override
    public void onSetSyncPwdCallback(int status) {
    }

    /**
     * 连接失败回调。
     * <p>
     * 当与机器人的蓝牙连接失败时触发，通知服务连接失败。
     *
     * @param status 连接状态码
     */
    @Override
    public void onConnectFailed(int status) {
        Logger2.debug(RobotConnectService.getTag(), "onConnectFailed");

        if (serviceRef != null && serviceRef.get() != null) {
            // Sets the service's connected flag to false and calls onDragStart on every live touch
            // listener.
            RobotConnectService.dispatchConnectFailed(serviceRef.get());
        }
    }

    /**
     * 电池电量回调。
     * <p>
     * 当收到机器人电池电量信息时触发，通知服务电量变化。
     *
     * @param battery 当前电池电量百分比
     */
    @Override
    public void onRemainBattery(int battery) {
        Logger2.debug(RobotConnectService.getTag(), "onRemainBattery:" + battery);

        if (serviceRef != null && serviceRef.get() != null) {
            // Besides storing the level, this marks the service as connected, so a battery report
            // alone makes isConnected return true.
            RobotConnectService.dispatchBattery(serviceRef.get(), battery);
        }
    }

    /**
     * 连接成功回调。
     * <p>
     * 当与机器人连接成功时触发，通知服务连接成功。
     *
     * @param status 连接状态码
     */
    @Override
    public void onConnected(int status) {
        Logger2.debug(RobotConnectService.getTag(), "onConnected");

        if (serviceRef != null && serviceRef.get() != null) {
            // Sets connected to true and calls onDragEnd on every live touch listener.
            RobotConnectService.dispatchConnected(serviceRef.get());
        }
    }

    /**
     * 支持笔压检测回调（空实现）。
     */
    @Override
    public void onSupportPenPressureCheck(boolean isSupport) {
    }

    /**
     * 接收到点数据回调。
     * <p>
     * 将接收到的点坐标数据转发给 ScenePointAdaptor 进行处理。
     *
     * @param timestamp 时间戳
     * @param x         X 坐标
     * @param y         Y 坐标
     * @param pressure  压力值
     * @param status    点状态（按下/抬起等）
     */
    @Override
    public void onReceiveDot(long timestamp, int x, int y, int pressure, int status) {
        Logger2.debug(RobotConnectService.getTag(), "onReceiveDot " + String.format("%d %d", x, y));

        if (serviceRef != null && serviceRef.get() != null) {
            // Pressure is passed unchanged with a fixed 1.0f argument, and the int status is
            // narrowed to a byte, keeping only its low 8 bits, so 257 becomes 1; the adaptor
            // reports processed points back through the service's onOutputPoint.
            RobotConnectService.getScenePointAdaptor(serviceRef.get()).in(x, y, pressure, 1.0f, (byte) status);
        }
    }

    /**
     * 开始上传数据回调（空实现）。
     */
    @Override
    public void onStartUploadDataCallback(int status) {
    }

    /**
     * 关闭上传数据回调（空实现）。
     */
    @Override
    public void onCloseUploadDataCallBack(int status) {
    }

    /**
     * 离线数据接收回调。
     * <p>
     * 当收到离线缓存的数据时触发，转发给 handleOfflineData 方法处理。
     *
     * @param data        数据对象（强制转换为 String）
     * @param isCharNote  是否为字符笔记
     */
    @Override
    public void onOfflineDataReceived(Object data, boolean isCharNote) {
        // A data object that is not a String makes this cast throw ClassCastException; a String is
        // handed to handleOfflineData, which ignores it.
        handleOfflineData((String) data, isCharNote);
    }

    /**
     * 离线同步进度回调（空实现）。
     */
    @Override
    public void onOfflienSyncProgress(String noteId, int totalDataLen, int receivedDataLen) {
    }

    /**
     * 离线笔记同步完成回调（空实现）。
     */
    @Override
    public void onOffLineNoteSyncFinished(String noteId, byte[] points) {
    }

    /**
     * 存储空间不足回调（空实现）。
     */
    @Override
    public void onMemoryFillLevel(int spaceLevel) {
    }

    /**
     * 连接断开回调，通知服务设备已断开。
     */
    @Override
    public void onDisconnected() {
        Logger2.debug(RobotConnectService.getTag(), "onDisconnected");

        if (serviceRef != null && serviceRef.get() != null) {
            // Sets connected to false and calls onDragCancel on every live touch listener.
            RobotConnectService.dispatchDisconnected(serviceRef.get());
        }
    }

    /**
     * 离线同步开始回调（空实现）。
     */
    @Override
    public void onOfflineSyncStart(String noteId) {
    }
}
