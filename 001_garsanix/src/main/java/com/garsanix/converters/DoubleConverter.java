/*
 * Strings and string arrays are parsed into a Double through the base class (an array uses only
 * its first element); any other value, null included, is returned unchanged.
 */
package com.garsanix.converters;

/**
 * 双精度数转换器
 */
public class DoubleConverter extends Converter implements IConverter
{
	/**
	 * 转换对象
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T convert(Object value, Class<?> targetType)
			throws Exception
	{
		if (value instanceof String[])
		{
			return String2Other((String[]) value, targetType);
		}

		if (value instanceof String)
		{
			return String2Other((String) value, targetType);
		}
		return (T) value;
	}
}
