/*
 * Three Bluetooth states for the user's phone: on, off, unsupported.
 */
package com.obbelix.student_lib.enums;

public enum BluetoothStatus {
	/**
	 * 用户手机上蓝牙已开启
	 */
	BLUETOOTH_ON,
	/**
	 * 用户手机上蓝牙已关闭
	 */
	BLUETOOTH_OFF,
	/**
	 * 用户手机上蓝牙状态不支持
	 */
	BLUETOOTH_UNSUPPORTED;
}
