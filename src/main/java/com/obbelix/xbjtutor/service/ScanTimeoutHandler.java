/*
 * Ends a BLE scan that is still running when the service's timeout message fires: the session
 * listener, when set, gets onScanFailed and the scanner, when present, is stopped.
 */
package com.obbelix.xbjtutor.service;

import android.os.Handler;
import android.os.Message;

import com.obbelix.comm_lib.core.Logger2;

/**
 * 扫描超时处理器。
 * <p>
 * 当蓝牙扫描在规定时间内未找到设备时，自动停止扫描并通知扫描失败。
 */
final class ScanTimeoutHandler extends Handler {

    /** RobotConnectService 实例 */
    final RobotConnectService service;

    /**
     * 构造方法。
     *
     * @param service RobotConnectService 实例
     */
    ScanTimeoutHandler(RobotConnectService service) {
        // The no-argument Handler constructor binds to the looper of the thread that constructs
        // the service.
        super();
        this.service = service;
    }

    /**
     * 消息处理回调。
     * <p>
     * 收到超时消息后，通知扫描会话监听器扫描失败，停止蓝牙扫描器，并记录日志。
     *
     * @param msg 消息对象
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any message ends the scan, whatever its what code; both lookups are null-checked because
        // clearSessionListener and releasePen can null these fields first.
        if (RobotConnectService.getSessionListener(service) != null) {
            RobotConnectService.getSessionListener(service).onScanFailed();
        }
        if (RobotConnectService.getBleScanner(service) != null) {
            RobotConnectService.getBleScanner(service).stopScan();
        }
        Logger2.debug(RobotConnectService.getTag(), "onScanTimeout");
    }
}
