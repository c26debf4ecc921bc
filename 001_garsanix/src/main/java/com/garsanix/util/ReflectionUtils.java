package com.garsanix.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * 反射工具类
 */
public class ReflectionUtils {

	/**
	 * 读取对象所属类声明的属性值（包括private）
	 * @param obj 对象
	 * @param fieldName 属性名
	 * @return 属性值
	 */
	public static Object getFieldValue(Object obj, String fieldName) {
		try {
			return getField(obj, fieldName).get(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 设置对象所属类声明的属性值（包括private）
	 * @param obj 对象
	 * @param fieldName 属性名
	 * @param value 属性值
	 */
	public static void setFieldValue(Object obj, String fieldName, Object value) {
		try {
			getField(obj, fieldName).set(obj, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 用无参构造方法创建对象（包括非public）
	 * @param clazz 类
	 * @return 新对象，无法创建时返回null
	 */
	public static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			// Any failure, including a missing no-arg constructor or one that throws, yields null
			// instead of an exception.
			return null;
		}
	}

	private static Field getField(Object obj, String fieldName) {
		try {
			// Only fields declared on the runtime class itself; inherited fields raise
			// IllegalArgumentException.
			Field field = obj.getClass().getDeclaredField(fieldName);
			// Lets get and set reach private fields.
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
