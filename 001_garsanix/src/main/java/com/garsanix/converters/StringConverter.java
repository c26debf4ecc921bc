/*
 * Renders any value as text. Null stays null, a Timestamp is passed to DateOper.formatDate with
 * pattern yyyy-MM-dd HH:mm:ss, and anything else uses toString().
 */
package com.garsanix.converters;

import com.garsanix.util.DateOper;

import java.sql.Timestamp;

/**
 * 字符串转换器
 */
public class StringConverter implements IConverter {
	/**
	 * 转换对象
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T convert(Object value, Class<?> targetType) throws Exception {
		if (value == null) {
			return null;
		}
		if (value instanceof Timestamp) {
			return (T) DateOper.formatDate((Timestamp) value, "yyyy-MM-dd HH:mm:ss");
		} else {
			return (T) value.toString();
		}
	}

}
