/*
 * Shared parsing for the converter subclasses. Text becomes an Integer, Double, Float, Boolean or
 * one of three date classes, chosen by exact equality with the target class, and any other target
 * raises ConvertException. Dates are parsed with a pattern picked from the text's length. When
 * java.sql.Date or Timestamp is the target, the result is then rebuilt from the parsed
 * milliseconds.
 */
package com.garsanix.converters;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 转换器基类
 */
public class Converter
{
	/**
	 * 转换函数
	 * 
	 * @param strArray
	 *            要转换的对象（取第一个元素）
	 * @param targetType
	 *            目标类型
	 * @return 转换后对象
	 * @throws Exception
	 */
	public <T> T String2Other(String[] strArray,
			Class<?> targetType) throws Exception
	{
		// Only index 0 is read: an empty array throws ArrayIndexOutOfBoundsException, and any
		// further elements are ignored.
		return String2Other(strArray[0], targetType);
	}
	
	@SuppressWarnings("unchecked")
	public <T> T String2Other(String s, Class<?> targetType) throws Exception
	{
		if (targetType.equals(Integer.class))
		{
			return (T) new Integer(s);
		}
		else if (targetType.equals(Double.class))
		{
			return (T) new Double(s);
		}
		else if (targetType.equals(Float.class))
		{
			return (T) new Float(s);
		}
		else if (targetType.equals(Boolean.class))
		{
			// Case is ignored, so "TRUE" and "False" both parse, while "yes" or "1" raises
			// ConvertException.
			if (s.equalsIgnoreCase("true"))
			{
				return (T) Boolean.TRUE;
			}
			else if (s.equalsIgnoreCase("false"))
			{
				return (T) Boolean.FALSE;
			}
			else
			{
				throw new ConvertException(s,targetType);
			}
		}
		else if (targetType.equals(Date.class)
				|| targetType.equals(java.sql.Date.class)
				|| targetType.equals(Timestamp.class))
		{
			return parseDate(s, targetType);
		}
		else
		{
			throw new ConvertException("未定义String转为"+targetType.getName());
		}
	}

	/**
	 * 解析日期
	 * 
	 * @param dateString
	 * @param targetType
	 * @return
	 * @throws ParseException
	 */
	@SuppressWarnings("unchecked")
	private <T> T parseDate(String dateString,
			Class<?> targetType) throws ParseException
	{
		// A null string yields null here rather than a parse error.
		if (dateString == null)
		{
			return null;
		}
		int len = dateString.length();
		String format = "";
		// Length alone picks the pattern: 8 characters means yyyyMMdd, 10 yyyy-MM-dd, 14
		// yyyyMMddHHmmss, 19 the dashed date with spaced time, and 23 that plus milliseconds. Any
		// other length leaves the pattern empty.
		switch (len)
		{
			case 8:
				format = "yyyyMMdd";
				break;
			case 10:
				format = "yyyy-MM-dd";
				break;
			case 14:
				format = "yyyyMMddHHmmss";
				break;
			case 19:
				format = "yyyy-MM-dd HH:mm:ss";
				break;
			case 23:
				format = "yyyy-MM-dd HH:mm:ss.SSS";
				break;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		
		if (targetType.equals(java.sql.Date.class))
		{
			return (T) new java.sql.Date(sdf.parse(dateString).getTime());
		}
		else if (targetType.equals(Timestamp.class))
		{
			return (T) new Timestamp(sdf.parse(dateString).getTime());
		}
		else
		{
			return (T) sdf.parse(dateString);
		}
	}
	
}
