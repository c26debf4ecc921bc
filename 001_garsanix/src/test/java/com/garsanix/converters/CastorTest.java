/*
 * Checks the shared Castor converter on text-to-number, text-to-boolean and text-to-date
 * conversion, on conversion between date types, and on its two failure paths.
 */
package com.garsanix.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * 转换器测试
 */
public class CastorTest {

	@Test
	public void convertsTextDatesAndValues() throws Exception {
		Castor castor = Castor.me();
		assertEquals(Integer.valueOf(42), castor.Convert("42", Integer.class));
		assertEquals(Double.valueOf(1.5), castor.Convert("1.5", Double.class));
		assertEquals(Boolean.TRUE, castor.Convert("TRUE", Boolean.class));
		Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2020-01-05");
		assertEquals(day, castor.Convert("2020-01-05", Date.class));
		// A one-element String array is accepted as the source, and the compact 20200105 form is
		// expected to come back as that day.
		java.sql.Date sqlDate = castor.Convert(new String[] { "20200105" }, java.sql.Date.class);
		assertEquals("2020-01-05", sqlDate.toString());
		Timestamp ts = castor.Convert(day, Timestamp.class);
		assertEquals(day.getTime(), ts.getTime());
		// A fresh converter is expected to drop the half second when turning a Timestamp into
		// text.
		assertEquals("2020-01-05 14:30:00",
				Castor.create().Convert(Timestamp.valueOf("2020-01-05 14:30:00.5"), String.class));

		assertThrows(ConvertException.class, () -> castor.Convert("yes", Boolean.class));
		// String to Long is expected to fail, and only the message is checked, not the exception
		// type.
		Exception e = assertThrows(Exception.class, () -> castor.Convert("1", Long.class));
		assertEquals("未定义的转换器", e.getMessage());
	}
}
