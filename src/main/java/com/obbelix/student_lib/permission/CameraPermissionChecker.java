/*
 * Probes camera access by actually opening the camera, and requests the CAMERA permission at
 * runtime, as one link in the permission checker chain. Both methods consult the next checker
 * before doing their own work. A failure further down the chain is therefore returned unchanged,
 * and this checker's own test never runs.
 */
package com.obbelix.student_lib.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.obbelix.comm_lib.core.Logger2;

public class CameraPermissionChecker extends PermissionChecker {
    @Override
    public PermissionStatus check() {
        Logger2.info(TAG, "camera");
        if (next != null) {
            PermissionStatus status = next.check();
            if (status != PermissionStatus.PERMISSION_ACCESS)
                return status;
        }

        Camera camera = null;
        try {
            // Opening the device and writing its own parameters back throws when access is
            // blocked, and that exception is what turns this into a permission test.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            e.printStackTrace();
            // The camera may have opened before setParameters threw, so it is released here to
            // keep this probe from holding it.
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception releaseError) {
                    releaseError.printStackTrace();
                }
            }
            return PermissionStatus.CAMERA_PERMISSION_DENY;
        }

        // Camera.open() yields null when the device has no back-facing camera, and that case is
        // counted as denial.
        if (camera == null) {
            return PermissionStatus.CAMERA_PERMISSION_DENY;
        }

        try {
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
            return PermissionStatus.CAMERA_PERMISSION_DENY;
        }

        Logger2.info(TAG, "camera success");
        return PermissionStatus.PERMISSION_ACCESS;
    }

    @Override
    public PermissionStatus request(Activity activity) {
        if (next != null) {
            PermissionStatus status = next.request(activity);
            if (status != PermissionStatus.PERMISSION_ACCESS) {
                return status;
            }
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.CAMERA)) {
                return PermissionStatus.CAMERA_PERMISSION_DENY;
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA}, 0);
            }
        }
        return PermissionStatus.PERMISSION_ACCESS;
    }
}
