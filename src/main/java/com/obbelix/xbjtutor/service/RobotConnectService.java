/*
 * Runs the pen connection as a bound and started Android service: onCreate builds the pen adapter,
 * point adaptor and BLE scanner, onStartCommand scans unless already paired and connected, the
 * scan callback connects to the found device, and PenConnectListener feeds connection, battery and
 * dot events back through the package-level static methods. Those events update the connected flag
 * and battery level and fan out to the weakly held TouchListener list, while processed points
 * arrive through onOutputPoint. Scanning is bounded by a 10-second timeout message on
 * ScanTimeoutHandler, and onDestroy tears the pen resources down.
 */
package com.obbelix.xbjtutor.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.ble.scan.BleScanDispatcher;
import com.obbelix.student_lib.ble.scan.BleScanListener;
import com.obbelix.student_lib.ble.scan.BleScanner;
import com.obbelix.xbjtutor.listener.TouchListener;

import cn.renrador.model.symbol.DeviceType;
import cn.renrador.pen.adapter.RenraDorAdapter;
import cn.renrador.views.adapter.ScenePointAdaptor;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 机器人连接服务。
 * <p>
 * 继承自 {@link Service}，实现 {@link ScenePointAdaptor.OnOutputCallback} 接口。
 * 管理与机器人（电子笔/触控笔）的蓝牙连接，处理点输入数据并分发给注册的监听器。
 * 提供扫描设备、连接设备、断开连接等功能，以及电池电量管理和连接状态通知。
 */
public class RobotConnectService extends Service implements ScenePointAdaptor.OnOutputCallback {

    /** 日志标签 */
    private static final String TAG = RobotConnectService.class.getSimpleName();

    /** 触控监听器列表（使用 CopyOnWriteArrayList 实现线程安全的遍历和修改） */
    private List<WeakReference<TouchListener>> listeners = new CopyOnWriteArrayList<>();
    /** 蓝牙扫描会话监听器，用于通知扫描状态（开始/停止/失败） */
    private BleScanListener sessionListener;
    /** 蓝牙扫描器，负责搜索和连接机器人设备 */
    private BleScanner bleScanner;
    /** 配对状态回调，用于处理扫描到设备后的连接逻辑 */
    private BleScanDispatcher bleCallback;
    /** 机器人笔适配器，管理笔的连接、数据传输等操作 */
    private RenraDorAdapter penAdapter;
    /** 场景点适配器，用于传入点坐标并在笔画形成后进行后处理 */
    private ScenePointAdaptor scenePointAdaptor;

    /** 是否已完成配对 */
    private boolean paired;
    /** 是否已连接到设备 */
    private boolean connected;
    /** 当前电池电量百分比 */
    private int battery;
    /** 最近一次发起连接的蓝牙设备 */
    private BluetoothDevice device;
    /** 本地 Binder，供 Activity 绑定服务后获取服务实例 */
    private Binder binder = new LocalBinder(this);
    /** 扫描超时处理器，扫描超过 10 秒后自动停止扫描并通知失败 */
    private Handler handler = new ScanTimeoutHandler(this);

    /**
     * 初始化笔相关组件。
     * <p>
     * 创建 PenAdapterImpl 适配器、ScenePointAdaptor 场景适配器（X8 设备，非水平方向）、
     * 配对状态回调和蓝牙扫描器 BleScanner。
     */
    private void initPen() {
        // The adapter and its listener are created together; the listener holds this service only
        // weakly, so pen events cannot keep it alive.
        penAdapter = new PenAdapterImpl(getApplicationContext(), new PenConnectListener(this));
        // The adapter is given a Handler bound to the main looper.
        penAdapter.init(new Handler(Looper.getMainLooper()));
        // Passing this registers the service as the output callback, so points given to in() come
        // back through onOutputPoint.
        scenePointAdaptor = new ScenePointAdaptor(this);
        scenePointAdaptor.setDeviceType(DeviceType.X8);
        scenePointAdaptor.setIsHorizontal(false);
        scenePointAdaptor.setSceneSize(14650, 22100);
        bleCallback = new PairStateCallback(this);
        // The scanner reports found devices to PairStateCallback, which connects the first one
        // through connectDevice.
        bleScanner = new BleScanner(bleCallback);
    }

    /**
     * 通知所有监听器连接失败，并将 connected 置为 false。
     */
    private void notifyConnectFailed() {
        // Each notify method sets the connected flag before calling listeners, so a listener that
        // calls isConnected already sees the new state.
        connected = false;
        for (WeakReference<TouchListener> weakReference : listeners) {
            if (weakReference == null || weakReference.get() == null) {
                continue;
            }
            // Null or cleared references are skipped, not removed; only removeListener shrinks the
            // list.
            weakReference.get().onDragStart();
        }
    }

    /**
     * 通知所有监听器设备已连接，并将 connected 置为 true。
     */
    private void notifyConnected() {
        connected = true;
        for (WeakReference<TouchListener> weakReference : listeners) {
            if (weakReference == null || weakReference.get() == null) {
                continue;
            }
            weakReference.get().onDragEnd();
        }
    }

    /**
     * 通知所有监听器设备已断开连接，并将 connected 置为 false。
     */
    private void notifyDisconnected() {
        connected = false;
        for (WeakReference<TouchListener> weakReference : listeners) {
            if (weakReference == null || weakReference.get() == null) {
                continue;
            }
            weakReference.get().onDragCancel();
        }
    }

    /**
     * 记录电池电量，将 connected 置为 true，并通知所有监听器电量变化。
     *
     * @param battery 当前电池电量百分比
     */
    private void notifyBattery(int battery) {
        connected = true;
        // The stored level is what resendBattery repeats later.
        this.battery = battery;
        for (WeakReference<TouchListener> weakReference : listeners) {
            if (weakReference == null || weakReference.get() == null) {
                continue;
            }
            weakReference.get().onPositionChanged(battery);
        }
    }

    /**
     * 释放笔资源，停止扫描并断开连接。
     * <p>
     * 依次停止蓝牙扫描器、清除配对状态回调、断开适配器连接并释放适配器。
     */
    private void releasePen() {
        if (bleScanner != null) {
            // The scanner is stopped before being dropped so it delivers no further onDeviceFound
            // calls to the service.
            bleScanner.stopScan();
            bleScanner = null;
        }
        bleCallback = null;
        if (penAdapter != null) {
            // The connection is closed before the adapter is released.
            penAdapter.disConnect();
            penAdapter.release();
            penAdapter = null;
        }
    }

    /**
     * 连接到指定的蓝牙设备。
     * <p>
     * 先取消所有监听器的触控操作，再通过 bluetoothdevice 地址连接设备。
     *
     * @param bluetoothdevice 要连接的蓝牙设备
     */
    private void connectDevice(BluetoothDevice bluetoothdevice) {
        Logger2.debug(TAG, "starConnect=" + penAdapter + " device=" + bluetoothdevice);
        // With no adapter (before onCreate or after onDestroy) or no device, nothing is
        // disconnected and the stored device is left unchanged.
        if (penAdapter == null || bluetoothdevice == null) {
            Logger2.debug(TAG, "device null");
            return;
        }
        for (WeakReference<TouchListener> weakReference : listeners) {
            if (weakReference == null || weakReference.get() == null) {
                continue;
            }
            // Every live listener gets onTouchCancel before the current connection is dropped.
            weakReference.get().onTouchCancel();
        }

        try {
            // Any existing connection is dropped first; if disConnect throws RemoteException,
            // device is not updated and no connection is attempted.
            penAdapter.disConnect();
            // device is recorded before connect is called, so getDevice returns this device even
            // if connect then throws.
            device = bluetoothdevice;
            String address = bluetoothdevice.getAddress();
            penAdapter.connect(address);

        } catch (RemoteException e) {
            e.printStackTrace();
            Logger2.debug(TAG, "connect bluetoothdevice exception");
        }
    }

    /**
     * 启动蓝牙扫描。
     * <p>
     * 停止现有扫描后重新开始，通知扫描开始，并设置 10 秒超时定时器。
     */
    private void startScanning() {
        // Stopping first lets a repeated call restart a scan already running.
        bleScanner.stopScan();
        bleScanner.startScan();
        if (sessionListener != null) {
            sessionListener.onScanStarted();
        }
        // Clearing old messages before posting resets the timeout, so only the latest 10 000 ms
        // window counts: calls at 0 s and again at 6 s time out at 16 s.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 10 * 1000);
    }

    /**
     * 添加一个触控监听器。
     * <p>
     * 使用 WeakReference 避免内存泄漏。
     *
     * @param listener 要添加的触控监听器
     */
    public void addListener(TouchListener listener) {
        // Adding the same listener twice stores two references, and it is then notified twice per
        // event.
        synchronized (listeners) {
            listeners.add(new WeakReference<TouchListener>(listener));
        }
    }

    /**
     * 设置蓝牙扫描会话监听器。
     *
     * @param listener 扫描会话监听器，传 null 可清除
     */
    public void setSessionListener(BleScanListener listener) {
        sessionListener = listener;
    }

    /**
     * 获取最近一次发起连接的蓝牙设备（连接成功后即已连接的手写板）。
     *
     * @return 蓝牙设备，尚未连接过时为 null
     */
    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * 查询当前是否已连接到设备。
     *
     * @return true 表示已连接，false 表示未连接
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 移除一个触控监听器。
     *
     * @param listener 要移除的触控监听器
     */
    public void removeListener(TouchListener listener) {
        synchronized (listeners) {
            for (WeakReference<TouchListener> weakReference : listeners) {
                // Passing null removes every entry whose referent has been cleared, since get()
                // then returns null and matches.
                if (weakReference == null || weakReference.get() != listener) {
                    continue;
                }
                // Removing inside the loop works because a CopyOnWriteArrayList iterator walks a
                // snapshot; every entry pointing at the listener is removed, duplicates included.
                listeners.remove(weakReference);
            }
        }
    }

    /**
     * 重新发送电池电量信息给所有监听器（仅当电量大于 0 时才发送）。
     */
    public void resendBattery() {
        // A level of 0, including the initial value before any report arrives, is not resent.
        if (battery > 0) {
            notifyBattery(battery);
        }
    }

    /**
     * 清除扫描会话监听器并清除扫描超时定时器。
     */
    public void clearSessionListener() {
        sessionListener = null;
        // Also cancels a pending scan timeout, so that timeout neither reports onScanFailed nor
        // stops the scanner.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 绑定服务回调，返回 LocalBinder 实例。
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        Logger2.debug(TAG, "onBind");
        return binder;
    }

    /**
     * 服务创建时调用，初始化笔组件。
     */
    @Override
    public void onCreate() {
        Logger2.debug(TAG, "onCreate");
        super.onCreate();
        // initPen must run before onStartCommand, which uses the scanner without a null check.
        initPen();
    }

    /**
     * 服务销毁时调用，释放笔资源并清除监听器。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG, "onDestroy");
        // After releasePen the scanner is null; clearing the session listener then also drops any
        // pending timeout message.
        releasePen();
        clearSessionListener();
    }

    /**
     * 场景点输出回调，将处理后的点数据转发给所有触控监听器。
     *
     * @param motionevent 触摸事件
     * @param x X 坐标
     * @param y Y 坐标
     */
    @Override
    public void onOutputPoint(MotionEvent motionevent, float x, float y) {
        for (WeakReference<TouchListener> weakReference : listeners) {
            if (weakReference == null || weakReference.get() == null) {
                continue;
            }
            weakReference.get().onTouchMove(motionevent, x, y);
        }
    }

    /**
     * 服务启动命令回调。
     * <p>
     * 如果尚未配对或未连接，则自动开始蓝牙扫描。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 记录启动时间戳
        Logger2.debug(TAG, "onStartCommand mIsPaired =" + paired + " isConnected =" + isConnected() + " t1=" + new Date().getTime());
        // Scanning is skipped only when both flags are true; paired true with connected false, as
        // after a disconnect, still starts a scan.
        if (!paired || !isConnected()) {
            startScanning();
        }
        Logger2.debug(TAG, "onStartCommand mIsPaired =" + paired + " t2=" + new Date().getTime());
        // Returns whatever the base Service gives for these arguments.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 解绑服务回调。
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.debug(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * 获取日志标签。
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 获取扫描超时处理器。
     *
     * @return Handler 实例
     */
    static Handler getHandler(RobotConnectService service) {
        // These static accessors and dispatchers give the package's callback classes access to the
        // service's private fields and notify methods.
        return service.handler;
    }

    /**
     * 获取场景点适配器。
     *
     * @return ScenePointAdaptor 实例
     */
    static ScenePointAdaptor getScenePointAdaptor(RobotConnectService service) {
        return service.scenePointAdaptor;
    }

    /**
     * 获取蓝牙扫描会话监听器。
     *
     * @return BleScanListener 实例，可能为 null
     */
    static BleScanListener getSessionListener(RobotConnectService service) {
        return service.sessionListener;
    }

    /**
     * 获取蓝牙扫描器。
     *
     * @return BleScanner 实例，可能为 null
     */
    static BleScanner getBleScanner(RobotConnectService service) {
        return service.bleScanner;
    }

    /**
     * 设置配对状态。
     *
     * @param isPaired 是否已配对
     * @return 配对状态
     */
    static boolean setPaired(RobotConnectService service, boolean isPaired) {
        service.paired = isPaired;
        // Returns its argument unchanged; PairStateCallback ignores the result.
        return isPaired;
    }

    /**
     * 通知连接失败。
     */
    static void dispatchConnectFailed(RobotConnectService service) {
        service.notifyConnectFailed();
    }

    /**
     * 通知设备已连接。
     */
    static void dispatchConnected(RobotConnectService service) {
        service.notifyConnected();
    }

    /**
     * 通知设备已断开连接。
     */
    static void dispatchDisconnected(RobotConnectService service) {
        service.notifyDisconnected();
    }

    /**
     * 通知电池电量变化。
     *
     * @param battery 当前电池电量百分比
     */
    static void dispatchBattery(RobotConnectService service, int battery) {
        service.notifyBattery(battery);
    }

    /**
     * 通过蓝牙设备发起连接。
     *
     * @param bluetoothdevice 要连接的蓝牙设备
     */
    static void dispatchConnectDevice(RobotConnectService service, BluetoothDevice bluetoothdevice) {
        service.connectDevice(bluetoothdevice);
    }
}
