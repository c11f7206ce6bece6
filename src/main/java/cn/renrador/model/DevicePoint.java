package cn.renrador.model;

import cn.renrador.model.symbol.DeviceType;

/**
 * One point as a device reports it (original coordinates in device units, a state byte and a raw
 * pressure) and the same point in the window it is drawn in.
 * <p>
 * State: 17 = the pen touches the paper (route), 16 = it hovers in range, 0 = it left the range.
 * Raw pressure runs 0..1023 (the screen passes 1023 for a finger).
 */
public class DevicePoint {
    /** Highest raw pressure a device reports. */
    private static final float MAX_PRESSURE = 1023f;
    /** State bit: the pen is in range of the device. */
    private static final int STATE_IN_RANGE = 0x10;
    /** State bit: the pen tip is down. */
    private static final int STATE_TIP_DOWN = 0x01;

    /**
     * TOUCH by default, so a point whose device is never set maps window pixels one to one.
     */
    private DeviceType deviceType = DeviceType.TOUCH;
    private float windowWidth;
    private float windowHeight;
    private float offsetX;
    private float offsetY;
    private boolean isHorizontal;
    private byte stateValue;
    private short pressureValue;
    private float originalX;
    private float originalY;

    /**
     * Width of the device's writing area in device units, for the given orientation; 0 where the
     * device has no area of its own (TOUCH: its units are window pixels) or its size is not known
     * here (T9A, T9W).
     */
    public static float getWidth(DeviceType type, boolean horizontal) {
        // X8 swaps width and height with orientation: 22100 x 14650 lying horizontally, 14650 x
        // 22100 upright.
        if (type == DeviceType.X8) {
            return horizontal ? 22100 : 14650;
        }
        return 0;
    }

    /** Height of the device's writing area, as {@link #getWidth}. */
    public static float getHeight(DeviceType type, boolean horizontal) {
        if (type == DeviceType.X8) {
            return horizontal ? 14650 : 22100;
        }
        return 0;
    }

    /** Window pixels per device unit across; 1 when the device has no size of its own. */
    private float scaleX() {
        // A width of 0 means the device has no size here, so the scale falls back to 1 and device
        // units are window pixels.
        float width = getWidth(deviceType, isHorizontal);
        return width > 0 ? windowWidth / width : 1f;
    }

    private float scaleY() {
        float height = getHeight(deviceType, isHorizontal);
        return height > 0 ? windowHeight / height : 1f;
    }

    /** Sets the point from a window position (the inverse of getWindowX/Y) in a window of this size. */
    public void init(float windowX, float windowY, int windowWidth, int windowHeight) {
        // The window size must be set before the scales are taken below. For X8 it must be
        // nonzero, because it divides.
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        // Example: X8 horizontal in a 1105 px wide window gives scale 0.05, so windowX 150 with
        // offsetX 50 gives originalX 2000.
        originalX = (windowX - offsetX) / scaleX();
        originalY = (windowY - offsetY) / scaleY();
    }

    public float getWindowX() {
        // Uses the current window size, so a later setWindowWidth rescales the point without
        // touching originalX.
        return originalX * scaleX() + offsetX;
    }

    public float getWindowY() {
        return originalY * scaleY() + offsetY;
    }

    /** Pressure from 0 to 1. */
    public float getPressure() {
        // Clamped to 0..1023 before dividing: 512 gives about 0.5, and a negative reading gives 0.
        return Math.max(0f, Math.min(pressureValue, MAX_PRESSURE)) / MAX_PRESSURE;
    }

    /** The pen is in range with its tip down: the point belongs to a stroke. */
    public boolean isRoute() {
        // Both bits must be set: state 17 (0x11) is a route point, while 16 (0x10) only hovers.
        return (stateValue & (STATE_IN_RANGE | STATE_TIP_DOWN)) == (STATE_IN_RANGE | STATE_TIP_DOWN);
    }

    /** The pen has left the device's range. */
    public boolean isLeave() {
        // Only the in-range bit counts: state 0 leaves, while 16 and 17 do not.
        return (stateValue & STATE_IN_RANGE) == 0;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setWindowWidth(float windowWidth) {
        this.windowWidth = windowWidth;
    }

    public void setWindowHeight(float windowHeight) {
        this.windowHeight = windowHeight;
    }

    /** Window offset, in pixels, of the device's origin. */
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** The device lies horizontally; its reported coordinates are then in that orientation. */
    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setStateValue(byte stateValue) {
        this.stateValue = stateValue;
    }

    public void setPressureValue(short pressureValue) {
        this.pressureValue = pressureValue;
    }

    public float getOriginalX() {
        return originalX;
    }

    public void setOriginalX(float originalX) {
        this.originalX = originalX;
    }

    public float getOriginalY() {
        return originalY;
    }

    public void setOriginalY(float originalY) {
        this.originalY = originalY;
    }
}
