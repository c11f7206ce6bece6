package cn.renrador.utils;

import android.content.Context;
import android.hardware.Camera;

/**
 * Screen and device helpers of the pen views.
 */
public class SystemUtil {

    /** dp to pixels on this screen, not rounded (callers round). */
    public static float dip2px(Context context, float dp) {
        // For example, 16 dp at density 2.0 gives 32.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Index of the first front-facing camera, or -1 when the device has none. */
    public static int getFaceCameraIndex() {
        // One CameraInfo is refilled for each index, and the lowest front camera index wins.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }
}
