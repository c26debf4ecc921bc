/*
 * Picks a converter by the exact target class and delegates to it. Because lookup uses exact class
 * keys, int.class or a subclass of a registered type finds no entry and gets the generic
 * exception. me() returns the one instance built when the class loads, while create() builds a
 * separate instance with its own map. Each of the three date classes has its own DateConverter
 * instance.
 */
package com.garsanix.converters;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

/**
 * 转换器入口类
 */
public class Castor
{
	private static Castor one = new Castor();

	private HashMap<Class<?>, IConverter> converterMap = null;

	private Castor()
	{
		converterMap = new HashMap<Class<?>, IConverter>();
		converterMap.put(String.class, new StringConverter());
		converterMap.put(Integer.class, new IntegerConverter());
		converterMap.put(Double.class, new DoubleConverter());
		converterMap.put(Float.class, new FloatConverter());
		converterMap.put(Date.class, new DateConverter());
		converterMap.put(java.sql.Date.class, new DateConverter());
		converterMap.put(Timestamp.class, new DateConverter());
		converterMap.put(Boolean.class, new BooleanConverter());
	}
	
	public static Castor me() {
		return one;
	}
	
	public static Castor create() {
		return new Castor();
	}

	public <T> T Convert(Object value, Class<?> targetType) throws Exception
	{
		IConverter iConverter = converterMap.get(targetType);
		if (iConverter == null)
		{
			throw new Exception("未定义的转换器");
		}
		return iConverter.convert(value, targetType);
	}
}
