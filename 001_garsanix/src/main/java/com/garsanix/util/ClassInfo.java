/*
 * Uses the JavaBeans Introspector once per class to find its readable and writable properties with
 * their accessor methods, and keeps the result in a static concurrent map shared by all callers.
 * getInstance builds an entry on first request and returns the same instance afterwards, so the
 * two maps are filled only in the constructor. Property names keep the Introspector's order, and
 * the class property that comes from getClass is skipped.
 */
package com.garsanix.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类的bean属性信息（按类缓存）
 */
public class ClassInfo {

	private static final Map<Class<?>, ClassInfo> cache = new ConcurrentHashMap<Class<?>, ClassInfo>();

	/**
	 * Property name to read method; the LinkedHashMap keeps insertion order for
	 * getReadablePropertyNames.
	 */
	private final Map<String, Method> getters = new LinkedHashMap<String, Method>();

	private final Map<String, Method> setters = new LinkedHashMap<String, Method>();

	private ClassInfo(Class<?> clazz) {
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
				// Object.getClass() 不是属性
				if (pd.getName().equals("class")) {
					continue;
				}
				if (pd.getReadMethod() != null) {
					getters.put(pd.getName(), pd.getReadMethod());
				}
				if (pd.getWriteMethod() != null) {
					setters.put(pd.getName(), pd.getWriteMethod());
				}
			}
		} catch (IntrospectionException e) {
			// The failure is wrapped unchecked so the constructor can serve as the computeIfAbsent
			// mapping function; no cache entry is recorded when it throws.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 取类信息
	 * @param clazz 类
	 * @return ClassInfo
	 */
	public static ClassInfo getInstance(Class<?> clazz) {
		return cache.computeIfAbsent(clazz, ClassInfo::new);
	}

	public String[] getReadablePropertyNames() {
		return getters.keySet().toArray(new String[0]);
	}

	public String[] getWriteablePropertyNames() {
		return setters.keySet().toArray(new String[0]);
	}

	public boolean hasReadableProperty(String propertyName) {
		return getters.containsKey(propertyName);
	}

	public Method getGetter(String propertyName) {
		return getters.get(propertyName);
	}

	public Method getSetter(String propertyName) {
		return setters.get(propertyName);
	}

	public Class<?> getGetterType(String propertyName) {
		// Throws NullPointerException when the property has no getter.
		return getters.get(propertyName).getReturnType();
	}
}
