/*
 * Brings a value to java.util.Date, java.sql.Date or Timestamp. A value already of the exact
 * target class passes through, and text goes to the length-based parser. A Date of a different
 * class is rebuilt from its millisecond time. A null value is not passed through, because
 * getClass() is called on it first.
 */
package com.garsanix.converters;

import java.sql.Timestamp;
import java.util.Date;

/**
 * 日期转换器
 */
public class DateConverter extends Converter implements IConverter
{
	/**
	 * 转换对象
	 * 
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T convert(Object value, Class<?> targetType)
			throws Exception
	{
		if (value.getClass().equals(targetType))
		{
			return (T) value;
		}
		
		if (value instanceof String[])
		{
			return String2Other((String[]) value, targetType);
		}

		if (value instanceof String)
		{
			return String2Other((String) value, targetType);
		}
		
		if (value instanceof Date)
		{
			if (targetType.equals(java.sql.Date.class))
			{
				return (T) new java.sql.Date(((Date) value).getTime());
			}
			else if (targetType.equals(Timestamp.class))
			{
				return (T) new Timestamp(((Date) value).getTime());
			}
		}
		// A Timestamp or java.sql.Date asked for as java.util.Date reaches here and comes back
		// unchanged, since it already is a Date.
		return (T) value;
	}

}
