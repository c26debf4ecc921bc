/*
 * Checks SysProperties getters against the shipped properties file, then changes the shared
 * Properties to test fallbacks. Removing system.denyIp makes its getter return null. A non-numeric
 * actionlogger.UpperLimit falls back to 5.
 */
package com.garsanix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 系统配置测试
 */
public class SysPropertiesTest {

	@Test
	public void gettersReadShippedFileAndFallBack() {
		SysProperties sys = SysProperties.getInstance();
		assertEquals(5000000, sys.getSqlTimeOut());
		assertEquals(5000000, sys.getTransactionTimeOut());
		assertEquals(5000000, sys.getJdbcLogTimeOut());
		assertTrue(sys.getShowJdbcSql());
		assertEquals(Integer.MAX_VALUE, sys.getActionLogTimeOut());
		assertTrue(sys.getShowAction());
		assertEquals(Integer.MAX_VALUE, sys.getServiceLogTimeOut());
		assertTrue(sys.getShowService());
		assertEquals(5, sys.getActionUpperLimit());
		assertEquals("", sys.getInitStartUp());
		assertEquals("", sys.getUploadRoot());
		assertArrayEquals(new String[] { "" }, sys.getAllowIp());

		// getP exposes the singleton's live Properties, so these changes reach the getters
		// directly.
		String denyIp = (String) sys.getP().remove("system.denyIp");
		Object limit = sys.getP().put("actionlogger.UpperLimit", "many");
		try {
			assertNull(sys.getDenyIp());
			assertEquals(5, sys.getActionUpperLimit());
		} finally {
			sys.getP().put("system.denyIp", denyIp);
			sys.getP().put("actionlogger.UpperLimit", limit);
		}
	}
}
