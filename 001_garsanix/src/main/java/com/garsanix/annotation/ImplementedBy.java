/*
 * Retained at runtime and allowed only on types, so its single required string value can be read
 * by reflection.
 */
package com.garsanix.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明接口的实现类对象
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImplementedBy
{
	String value();
}
