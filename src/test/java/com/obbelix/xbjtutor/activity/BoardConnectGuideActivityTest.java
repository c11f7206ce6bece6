/*
 * Tests the board-connect guide with Bluetooth on and the pen service made bindable through Pens.
 * The guide starts the service, and the test delivers that start command itself. A pen's
 * advertisement then reaches the scan, and the guide shows the device name and keeps its address
 * while the service reports connected.
 */
package com.obbelix.xbjtutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.Pens;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.service.RobotConnectService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BoardConnectGuideActivityTest {

    private static String text(BoardConnectGuideActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guideConnectsToAFoundPen() {
        ServiceController<RobotConnectService> service = Pens.bindableService();
        Pens.setBluetoothOn(true);
        BoardConnectGuideActivity a = Robolectric.buildActivity(BoardConnectGuideActivity.class).setup().get();
        assertEquals("连接手写板", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Runs the main looper, so the bind and the permission check happen before the started
        // service is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Bound, permission checked: the guide starts the service, whose start command scans.
        Intent start = shadowOf(a).getNextStartedService();
        assertEquals(RobotConnectService.class.getName(), start.getComponent().getClassName());
        // Robolectric runs no start command by itself, so the test passes the guide's intent to
        // the service (flags 0, start id 1), which starts the scan.
        service.withIntent(start).startCommand(0, 1);
        assertEquals("正在连接…", text(a, R.id.tv_connect));

        // Delivers the advertisement to every scan callback registered at this point.
        Pens.advertise("AA:BB:CC:DD:EE:01", "RobotPen-01");
        Wait.until(() -> "完成".equals(text(a, R.id.tv_connect)));
        assertEquals("手写板：RobotPen-01", text(a, R.id.tv_device_name));
        // The guide has kept the found pen's address and returns it for this context.
        assertEquals("AA:BB:CC:DD:EE:01", BoardConnectGuideActivity.getDeviceAddress(a));
        assertTrue(service.get().isConnected());
    }
}
