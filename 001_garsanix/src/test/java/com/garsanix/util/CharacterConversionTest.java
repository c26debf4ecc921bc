/*
 * Exercises CharacterConversion's form-clearing and text-encoding helpers. The first test fills a
 * FormBean and clears it three ways: whole, by an include list, and by an exclude array. It then
 * reads the properties back. The second test checks UTF-8 validation, URL encoding and decoding,
 * HTML numeric-entity encoding, and query-string encoding of whole URLs.
 */
package com.garsanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

/**
 * 编码转换工具类测试
 */
public class CharacterConversionTest {

	@Test
	public void clearFormDomainResetsWrappersStringsAndLists() {
		FormBean all = FormBean.filled();
		CharacterConversion.clearFormDomain(all);
		assertEquals("", all.getName());
		assertEquals(Integer.valueOf(0), all.getAge());
		assertEquals(Long.valueOf(0), all.getCount());
		assertEquals(Double.valueOf(0), all.getPrice());
		assertEquals(Boolean.FALSE, all.getFlag());
		assertTrue(all.getItems().isEmpty());
		// The primitive int level keeps 3, so only wrapper, String and List properties are
		// expected to be reset.
		assertEquals(3, all.getLevel());

		FormBean listed = FormBean.filled();
		// A List names the only properties to clear, so count keeps its value 6.
		CharacterConversion.clearFormDomain(listed, List.of("name", "age"));
		assertEquals("", listed.getName());
		assertEquals(Integer.valueOf(0), listed.getAge());
		assertEquals(Long.valueOf(6), listed.getCount());

		FormBean excluded = FormBean.filled();
		// An array is taken as the properties to skip: name keeps n while age is cleared.
		CharacterConversion.clearFormDomain(excluded, new String[] { "name" });
		assertEquals("n", excluded.getName());
		assertEquals(Integer.valueOf(0), excluded.getAge());

		assertEquals("n", CharacterConversion.getObjectValue(FormBean.filled(), "name"));
		assertNull(CharacterConversion.getObjectValue(all, "missing"));
	}

	@Test
	public void textHelpers() {
		for (String s : new String[] { "abc", "中文", "😀", "\u0800" }) {
			assertTrue(s, CharacterConversion.isValidUtf8(s.getBytes(StandardCharsets.UTF_8), 100));
		}
		// 0xE4 opens a three-byte sequence, but the next bytes are plain ASCII, so validation
		// fails.
		assertFalse(CharacterConversion.isValidUtf8(new byte[] { (byte) 0xE4, 'a', 'b' }, 100));

		String encoded = CharacterConversion.charEncode("a b&中", "UTF-8");
		assertEquals("a+b%26%E4%B8%AD", encoded);
		assertEquals("a b&中", CharacterConversion.charDecode(encoded, "UTF-8"));
		assertEquals("a&#233;&#20013;", CharacterConversion.unicodeEncode("aé中"));
		// Only the parameter value is encoded: 中 first becomes the entity &#20013;, and that text
		// is then percent-encoded, with the space as +.
		assertEquals("http://h/p?a=%26%2320013%3B+b&c=d", CharacterConversion.urlEncode("http://h/p?a=中 b&c=d"));
		// A parameter with no = passes through unchanged.
		assertEquals("http://h/p?a&c=d", CharacterConversion.urlEncode("http://h/p?a&c=d"));
	}
}
