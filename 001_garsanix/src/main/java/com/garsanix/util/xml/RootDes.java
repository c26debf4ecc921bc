/*
 * Names the root element ComXMLUtil writes for a pojo class; required on each top-level class
 * passed to its writers.
 */
package com.garsanix.util.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * pojo annotation for xml parsing
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RootDes {

    String root();
}
