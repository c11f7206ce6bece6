/*
 * Robolectric tests of the board tab. setUp logs a user in over the network. It starts the shared
 * ApiServer and queues a login request through NoHttpManager with the password run through
 * EncryptUtil. It then waits for onFinish while the Login callback saves the reply in UserManager,
 * and finally gets the pen service controller from Pens. showTab hosts a fresh BoardFragment in a
 * plain FragmentActivity and drains the main looper. Tests then check the user rows, the balance
 * fetched for that user, the bluetooth and pen rows and the settings row.
 */
package com.obbelix.xbjtutor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obbelix.comm_lib.util.EncryptUtil;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.bean.LoginBean;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.Pens;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.activity.BoardConnectGuideActivity;
import com.obbelix.xbjtutor.activity.SettingActivity;
import com.obbelix.xbjtutor.service.RobotConnectService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BoardFragmentTest {

    /** Saves the login reply the way LoginCallback does; the session cookie stays with NoHttp. */
    static class Login extends ResponseCallback<LoginBean> {
        /**
         * Set in onFinish, which setUp polls; each setUp makes a new Login, so it never needs
         * resetting.
         */
        boolean done;

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            done = true;
        }

        @Override
        public void onResponse(LoginBean bean) {
            // The password is encrypted the same way as in the request params, so the stored
            // credential matches what was sent.
            UserManager.getInstance().saveUserInfo(bean, EncryptUtil.encrypt("123456"));
        }
    }

    /**
     * Only penRowShowsTheConnectedPen starts it; the other tests leave it unstarted.
     */
    private ServiceController<RobotConnectService> service;
    /**
     * The host from the last showTab call, whose started activities the tests read.
     */
    private FragmentActivity activity;

    /** The tab is shown to a logged-in user: 13800000001 (40 periods bought, 13 courses over). */
    @Before
    public void setUp() {
        ApiServer.shared();
        Map<String, String> params = new HashMap<>();
        params.put("phone_no", "13800000001");
        params.put("passwd", EncryptUtil.encrypt("123456"));
        Login login = new Login();
        // The request is only queued here, so setUp waits on login.done before going on.
        NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("login"), params, login));
        Wait.until(() -> login.done);
        service = Pens.bindableService();
    }

    private BoardFragment showTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BoardFragment f = new BoardFragment();
        // commitNow attaches the fragment at once, so getView is non-null when showTab returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Idling the main looper runs whatever the fragment posted while starting, before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    private static String text(BoardFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndTheBalanceServedForThem() {
        BoardFragment f = showTab();
        // Name and phone come from the saved login reply and are shown without waiting.
        assertEquals("小明", text(f, R.id.tv_username));
        assertEquals("13800000001", text(f, R.id.tv_userphone));
        // The balance comes later and is polled. 27 is the 40 periods bought minus the 13 courses
        // over, as the setUp comment gives.
        Wait.until(() -> "27课时".equals(text(f, R.id.tv_balance)));
        assertEquals(27, UserManager.getInstance().getBalance().getFreePeriod());
    }

    @Test
    public void penRowWithBluetoothOffAsksToSwitchItOn() {
        // Bluetooth is switched off before the tab is built, so the row finds it off when clicked.
        Pens.setBluetoothOn(false);
        BoardFragment f = showTab();
        f.getView().findViewById(R.id.ll_ble_manager).performClick();

        // The latest dialog is cast to the app's dialog class, so the click must show that type.
        CommObbelixDialog dialog = (CommObbelixDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("开启蓝牙", ((TextView) dialog.findViewById(ViewIds.comm_dialog_title)).getText().toString());
        assertEquals("开启", dialog.getRightButtonText());

        // The right button both switches bluetooth on and starts the connect guide.
        dialog.findViewById(ViewIds.comm_dialog_right_btn).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoardConnectGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void penRowShowsTheConnectedPen() {
        Pens.setBluetoothOn(true);
        BoardFragment f = showTab();
        // With bluetooth on but the pen service not started, the row shows the not-connected text.
        assertEquals("未连接", text(f, R.id.tv_device_connect));

        // startCommand runs the service's start path with flags 0 and start id 1; a pen is then
        // advertised by address and name.
        service.startCommand(0, 1);
        Pens.advertise("AA:BB:CC:DD:EE:02", "RobotPen-02");
        // The row changes only once the service has connected the pen, so its text is polled.
        Wait.until(() -> "手写板已连接".equals(text(f, R.id.tv_device_connect)));
    }

    @Test
    public void settingsRowOpensTheSettingsScreen() {
        BoardFragment f = showTab();
        f.getView().findViewById(R.id.ll_setting).performClick();
        // The settings row starts SettingActivity from the host activity.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
