/*
 * Fits a logical scene into a pixel frame. The caller sets the public frame and scene sizes, or
 * the device type and orientation used when the scene size is unset, and then calls
 * initWindowSize. That call writes the window's size, its offset inside the frame, and the
 * scene-to-pixel scale. FIT_CENTER shows the whole scene and leaves bands. CENTER_CROP fills the
 * frame and lets the window overflow it, which produces negative offsets. Callers then read the
 * public window fields and getWindowScale.
 */
package cn.renrador.views.utils;

import android.widget.ImageView;

import cn.renrador.model.DevicePoint;
import cn.renrador.model.symbol.DeviceType;

/**
 * 描述:帧尺寸类.
 */
public class FrameSizeUtil {

    /**
     * 尺寸，包括逻辑场景、窗口位置
     */
    public int frameWidth;
    public int frameHeight;
    public int sceneWidth;
    public int sceneHeight;
    /**
     * These are outputs of initWindowSize. windowLeft and windowTop are the window's offset in the
     * frame and go negative when CENTER_CROP overflows it.
     */
    public int windowWidth;
    public int windowHeight;
    public int windowLeft;
    public int windowTop;

    /**
     * Pixels per scene unit. It stays 0 until initWindowSize runs.
     */
    private float mWindowScale;
    private DeviceType deviceType;
    private boolean isHorizontal;
    private ImageView.ScaleType mScaleType;

    /**
     * 根据场景初始化窗口的位置和大小
     */
    public void initWindowSize() {
        initWindowSize(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * 根据场景初始化窗口的位置和大小
     */
    public void initWindowSize(ImageView.ScaleType scaleType) {
        // Any scale type other than the two handled here changes no window field apart from the
        // even trim at the end.
        this.mScaleType = scaleType;
        //场景完整显示，最小边填满窗口
        if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            // Example: a 1080×1920 frame and a 1600×900 scene give scale 0.675 and height
            // 900×0.675+0.5, truncated to 608. The offsets are left 0 and top (1920−608)/2 = 656.
            // A scene as tall as it is wide takes the else branch.
            if (getSceneWidth() > getSceneHeight()) {
                //场景宽在窗口中填满，高居中
                mWindowScale = frameWidth / getSceneWidth();
                windowWidth = frameWidth;
                // Adding 0.5 before the int cast rounds these positive sizes half up.
                windowHeight = (int) (getSceneHeight() * mWindowScale + 0.5);
                if (windowHeight <= frameHeight) {
                    windowLeft = 0;
                    windowTop = (frameHeight - windowHeight) / 2;
                } else {
                    //场景高宽比大于窗口，将超出，则宽居中
                    mWindowScale = frameHeight / getSceneHeight();
                    windowWidth = (int) (getSceneWidth() * mWindowScale + 0.5);
                    windowHeight = frameHeight;
                    windowTop = 0;
                    windowLeft = (frameWidth - windowWidth) / 2;
                }
            } else {
                //场景高在窗口中填满，宽居中
                mWindowScale = frameHeight / getSceneHeight();
                windowHeight = frameHeight;
                windowWidth = (int) (getSceneWidth() * mWindowScale + 0.5);
                if (windowWidth <= frameWidth) {
                    windowTop = 0;
                    windowLeft = (frameWidth - windowWidth) / 2;
                } else {
                    //场景高宽比小于窗口，将超出，则高居中
                    mWindowScale = frameWidth / getSceneWidth();
                    windowHeight = (int) (getSceneHeight() * mWindowScale + 0.5);
                    windowWidth = frameWidth;
                    windowLeft = 0;
                    windowTop = (frameHeight - windowHeight) / 2;
                }

            }
        //场景最小的一边填满窗口(窄边满窗口)
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (getSceneWidth() > getSceneHeight()) {
                //场景高宽比大于窗口，则宽填满，高度将会截断
                if (getSceneHeight() / getSceneWidth() > (float) frameHeight / frameWidth) {
                    mWindowScale = frameWidth / getSceneWidth();
                    windowWidth = frameWidth;
                    windowHeight = (int) (getSceneHeight() * mWindowScale + 0.5);
                    windowLeft = 0;
                    windowTop = (frameHeight - windowHeight) / 2;
                } else {
                    //场景高宽比不大于窗口，则高填满，宽度将会截断
                    mWindowScale = frameHeight / getSceneHeight();
                    windowHeight = frameHeight;
                    windowWidth = (int) (getSceneWidth() * mWindowScale + 0.5);
                    windowTop = 0;
                    windowLeft = (frameWidth - windowWidth) / 2;
                }
            } else {
                //场景宽高比大于窗口，则高填满，宽度将会截断
                if (getSceneWidth() / getSceneHeight() > (float) frameWidth / frameHeight) {
                    mWindowScale = frameHeight / getSceneHeight();
                    windowHeight = frameHeight;
                    windowWidth = (int) (getSceneWidth() * mWindowScale + 0.5);
                    windowTop = 0;
                    windowLeft = (frameWidth - windowWidth) / 2;
                } else {
                    //场景宽高比不大于窗口，则宽填满，高度将会截断
                    mWindowScale = frameWidth / getSceneWidth();
                    windowWidth = frameWidth;
                    windowHeight = (int) (getSceneHeight() * mWindowScale + 0.5);
                    windowLeft = 0;
                    windowTop = (frameHeight - windowHeight) / 2;
                }
            }
        }

        // Odd sizes are trimmed by one pixel to make them even. windowLeft and windowTop were
        // computed before this trim and are not recomputed, so a height of 607 becomes 606 while
        // its top stays the same.
        if (windowWidth % 2 != 0) {
            windowWidth = windowWidth - 1;
        }
        if (windowHeight % 2 != 0) {
            windowHeight = windowHeight - 1;
        }
    }

    /**
     * 获得场景宽度，没有则获得设备标准宽度
     */
    public float getSceneWidth() {
        // A zero or negative value means unset, and the device's standard size from DevicePoint is
        // used instead. deviceType and isHorizontal must therefore be set before initWindowSize
        // whenever no scene size is given.
        if (sceneWidth <= 0) {
            return DevicePoint.getWidth(deviceType, getIsHorizontal());
        }
        return sceneWidth;
    }

    /**
     * 获得场景高度，没有则获得设备标准高度
     */
    public float getSceneHeight() {
        if (sceneHeight <= 0) {
            return DevicePoint.getHeight(deviceType, getIsHorizontal());
        }
        return sceneHeight;
    }

    /* GETTER&&SETTER */
    public float getWindowScale() {
        return mWindowScale;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public boolean getIsHorizontal() {
        return isHorizontal;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }
}
