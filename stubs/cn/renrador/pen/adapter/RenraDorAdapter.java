// Stand-in for the pen SDK (not served): links to the pen at a Bluetooth address and reports to its listener.
package cn.renrador.pen.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * There is no pen device here: connect(address) links to whatever address it is given and
 * reports onConnected(0) and the battery of that (stand-in, fully charged) pen; disConnect()
 * reports onDisconnected() when a link is up; release() stops all further reports. Every report
 * is posted through the Handler given to init(Handler) (the main looper if init was not called).
 */
public abstract class RenraDorAdapter<L extends OnPenConnectListener, T> {
    /** Battery the stand-in pen reports on connect: it has no cell to measure, so it is full. */
    private static final int STAND_IN_BATTERY = 100;

    private L listener;
    private Handler handler;
    private String address;

    public RenraDorAdapter(Context context, L listener) {
        this.listener = listener;
    }

    public void init(Handler handler) {
        this.handler = handler;
    }

    public void connect(String address) throws RemoteException {
        if (address == null || address.isEmpty()) {
            post(() -> listener.onConnectFailed(-1));
            return;
        }
        this.address = address;
        post(() -> {
            listener.onConnected(0);
            listener.onRemainBattery(STAND_IN_BATTERY);
        });
    }

    public void disConnect() {
        if (address == null) {
            return;
        }
        address = null;
        post(() -> listener.onDisconnected());
    }

    public void release() {
        address = null;
        listener = null;
    }

    private void post(Runnable report) {
        if (listener == null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        final L target = listener;
        handler.post(() -> {
            // A report queued before release() is dropped once the adapter is released.
            if (listener == target) {
                report.run();
            }
        });
    }

    public abstract void requetSleepTimeCallBack(int i);

    public abstract void onPageNumberOnly(short pageNumber);

    protected abstract T convert(byte[] rawData);

    public abstract void onSupportPenPressureCheck(boolean isSupport);

    public abstract void onCheckPressurePen();

    public abstract void onCheckPressureing();

    public abstract void onCheckPressureFinish(int pressure);

    public abstract void onCheckModuleUpdate();

    public abstract void onCheckModuleUpdateFinish(byte[] updateInfo);
}
