/*
 * Builds a DBConfigManager from an in-memory dom4j document and checks that each DB element
 * becomes a DbProperty keyed by its name attribute.
 */
package com.garsanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.dom4j.DocumentHelper;
import org.junit.Test;

import com.garsanix.db.DbProperty;

/**
 * Db数据库配置管理器测试
 */
public class DBConfigManagerTest {

	@Test
	public void readsEveryDbElement() throws Exception {
		// The second DB sits inside a group element, so elements are expected to be found at any
		// depth, not only under the root.
		DBConfigManager manager = new DBConfigManager(DocumentHelper.parseText("<config>"
				+ "<DB name='main' url='jdbc:h2:mem:a' username='sa' pwd='p1'/>"
				+ "<group><DB name='log' url='jdbc:h2:mem:b' username='lg' pwd='p2'/></group></config>"));
		DbProperty main = manager.getDbProperty("main");
		assertEquals("jdbc:h2:mem:a", main.getUrl());
		assertEquals("sa", main.getUsername());
		assertEquals("p1", main.getPwd());
		DbProperty log = manager.getDbMap().get("log");
		assertEquals("jdbc:h2:mem:b", log.getUrl());
		assertEquals("lg", log.getUsername());
		assertEquals("p2", log.getPwd());
		// An unknown name gives null rather than an exception.
		assertNull(manager.getDbProperty("other"));
	}
}
