/*
 * Unchecked conversion failure; the two-argument form builds text such as "abc Convert to
 * java.lang.Boolean error ", with a trailing space.
 */
package com.garsanix.converters;

/**
 * 转换异常
 */
public class ConvertException extends RuntimeException
{

	/**
	 * 转换异常
	 */
	public ConvertException(Object value, Class<?> targetType)
	{
		super(new StringBuffer().append(value).append(" Convert to ")
				.append(targetType.getName()).append(" error ").toString());
	}
	
	public ConvertException(String message) {
		super(message);
	}
}
