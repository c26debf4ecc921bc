package com.garsanix.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import ognl.Ognl;
import ognl.OgnlContext;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 对象实体工具类
 */
public class EntityUtil
{

	/**
	 * 取对象属性值
	 * @param entity 实体对象
	 * @param params 参数
	 * @param expression 表达式
	 * @return 对象
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Object getValue(Object entity, Map params, String expression)
	{
		try
		{
			// The entity is bound as "entity". params are added afterwards, so a param named
			// "entity" replaces it.
			OgnlContext context = new OgnlContext();
			context.put("entity", entity);
			if (params != null)
			{
				context.putAll(params);
			}
			// Any parse or evaluation error prints a stack trace and yields null.
			return Ognl.getValue(Ognl.parseExpression(expression), context);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取 String 属性值
	 * @param entity 实体对象
	 * @param params 参数
	 * @param expression 表达式
	 * @return String
	 */
	@SuppressWarnings("rawtypes")
	public static String getStringValue(Object entity, Map params, String expression)
	{
		// A blank expression is returned as is, so null stays null. A null evaluation result
		// becomes "".
		if (StringUtil.isNotBlank(expression))
		{
			Object obj = getValue(entity, params, expression);
			if (obj != null)
			{
				return obj.toString();
			}
			return "";
		} else
		{
			return expression;
		}
	}
	
	/**
	 * 设置bean的属性值
	 * @param entity bean对象
	 * @param fieldName 属性名称
	 * @param fieldValue 属性值
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
	public static void setValue(Object entity, String fieldName, String fieldValue) throws Exception
	{
		// The runtime type of the current value picks the conversion. When the value is null, the
		// declared property type is instantiated only to learn that type: with its no-arg
		// constructor, or, for a numeric wrapper that has none, from the text "0".
		Object value = PropertyUtils.getProperty(entity, fieldName);
		if (value == null)
		{
			String className = PropertyUtils.getPropertyType(entity, fieldName).getName();
			Class clazz = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
			try
			{
				value = clazz.newInstance();
			} catch (InstantiationException e)
			{
				value = clazz.getConstructor(String.class).newInstance("0");
			}
		}
		
		// Types other than String, Integer, Long, Float and Double are left unchanged.
		if (value instanceof String)
		{
			PropertyUtils.setProperty(entity, fieldName, fieldValue);
		}
		else if (value instanceof Integer)
		{
			// Text that is blank after trimming stores 0. For example, "  " stores 0 and " 42 "
			// stores 42. Unparsable text throws NumberFormatException.
			Integer result = 0;
			fieldValue = fieldValue.trim();
			if (StringUtil.isNotBlank(fieldValue))
			{
				result = Integer.valueOf(fieldValue);
			}
			PropertyUtils.setProperty(entity, fieldName, result);
		}
		else if (value instanceof Long)
		{
			Long result = 0l;
			fieldValue = fieldValue.trim();
			if (StringUtil.isNotBlank(fieldValue))
			{
				result = Long.valueOf(fieldValue);
			}
			PropertyUtils.setProperty(entity, fieldName, result);
		}
		else if (value instanceof Float)
		{
			Float result = 0f;
			fieldValue = fieldValue.trim();
			if (StringUtil.isNotBlank(fieldValue))
			{
				result = Float.valueOf(fieldValue);
			}
			PropertyUtils.setProperty(entity, fieldName, result);
		}
		else if (value instanceof Double)
		{
			Double result = 0d;
			fieldValue = fieldValue.trim();
			if (StringUtil.isNotBlank(fieldValue))
			{
				result = Double.valueOf(fieldValue);
			}
			PropertyUtils.setProperty(entity, fieldName, result);
		}
	}
	
	/**
	 * 获取指定实体对象的属性名称
	 * @param entityClass 实体对象类型
	 * @return 实体属性数组
	 */
	@SuppressWarnings({ "rawtypes"})
	public static String[] getClassPropertyNames(Class entityClass)
	{
		// Lists only properties that have a getter.
		ClassInfo classInfo = ClassInfo.getInstance(entityClass);
		return classInfo.getReadablePropertyNames();
	}

	/**
	 * 创建一个新的对象
	 * @param entityClass 对象所属类
	 * @return 内存中该类的对象
	 */
	public static <T> T getNewEntityObject(Class<T> entityClass)
	{
		try
		{
			// Needs an accessible no-arg constructor. Any failure prints a stack trace and returns
			// null.
			return entityClass.newInstance();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 创建一个新的对象
	 * @param className 对象的类名
	 * @return 内存中该类的对象
	 */
	public static Object getNewEntityObject(String className)
	{
		return getNewEntityObject(className, true);
	}

	/**
	 * 创建一个新的对象
	 * @param className 对象的类名
	 * @param logErrors 后台打印错误
	 * @return 内存中该类的对象
	 */
	public static Object getNewEntityObject(String className, boolean logErrors)
	{
		// className must be non-null. Surrounding whitespace is trimmed before loading through the
		// thread's context class loader.
		className = className.trim();// 去除空格;
		Object obj = null;
		Thread currentThread = Thread.currentThread();
		ClassLoader contextClassLoader = currentThread
				.getContextClassLoader();
		try
		{
			Class<?> classObj = contextClassLoader.loadClass(className);
			obj = classObj.newInstance();
		} catch (Exception e2)
		{
			// On failure the result is null in both cases. logErrors only controls whether the
			// stack trace is printed.
			if (logErrors)
			{
				e2.printStackTrace();
			}
		}

		return obj;
	}

	/**
	 * 深克隆
	 * @param ob 对象
	 * @return
	 */
	public static Object deepClone(Object ob)
	{
		// Write
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		Object newOb = null;
		// Round-trips through Java serialization, so ob and everything it references must be
		// Serializable. Any failure prints a stack trace and returns null.
		try
		{
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(ob);
			// Read
			ByteArrayInputStream bi = new ByteArrayInputStream(
					bo.toByteArray());
			ObjectInputStream oi = new ObjectInputStream(bi);
			newOb = oi.readObject();
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		return newOb;
	}

}
