/*
 * Supplies the common log tag for this logger, restored once in a static initializer and returned
 * by getCommonTag.
 */
package cn.jpush.android.cache;

import cn.jiguang.api.BaseLogger;

public final class JPushLogger extends BaseLogger {

	@Override
	public final String getCommonTag() {
		return logTag;
	}

	private static final String logTag;

	// 日志标签以循环异或的方式存储, 在此还原.
	static {
		// Each char is XORed with a key chosen by index mod 5.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 54;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 106;
					break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		logTag = new String(chars).intern();
	}
}
