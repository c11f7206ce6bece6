/*
 * Drives the adaptor with raw pen samples and checks the motion events it hands back. A lambda
 * collects each event as a five-float row (action, x, y, angle, source). One test uses finger
 * input without pressure and ends the stroke with a zero state. The other uses the X8 pen with
 * pressure and ends the stroke with the hover state. The adaptor is built once per test instance,
 * so each test starts with an empty list.
 */
package cn.renrador.views.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import cn.renrador.model.symbol.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Pen points go through the stroke smoother (PenDrawAdaptor, whose native library Robolectric
 * replaces: its static load is a no-op and its natives run the stand-in) and come out as a
 * stroke of motion events.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenePointAdaptorTest {

    /**
     * One row per event, filled in the order the adaptor calls back: index 0 is the action, 1 and
     * 2 are x and y, 3 is the angle and 4 is the event source.
     */
    private final List<float[]> out = new ArrayList<>();
    private final ScenePointAdaptor adaptor = new ScenePointAdaptor((ev, angle, zAngle) ->
            out.add(new float[]{ev.getAction(), ev.getX(), ev.getY(), angle, ev.getSource()}));

    @Test
    public void fingerStrokeComesOutAsDownMovesAndAnEnd() {
        adaptor.setSceneSize(1000, 1000);
        adaptor.setDeviceType(DeviceType.TOUCH);
        adaptor.setIsPressure(false);

        // Each sample is x, y, pressure, angle and a state byte; state 17 keeps the stroke going.
        adaptor.in(10, 10, 1023, 3f, (byte) 17);
        adaptor.in(20, 12, 1023, 3f, (byte) 17);
        adaptor.in(30, 14, 1023, 3f, (byte) 17);
        // Zero pressure with state 0 closes the stroke, and the asserts expect that to come out as
        // ACTION_CANCEL rather than UP.
        adaptor.in(30, 14, 0, 3f, (byte) 0);

        assertEquals(MotionEvent.ACTION_DOWN, (int) out.get(0)[0]);
        assertEquals(10f, out.get(0)[1], 0.01f);
        assertEquals(MotionEvent.ACTION_CANCEL, (int) out.get(out.size() - 1)[0]);
        // The event before the cancel is a move at the last drawn point (30, 14), so no sample is
        // lost before the end.
        float[] last = out.get(out.size() - 2);
        assertEquals(MotionEvent.ACTION_MOVE, (int) last[0]);
        assertEquals(30f, last[1], 0.01f);
        assertEquals(14f, last[2], 0.01f);
        // Every event between the first and the last is a move that carries the given angle (3)
        // and the touch device's value as its source.
        for (int i = 1; i < out.size() - 1; i++) {
            assertEquals(MotionEvent.ACTION_MOVE, (int) out.get(i)[0]);
            assertEquals(3f, out.get(i)[3], 0.01f);
            assertEquals(DeviceType.TOUCH.getValue(), (int) out.get(i)[4]);
        }
    }

    @Test
    public void penLiftedToHoverEndsTheStrokeWithUpAndWidthFollowsPressure() {
        adaptor.setSceneSize(1465, 2210);
        adaptor.setDeviceType(DeviceType.X8);
        adaptor.setIsPressure(true);

        // X8 coordinates come out divided by ten: x 1000 is expected as 100 on the down event.
        adaptor.in(1000, 1000, 200, 4f, (byte) 17);
        adaptor.in(1100, 1000, 200, 4f, (byte) 17);
        adaptor.in(1200, 1000, 1000, 4f, (byte) 17);
        // State 16 with zero pressure is the hover state, which ends the stroke with ACTION_UP at
        // x 1200 / 10 = 120.
        adaptor.in(1200, 1000, 0, 4f, (byte) 16);

        assertEquals(MotionEvent.ACTION_DOWN, (int) out.get(0)[0]);
        assertEquals(100f, out.get(0)[1], 0.01f);
        assertEquals(MotionEvent.ACTION_UP, (int) out.get(out.size() - 1)[0]);
        float light = out.get(1)[3];
        float hard = out.get(out.size() - 2)[3];
        // The width of the first move (pressure 200) must be positive and smaller than the width
        // near the end (pressure 1000).
        assertTrue(light + " < " + hard, light > 0 && light < hard);
        assertEquals(120f, out.get(out.size() - 1)[1], 0.01f);
    }
}
