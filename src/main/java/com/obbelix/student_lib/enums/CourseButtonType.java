/*
 * Maps integer button codes to constants; ofType scans values() and returns UNKNOWN for any code
 * no constant holds.
 */
package com.obbelix.student_lib.enums;

public enum CourseButtonType {

	/**
	 * 无按钮
	 */
	EMPTY(0),

	/**
	 * 进入上课按钮
	 */
	START_COURSE(1),

	/**
	 * 可以进行复习按钮
	 */
	PREVIEW_COURSE(2),

	/**
	 * 联系管理员按钮
	 */
	CONTACT_ADMIN(3),

	/**
	 * 还未到开始时间，然课程预热按钮
	 */
	TIME_TO_OPEN(4),

	/**
	 * 未知的
	 */
	UNKNOWN(-1);

	/**
	 * 当前按钮类型的编号
	 */
	private int code;

	CourseButtonType(int code) {
		this.code = code;
	}

	private boolean matchesCode(int code) {
		return this.code == code;
	}

	/**
	 * For example, ofType(2) gives PREVIEW_COURSE and ofType(7) gives UNKNOWN.
	 */
	public static CourseButtonType ofType(int code) {
		for (CourseButtonType type : values()) {
			if (type.matchesCode(code)) {
				return type;
			}
		}
		return UNKNOWN;
	}
}
