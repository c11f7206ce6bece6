/*
 * Turns a password into HashUtil's 32-character lowercase hex digest before it is used.
 */
package com.obbelix.comm_lib.util;

/**
 * 密码在发送和保存前的加密：MD5摘要，服务端只保存同样的摘要
 */
public class EncryptUtil {

	public static String encrypt(String text) {
		return HashUtil.hash(text);
	}
}
