/*
 * Kept at runtime and allowed only on type declarations; the one required string value is readable
 * by reflection.
 */
package com.garsanix.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义外部依赖的接口调用服务上下文
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RemoteInterface
{
	String value();
}
