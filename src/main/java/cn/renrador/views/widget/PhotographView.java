/*
 * Stacks a full-size camera preview (CameraSurfaceView) with a focus marker (CameraFocusView) and
 * turns a captured frame into a Bitmap. When a tap lifts on the layout, it asks the surface view
 * to focus there and, if that is accepted, centres the marker on the tap; onAutoFocus passes focus
 * results on to the marker. photograph() hands this object to the surface view as its callback.
 * When onPreviewFrame receives a frame, a DecodeTask converts it off the UI thread and the
 * listener gets the rotated bitmap, or null.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renrador.utils.BitmapUtil;
import cn.renrador.utils.log.CLog;

import java.io.ByteArrayOutputStream;

public class PhotographView extends RelativeLayout implements Camera.PreviewCallback, Camera.AutoFocusCallback {

    public final static String TAG = PhotographView.class.getSimpleName();
    private OnPhotographListener onPhotographListener;
    private CameraSurfaceView mCameraSurfaceView;
    private CameraFocusView mCameraFocusView;

    public PhotographView(Context context) {
        super(context);
        mCameraSurfaceView = new CameraSurfaceView(context);
        mCameraSurfaceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCameraSurfaceView.setOnAutoFocusCallback(this);
        mCameraFocusView = new CameraFocusView(context);
        // The marker is a square twice the focus range across, so offsetting by the range from a
        // point centres it on that point.
        mCameraFocusView.setFocusSize(2 * mCameraSurfaceView.getFocusRange(), 2 * mCameraSurfaceView.getFocusRange());
        setGravity(Gravity.CENTER);
        addView(mCameraSurfaceView);
        addView(mCameraFocusView);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CLog.d("onTouch");
                if (mCameraSurfaceView == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        if (mCameraSurfaceView.touchFocus(x, y)) {
                            mCameraFocusView.setFocusOffset(x - mCameraSurfaceView.getFocusRange(), y - mCameraSurfaceView.getFocusRange());
                        }
                        break;
                }
                return true;
            }
        });
    }

    public void dispose() {
        removeAllViews();
    }

    /**
     * 获取相机的最大高度
     */
    public int getCameraHeight() {
        if (mCameraSurfaceView == null) {
            return 0;
        }
        return mCameraSurfaceView.getCameraHeight();
    }

    /**
     * 获取相机的最大宽度
     */
    public int getCameraWidth() {
        if (mCameraSurfaceView == null) {
            return 0;
        }
        return mCameraSurfaceView.getCameraWidth();
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        CLog.d("onAutoFocus:" + success);
        mCameraFocusView.focusChange(success);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        CLog.d("onPreviewFrame");
        DecodeTask task = new DecodeTask(data);
        // Passes width, height and rotation as the task's three parameters; the angle is negated
        // when getIsFaceCamera is true.
        task.execute(mCameraSurfaceView.getCameraWidth(), mCameraSurfaceView.getCameraHeight(), !mCameraSurfaceView.getIsFaceCamera() ? mCameraSurfaceView.getDegrees() : -mCameraSurfaceView.getDegrees());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //聚焦窗显示到屏幕中间
        int x = w / 2 - mCameraSurfaceView.getFocusRange();
        int y = h / 2 - mCameraSurfaceView.getFocusRange();
        mCameraFocusView.setFocusOffset(x, y);
    }

    /**
     * 拍照
     */
    public boolean photograph() {
        if (mCameraSurfaceView == null) {
            return false;
        }
        return mCameraSurfaceView.photograph(this);
    }

    /**
     * 旋转相机
     */
    public boolean rotateCamera() {
        if (mCameraSurfaceView == null) {
            return false;
        }
        // Toggles between the two cameras; returns true whenever a surface view exists.
        mCameraSurfaceView.changeFaceCamera(!mCameraSurfaceView.getIsFaceCamera());
        return true;
    }

    /**
     * 设置拍照监听
     */
    public void setOnPhotographListener(OnPhotographListener listener) {
        onPhotographListener = listener;
    }

    private class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {

        byte[] mData;

        DecodeTask(byte[] data) {
            mData = data;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            Bitmap bitmap = null;
            // All three parameters are needed. The frame is read as NV21, compressed over the full
            // frame to JPEG at quality 100 and decoded; only a non-zero angle rotates it, with a
            // flag for whether the angle is negative.
            if (mData != null && params.length == 3) {
                YuvImage image = new YuvImage(mData, ImageFormat.NV21, params[0], params[1], null);
                // Initial capacity matches the raw frame size.
                ByteArrayOutputStream out = new ByteArrayOutputStream(mData.length);
                if (image.compressToJpeg(new Rect(0, 0, params[0], params[1]), 100, out)) {
                    byte[] bytes = out.toByteArray();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (params[2] != 0) {
                        bitmap = BitmapUtil.rotateBitmapByDegree(bitmap, params[2], params[2] < 0);
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread; the result is null when the parameters were incomplete or the
            // compression failed.
            if (onPhotographListener != null) {
                onPhotographListener.onPhotographComplete(result);
            }
        }
    }

    public interface OnPhotographListener {
        void onPhotographComplete(Bitmap bitmap);
    }
}
