package com.obbelix.xbjtutor.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.util.PermissionSettingsHelper;
import com.obbelix.xbjtutor.service.RobotConnectService;

import org.ebookdroid.R;

/**
 * Pen connection guide: binds the pen service, checks the Bluetooth permission and state, starts
 * the service's scan and shows the steps: switch the pen on (searching), then connected with the
 * pen's name. The scan reports come through the board controller (the service's session
 * listener), the connection reports through BoardConnectGuideCallback.
 */
public class BoardConnectGuideActivity extends TitleBarActivity {
    private static final String TAG = BoardConnectGuideActivity.class.getSimpleName();

    private final BoardScanController boardController = new BoardScanController();
    private BoardServiceConnection serviceConnection;
    private RobotConnectService boardService;
    /** Kept here: the service holds its listeners only weakly. */
    private BoardConnectGuideCallback connectCallback;
    private ViewGroup stepsView;
    private ImageView blingView;
    private TextView deviceNameView;
    private TextView connectView;
    private boolean connected;
    private String deviceAddress;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TitleBarActivity installs its own back listener last in onCreate, so this one goes after it.
        setTitleBarListener(new BoardConnectTitleBarListener(this));
        // BIND_AUTO_CREATE creates the service if needed; the scan only starts through
        // startConnect.
        serviceConnection = new BoardServiceConnection(this);
        bindService(new Intent(this, RobotConnectService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // The service is still null if the screen closes before the binding completes.
        if (boardService != null) {
            // Listeners are removed before unbinding so the service stops calling into this closed
            // screen.
            boardService.removeListener(connectCallback);
            boardService.clearSessionListener();
        }
        // The started service keeps running, so a connected pen stays connected.
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public void setTitleBarView() {
        setTitle(getString(R.string.title_connect_board));
        setBackVisibility(View.VISIBLE);
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_board_connect_guide, null);
        stepsView = (ViewGroup) rootView.findViewById(R.id.fl_steps);
        blingView = (ImageView) rootView.findViewById(R.id.iv_ble_bling);
        deviceNameView = (TextView) rootView.findViewById(R.id.tv_device_name);
        connectView = (TextView) rootView.findViewById(R.id.tv_connect);
        // The handlers below use these views, so this must run before any report arrives.
        connectView.setOnClickListener(new GuideConnectClickListener(this));
        return rootView;
    }

    /**
     * Called by the board controller once it holds the service and this screen: a pen that is
     * already connected shows at once, otherwise the permission check leads to the scan.
     */
    void startGuide() {
        // A new callback on each call, held in a field because of the weak listener list.
        connectCallback = new BoardConnectGuideCallback(this);
        boardService.addListener(connectCallback);
        if (boardService.isConnected()) {
            // Skips the scan and goes straight to the connected step.
            handleConnected(this);
        } else {
            connectBoard();
        }
    }

    /** BoardPermissionListener starts the scan, or switches Bluetooth on first. */
    void connectBoard() {
        PermissionSettingsHelper.checkBluetoothScanPermission(this, new BoardPermissionListener(this));
    }

    /** Shows step 0 (switch the pen on) or step 1 (connected); the steps are fl_steps' children. */
    private void showStep(int index) {
        for (int i = 0; i < stepsView.getChildCount(); i++) {
            // Only the child at index is shown; GONE frees the space of the others.
            stepsView.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    private void showBling(boolean show) {
        // The drawable of iv_ble_bling must be an AnimationDrawable, or this cast fails.
        AnimationDrawable bling = (AnimationDrawable) blingView.getDrawable();
        if (show) {
            blingView.setVisibility(View.VISIBLE);
            bling.start();
        } else {
            bling.stop();
            // INVISIBLE keeps the image's space, so the layout doesn't jump.
            blingView.setVisibility(View.INVISIBLE);
        }
    }

    private void showConnectButton(int textRes, boolean enabled) {
        connectView.setText(textRes);
        // Disabled while searching, so a second click can't start another scan.
        connectView.setEnabled(enabled);
    }

    static String getLogTag() {
        return TAG;
    }

    static void setBoardService(BoardConnectGuideActivity a, RobotConnectService service) {
        a.boardService = service;
    }

    static RobotConnectService getBoardService(BoardConnectGuideActivity a) {
        return a.boardService;
    }

    static BoardScanController getBoardController(BoardConnectGuideActivity a) {
        return a.boardController;
    }

    /** Address of the connected pen; null while none is connected. */
    static String getDeviceAddress(BoardConnectGuideActivity a) {
        return a.deviceAddress;
    }

    /** Starts the pen service: its onStartCommand scans unless a paired pen is connected. */
    static void startConnect(Activity a) {
        a.startService(new Intent(a, RobotConnectService.class));
    }

    /** The service's scan started: the pen is searched for. */
    static void handleScanStarted(BoardConnectGuideActivity a) {
        // A late scan report must not replace the connected step.
        if (a.connected) {
            return;
        }
        a.showBling(true);
        a.showConnectButton(R.string.button_connecting, false);
    }

    /** No pen was found within the scan time: offer to try again. */
    static void handleScanFailed(BoardConnectGuideActivity a) {
        // A late scan report must not bring back the retry button once a pen is connected.
        if (a.connected) {
            return;
        }
        a.showBling(false);
        a.showConnectButton(R.string.board_reconnect, true);
    }

    static void handleConnected(BoardConnectGuideActivity a) {
        // Set first, so scan reports that arrive afterwards are ignored.
        a.connected = true;
        BluetoothDevice device = a.boardService.getDevice();
        String name = null;
        if (device != null) {
            // The address stays as it was when the service reports no device.
            a.deviceAddress = device.getAddress();
            try {
                name = device.getName();
            } catch (SecurityException e) {
                // Without BLUETOOTH_CONNECT (API 31+) the name can't be read; the address is shown.
                Logger2.debug(TAG, "device name: " + e.getMessage());
            }
        }
        a.showBling(false);
        a.showStep(1);
        // Falls back to the address when the name is null or can't be read.
        a.deviceNameView.setText(a.getString(R.string.pen_device, name != null ? name : a.deviceAddress));
        a.showConnectButton(R.string.button_finish, true);
    }

    /** A failed connection or a lost pen: back to the first step, with the retry button. */
    static void handleConnectionLost(BoardConnectGuideActivity a) {
        a.connected = false;
        // Cleared so getDeviceAddress reports no pen.
        a.deviceAddress = null;
        a.showBling(false);
        a.showStep(0);
        a.showConnectButton(R.string.board_reconnect, true);
    }

    /** The button: done once a pen is connected, otherwise (re)connect. */
    static void handleConnectClick(BoardConnectGuideActivity a) {
        if (a.connected) {
            // Closing only leaves the screen; the service keeps the pen connected.
            a.finish();
        } else {
            a.connectBoard();
        }
    }

    /**
     * The title bar's menu would open the pen's course-ware of the given type. No screen in the
     * tree is known to show it, so the title bar shows no menu and a call is only logged.
     */
    static void openCourseWare(BoardConnectGuideActivity a, String type) {
        Logger2.debug(TAG, "openCourseWare type=" + type + " device=" + a.deviceAddress + ": no target");
    }
}
