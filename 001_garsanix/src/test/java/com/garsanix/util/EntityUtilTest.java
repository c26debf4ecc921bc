/*
 * Tests EntityUtil's OGNL evaluation, in which the bean is reached as entity and map entries by
 * their keys. It also tests the bean helpers: property listing, setting from strings,
 * instantiation by class or name, and deep copy.
 */
package com.garsanix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * 对象实体工具类测试
 */
public class EntityUtilTest {

	@Test
	public void evaluatesOgnlOverEntityAndParams() {
		FormBean bean = FormBean.filled();
		Map<String, Object> params = Map.of("rate", 2);
		// age is 5 in the filled bean, so 5 * 2 gives 10.
		assertEquals(10, EntityUtil.getValue(bean, params, "entity.age * rate"));
		assertEquals("n-2", EntityUtil.getStringValue(bean, params, "entity.name + '-' + rate"));
		// A malformed expression is expected to return null rather than throw.
		assertNull(EntityUtil.getValue(bean, params, "entity.("));
		// Blank expression text comes back as it was given.
		assertEquals(" ", EntityUtil.getStringValue(bean, params, " "));
	}

	@Test
	public void beanHelpers() throws Exception {
		assertArrayEquals(new String[] { "age", "count", "flag", "items", "level", "name", "price" },
				EntityUtil.getClassPropertyNames(FormBean.class));

		FormBean bean = FormBean.filled();
		CharacterConversion.clearFormDomain(bean);
		EntityUtil.setValue(bean, "name", "Bob");
		// Surrounding spaces are trimmed before conversion to Integer; a blank string sets 0, as
		// the next steps check.
		EntityUtil.setValue(bean, "age", " 42 ");
		assertEquals("Bob", bean.getName());
		assertEquals(Integer.valueOf(42), bean.getAge());
		EntityUtil.setValue(bean, "age", "  ");
		assertEquals(Integer.valueOf(0), bean.getAge());
		FormBean fresh = new FormBean();
		// count starts null on a new bean and is set from text as a Long.
		EntityUtil.setValue(fresh, "count", "7");
		assertEquals(Long.valueOf(7), fresh.getCount());

		assertTrue(EntityUtil.getNewEntityObject(FormBean.class) instanceof FormBean);
		assertTrue(EntityUtil.getNewEntityObject(FormBean.class.getName()) instanceof FormBean);
		// With false, an unknown class name gives null instead of an exception.
		assertNull(EntityUtil.getNewEntityObject("com.garsanix.NoSuchClass", false));

		// The copy must be a distinct object whose name and items equal the source's.
		FormBean copy = (FormBean) EntityUtil.deepClone(bean);
		assertNotSame(bean, copy);
		assertEquals("Bob", copy.getName());
		assertEquals(bean.getItems(), copy.getItems());
	}
}
