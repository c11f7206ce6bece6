/*
 * String checks for form input: blank and empty tests, an eleven-digit phone check, a password
 * length range, and grouping of a phone number as three, four and the rest.
 */
package com.obbelix.comm_lib.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/**
	 * 判断字符串是否为null、空字符串、"null"或仅含空白字符
	 */
	public static boolean isBlank(String str) {
		int strLen;
		// The text null in any letter case counts as blank, as does text made only of whitespace;
		// for example, "NULL" and "  " are blank but " a " is not.
		if (str == null || (strLen = str.length()) == 0
				|| "null".equalsIgnoreCase(str)) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 是否是合法的手机号码
     */
    public static boolean isPhoneNumber(String str) {
        if (!isEmpty(str)) {
            // Requires exactly eleven digits with nothing else; for example, 12345678901 passes,
            // while a leading + or any space fails.
            String reg = "^\\d{11}$";
            Pattern pattern = null;
            pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(str);
            if (matcher.matches()) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 是否是合法的密码长度
     */
    public static boolean isPasswordLength(String str) {
        if (!isEmpty(str)) {
            // Inclusive range of 6 to 20 characters, counted as UTF-16 units.
            return (str.length() >= 6) && (str.length() <= 20);
        } else {
            return false;
        }
    }

    /**
     * 格式化手机号码
     * @param phone 电话号码
     */
    public static String formatPhoneNumber(String phone) {
        // Null or empty input is returned exactly as given.
        if (!isNotEmpty(phone)) {
            return phone;
        }
        StringBuffer sb = new StringBuffer();
        String ret = "";

        // Input of seven characters or fewer returns the empty string; for example, 12345678901
        // becomes 123 4567 8901.
        if (phone.length() > 7) {
            ret = sb.append(phone.substring(0, 3)).append(" ").append(phone.substring(3, 7)).append(" ")
                    .append(phone.substring(7)).toString();

        }
        return ret;
    }
}
