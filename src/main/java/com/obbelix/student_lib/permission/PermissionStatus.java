/*
 * Outcomes returned by the permission checkers; each constant carries a numeric code from 0x00 to
 * 0x06, read through getValue.
 */
package com.obbelix.student_lib.permission;

public enum  PermissionStatus {
    UNKOWN(0x00),
    BLE_UNSUPPORT(0x01),
    BLE_CLOSED(0x02),
    BLE_PERMISSION_DENY(0x03),
    CAMERA_PERMISSION_DENY(0x04),
    RECORD_PERMISSION_DENY(0x05),
    PERMISSION_ACCESS(0x06);

    private static final PermissionStatus[] ALL_STATUSES = new PermissionStatus[]{
            UNKOWN, BLE_UNSUPPORT, BLE_CLOSED, BLE_PERMISSION_DENY,
            CAMERA_PERMISSION_DENY, RECORD_PERMISSION_DENY, PERMISSION_ACCESS
    };

    private int value;

    PermissionStatus(int value) {
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Changes the code on the shared enum constant, so every later user of that constant in the
     * process sees the new value.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
