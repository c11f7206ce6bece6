/*
 * Reacts to the first device the BLE scan reports by handing it to RobotConnectService for
 * connection, recording the pairing flag, cancelling the scan timeout and stopping the scanner.
 * The service is held weakly, so once it has been collected every callback only logs.
 */
package com.obbelix.xbjtutor.service;

import android.bluetooth.BluetoothDevice;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.ble.scan.BleScanDispatcher;

import java.lang.ref.WeakReference;

/**
 * 配对状态回调类。
 * <p>
 * 继承自 {@link BleScanDispatcher}，在蓝牙扫描发现设备后触发连接操作。
 * 扫描到设备时，发起连接、记录配对状态并停止扫描。
 */
class PairStateCallback extends BleScanDispatcher {

    /** RobotConnectService 的弱引用，避免内存泄漏 */
    private WeakReference<RobotConnectService> serviceRef;

    /**
     * 构造方法。
     *
     * @param service RobotConnectService 实例
     */
    PairStateCallback(RobotConnectService service) {
        serviceRef = new WeakReference<>(service);
    }

    /**
     * 设备发现回调。
     * <p>
     * 扫描到蓝牙设备时，触发连接操作，停止扫描定时器，并关闭扫描器。
     *
     * @param btDevice 发现的蓝牙设备
     * @param rssi     信号强度
     * @param isPaired 是否已配对
     */
    @Override
    public void onDeviceFound(BluetoothDevice btDevice, int rssi, boolean isPaired) {
        Logger2.debug(RobotConnectService.getTag(), "isPaired=" + isPaired + " device=" + btDevice.toString());

        if (serviceRef != null && serviceRef.get() != null) {
            // 连接到发现的设备
            RobotConnectService.dispatchConnectDevice(serviceRef.get(), btDevice);
            // The paired flag set here is what onStartCommand checks, together with the connected
            // flag, to decide whether to scan again.
            RobotConnectService.setPaired(serviceRef.get(), isPaired);

            // 停止扫描超时定时器，通知扫描停止
            if (RobotConnectService.getSessionListener(serviceRef.get()) != null) {
                // Removing all handler messages drops the pending 10-second timeout; when no
                // session listener is set this step is skipped, so the timeout still fires later
                // and stops the scanner a second time.
                RobotConnectService.getHandler(serviceRef.get()).removeCallbacksAndMessages(null);
                RobotConnectService.getSessionListener(serviceRef.get()).onScanStopped();
            }
            // 停止蓝牙扫描
            RobotConnectService.getBleScanner(serviceRef.get()).stopScan();
        }
    }
}
