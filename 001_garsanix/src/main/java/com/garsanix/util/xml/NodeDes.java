/*
 * Per-field mapping: the child element's name, and whether it holds text or nested content.
 */
package com.garsanix.util.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * pojo field annotation for xml generating
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NodeDes {

    String node() default "";

    boolean lastNode() default true;
}
