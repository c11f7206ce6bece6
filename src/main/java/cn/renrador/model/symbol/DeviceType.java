package cn.renrador.model.symbol;

/**
 * The device a pen point comes from: the screen itself (TOUCH) or one of the pens/boards. The value
 * is stored with a note and is set as the MotionEvent source of the points the adaptor puts out, so
 * toDeviceType(event.getSource()) gives the type back.
 */
public enum DeviceType {
    /**
     * Values must stay distinct, since toDeviceType returns the first match and a stored note
     * keeps only the number.
     */
    TOUCH(0),
    X8(1),
    T9A(2),
    T9W(3);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Key naming this device among the devices drawing on one board. */
    public String getDeviceIdent() {
        // This is the constant's name, so renaming a constant changes the key.
        return name();
    }

    /**
     * The type with this value. Any other value (e.g. the source of a MotionEvent the system made
     * for a finger) is the screen, TOUCH.
     */
    public static DeviceType toDeviceType(int value) {
        for (DeviceType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return TOUCH;
    }
}
