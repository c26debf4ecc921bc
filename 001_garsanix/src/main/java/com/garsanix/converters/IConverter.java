package com.garsanix.converters;

/**
 * 转换器接口
 */
public interface IConverter
{
	/**
	 * 转换函数
	 * 
	 * @param value
	 *            				要转换的对象
	 * @param targetType
	 *            				目标类型
	 * @return	                转换后对象
	 * @throws Exception
	 */
	public <T> T convert(Object value, Class<?> targetType)
			throws Exception;
}
