/*
 * Shows a live camera preview on a SurfaceView. The camera opens in surfaceCreated, is released in
 * surfaceDestroyed, and surfaceChanged starts an autofocus pass. initCamera chooses a preview
 * size, and the chosen width and height are shared with touchFocus, which turns touch points into
 * camera focus areas. photograph takes one preview frame through a one-shot callback. Switching
 * between the front and back cameras re-runs the same destroy and create callbacks. Autofocus
 * results go to an optional listener, and a successful result re-applies the preview setup.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.renrador.utils.SystemUtil;
import cn.renrador.utils.log.CLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    public static final String TAG = CameraSurfaceView.class.getSimpleName();
    // 控制图像的正确显示方向
    private int mDegrees = 0;
    /**
     * The focus square extends 80dp on each side of the touch point, converted to pixels and
     * rounded to the nearest whole pixel.
     */
    private final int mFocusRange;
    private Camera mCamera;// Camera定义
    private SurfaceHolder mCameraHolder;// SurfaceHolder定义
    /**
     * Default preview size. initCamera replaces it with the size actually in use.
     */
    private int mWidth = 720;
    private int mHeight = 480;
    private boolean isFaceCamera;
    private Camera.AutoFocusCallback onAutoFocusCallback;

    public CameraSurfaceView(Context context) {
        super(context);
        mFocusRange = (int) (SystemUtil.dip2px(context, 80) + 0.5);
        initView(context);
    }

    /**
     * 初始化Camera
     */
    private void initCamera() {
        // The camera is opened only when none is held, so later calls such as the one after
        // autofocus reuse the open camera and only reapply parameters.
        if (mCamera == null) {
            if (!isFaceCamera) { // 不使用前置摄像头时用后置
                mCamera = android.hardware.Camera.open();
            } else {
                // A negative index means no front camera was found, so the back camera opens
                // instead and the flag is cleared to keep the getter truthful.
                int faceIndex = SystemUtil.getFaceCameraIndex();
                if (faceIndex < 0) {
                    isFaceCamera = false;
                    mCamera = android.hardware.Camera.open();
                } else {
                    mCamera = android.hardware.Camera.open(faceIndex);
                }
            }
            mCamera.setDisplayOrientation(mDegrees);
        }
        Camera.Parameters mParameters = mCamera.getParameters();// 获取各项参数
        Camera.Size mPreviewSize = mParameters.getPreviewSize();// 获取预览分辨率
        mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        int w = mPreviewSize.width;
        int h = mPreviewSize.height;
        boolean size = false;
        // Only the back camera searches for a 2:3 preview with height 480 to 720. For example,
        // 720x480 qualifies because 480/720f equals 2f/3f, and the first match in the supported
        // list wins.
        if (!isFaceCamera) {
            for (Camera.Size s : mParameters.getSupportedPreviewSizes()) {
                if (s.height >= 480 && s.height <= 720) {
                    if (s.height / (float) s.width == ((float) 2 / 3)) {
                        mWidth = s.width;
                        mHeight = s.height;
                        size = true;
                        break;
                    }
                }
            }
        }
        // When no match is found, the camera's current preview size is kept. A failure in
        // setParameters also falls back to that size, so the reported size stays the one the
        // camera really uses.
        if (!size) {
            mWidth = w;
            mHeight = h;
        } else {
            mParameters.setPreviewSize(mWidth, mHeight);
            try {
                mCamera.setParameters(mParameters);
            } catch (Exception e) {
                e.printStackTrace();
                mWidth = w;
                mHeight = h;
            }
        }
        CLog.d("mCamera w:" + mWidth + ",h:" + mHeight);
        try {
            mCamera.setPreviewDisplay(mCameraHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        // In portrait the preview is rotated 90 degrees. That rotation also makes touchFocus swap
        // width and height.
        int or = this.getResources().getConfiguration().orientation;
        if (or == Configuration.ORIENTATION_PORTRAIT) {
            mDegrees = 90;
        } else {
            mDegrees = 0;
        }
        mCameraHolder = getHolder();
        mCameraHolder.addCallback(this);
        mCameraHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }



    /**
     * 释放Camera
     */
    private void releaseCamera() {
        // Expects an open camera. Clearing the callback before stopping keeps frames from arriving
        // after release.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    public boolean autoFocus() {
        Log.v(TAG, "autoFocus start");
        if (mCamera == null) {
            return false;
        }
        mCamera.autoFocus(this);
        return true;
    }

    /**
     * Releases the camera and reopens it through the surface callbacks, so initCamera picks up the
     * new front or back choice.
     */
    public void changeFaceCamera(boolean isFace) {
        isFaceCamera = isFace;
        surfaceDestroyed(mCameraHolder);
        surfaceCreated(mCameraHolder);
    }

    public int getCameraHeight() {
        return mHeight;
    }

    public int getCameraWidth() {
        return mWidth;
    }

    public int getDegrees() {
        return mDegrees;
    }

    public int getFocusRange() {
        return mFocusRange;
    }

    public boolean getIsFaceCamera() {
        return isFaceCamera;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (onAutoFocusCallback != null) {
            onAutoFocusCallback.onAutoFocus(success, camera);
        }
        if (success) {
            camera.cancelAutoFocus();
            initCamera();
        }
    }

    /**
     * 拍照（获取一帧预览数据）
     */
    public boolean photograph(Camera.PreviewCallback callback) {
        if (mCamera == null) {
            return false;
        }
        mCamera.setOneShotPreviewCallback(callback);
        return true;
    }

    public void setOnAutoFocusCallback(Camera.AutoFocusCallback callback) {
        this.onAutoFocusCallback = callback;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CLog.d("surfaceChanged");
        autoFocus();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CLog.d("surfaceCreated");
        initCamera();// 打开摄像头并开始预览
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 关闭预览并释放资源
        Log.v(TAG, "surfaceDestroyed");
        releaseCamera();
    }

    /**
     * 触摸对焦
     */
    public boolean touchFocus(int x, int y) {
        // Maps a view touch to preview pixels, builds a clamped square around it, and sets it as
        // the focus area. In portrait with a 720x480 preview and a 1080x1620 view, w=480 and
        // h=720, and a touch at (540, 810) maps to (240, 360). With a 240px range the square is
        // 0,120,480,600, which becomes the area -1000,-667,1000,666.
        if (mCamera != null) {
            // Before API 14, and on cameras without focus areas, a plain autofocus is used
            // instead.
            if (Build.VERSION.SDK_INT < 14) {
                return autoFocus();
            } else {
                Camera.Parameters params = mCamera.getParameters();
                if (params.getMaxNumFocusAreas() > 0) {
                    int w = mDegrees != 90 ? mWidth : mHeight;
                    int h = mDegrees != 90 ? mHeight : mWidth;
                    float xx = (float)x * ((float)w / (float) getWidth());
                    float yy = (float)y * ((float)h / (float) getHeight());
                    int mx = (int) xx;
                    int my = (int) yy;
                    CLog.d("onCameraFocus:" + mx + "," + my);
                    List<Camera.Area> areas = new ArrayList<>();
                    int left = mx - mFocusRange < 0 ? 0 : mx - mFocusRange;
                    int top = my - mFocusRange < 0 ? 0 : my - mFocusRange;
                    int right = mx + mFocusRange > w ? w : mx + mFocusRange;
                    int bottom = my + mFocusRange > h ? h : my + mFocusRange;
                    // The square is then mapped from preview pixels to the -1000..1000 camera space.
                    areas.add(new Camera.Area(new Rect(left * 2000 / w - 1000, top * 2000 / h - 1000,
                            right * 2000 / w - 1000, bottom * 2000 / h - 1000), 100));
                    params.setFocusAreas(areas);
                    // The preview is stopped while parameters change. The finally block restarts
                    // it even when setParameters throws, and the method still returns true in that
                    // case.
                    mCamera.stopPreview();
                    try {
                        mCamera.setParameters(params);
                        Log.i(TAG, "touchFocus start");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mCamera.startPreview();
                    }
                } else {
                    return autoFocus();
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
