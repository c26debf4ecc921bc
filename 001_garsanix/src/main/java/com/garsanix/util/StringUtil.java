package com.garsanix.util;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 判断字符串是否非空白
	 * @param str 字符串
	 * @return 不为null且不全是空白 true /否 false
	 */
	public static boolean isNotBlank(String str) {
		// Null, empty and whitespace-only strings such as "  " all return false.
		return str != null && !str.trim().isEmpty();
	}
}
