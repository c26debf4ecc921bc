package com.garsanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期操作
 */
public class DateOper {

	/**
	 * 按格式输出日期
	 * @param date 日期
	 * @param pattern SimpleDateFormat格式
	 * @return String 格式化后的日期
	 */
	public static String formatDate(Date date, String pattern) throws ParseException {
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}
}
