package com.obbelix.xbjtutor.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.BaseFragment;
import com.obbelix.student_lib.bean.CourseBalanceBean;
import com.obbelix.student_lib.util.PermissionSettingsHelper;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.ImageLoaderManager;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.xbjtutor.service.RobotConnectService;

import org.ebookdroid.R;

/**
 * The "mine" tab: the user, the balance of course periods, the pen's state (the pen row leads to
 * switching Bluetooth on or to the connection guide), the adviser's phone and the settings screen.
 */
public class BoardFragment extends BaseFragment {
    static final String TAG = BoardFragment.class.getSimpleName();

    private View rootView;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView userPhoneView;
    private TextView balanceView;
    private TextView deviceConnectView;
    private BoardFragmentConnection serviceConnection;
    private RobotConnectService boardService;
    /** Kept here: the service holds its listeners only weakly. */
    private BoardConnectListener connectListener;

    private void initViews() {
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        userNameView = (TextView) rootView.findViewById(R.id.tv_username);
        userPhoneView = (TextView) rootView.findViewById(R.id.tv_userphone);
        balanceView = (TextView) rootView.findViewById(R.id.tv_balance);
        deviceConnectView = (TextView) rootView.findViewById(R.id.tv_device_connect);
        BoardClickListener clickListener = new BoardClickListener(this);
        rootView.findViewById(R.id.ll_ble_manager).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_contact).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ll_setting).setOnClickListener(clickListener);
    }

    private void showUser() {
        UserManager user = UserManager.getInstance();
        userNameView.setText(user.getNickName());
        userPhoneView.setText(user.getPhoneNo());
        ImageLoaderManager.getInstance(getContext()).displayImage(user.getAvatar(), avatarView);
    }

    private void loadBalance() {
        addHttpCancel(NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("courseBalance"),
                null, new CourseBalanceCallback(this))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound through the application context, so the binding does not hold the activity.
        serviceConnection = new BoardFragmentConnection(this);
        // The application context binds here, and onDestroy unbinds through the same context.
        Context app = getActivity().getApplicationContext();
        app.bindService(new Intent(app, RobotConnectService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_board, container, false);
        initViews();
        showUser();
        // The stored balance shows until the server's answer replaces it.
        if (UserManager.getInstance().getBalance() != null) {
            updateBalance(this, UserManager.getInstance().getBalance());
        }
        // On a first inflate the service may not be bound yet. In that case setBoardService
        // updates the row once the binding is up.
        setConnected(this, boardService != null && boardService.isConnected());
        // Fetched after the stored balance is shown, so the server's answer replaces it.
        loadBalance();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Null when the binding never came up. connectListener is set in the same step as
        // boardService, so the two are either both set or both unset.
        if (boardService != null) {
            boardService.removeListener(connectListener);
        }
        getActivity().getApplicationContext().unbindService(serviceConnection);
        super.onDestroy();
    }

    /** Asks to switch Bluetooth on; the right button does it and goes on to the connection guide. */
    public void showRequestBluetoothDialog() {
        CommObbelixDialog dialog = createDialog(getString(R.string.title_request_bluetooth),
                getString(R.string.tip_bluetooth_open), false);
        // createDialog can return null. Then nothing is shown and no listener is set.
        if (dialog == null) {
            return;
        }
        dialog.show();
        dialog.setLeftButtonText(getString(R.string.dialog_bluetooth_left_button));
        dialog.setRightButtonText(getString(R.string.dialog_bluetooth_right_button));
        dialog.setRightListener(new BluetoothOpenListener(this));
    }

    /** The pen row: BluetoothCheckObserver turns the check's outcome into the permission callback. */
    static void checkBluetooth(BoardFragment f) {
        PermissionSettingsHelper.checkBluetoothScanPermission(f.getActivity(),
                new BluetoothCheckObserver(new BluetoothPermissionCallback(f)));
    }

    /** The contact row dials the adviser's phone, when one is stored. */
    static void callAdviser(BoardFragment f) {
        String phone = UserManager.getInstance().getXgPhone();
        // A null or empty phone leaves the row without effect. ACTION_DIAL only opens the dialer
        // with the number; it does not place the call.
        if (!TextUtils.isEmpty(phone)) {
            f.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Runs once the binding is up. The listener stays on the fragment because the service holds it
     * only weakly. The row shows the current state at once instead of waiting for the first event.
     */
    static void setBoardService(BoardFragment f, RobotConnectService service) {
        f.boardService = service;
        f.connectListener = new BoardConnectListener(f);
        service.addListener(f.connectListener);
        setConnected(f, service.isConnected());
    }

    static void setConnected(BoardFragment f, boolean connected) {
        // The view is null before onCreateView. A state that arrives earlier is picked up by
        // onCreateView's own check.
        if (f.deviceConnectView != null) {
            f.deviceConnectView.setText(connected ? R.string.board_connected : R.string.user_ble_unconnect);
        }
    }

    static void updateBalance(BoardFragment f, CourseBalanceBean.DataBean balance) {
        // A reply after the fragment has left its activity finds no view to show it in.
        if (f.balanceView != null && f.isAdded()) {
            f.balanceView.setText(f.getString(R.string.user_balance, balance.getFreePeriod()));
        }
    }
}
