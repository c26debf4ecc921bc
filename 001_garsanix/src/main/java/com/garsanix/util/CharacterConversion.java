/*
 * Reflection helpers and string encoders. The clearFormDomain variants take every property that
 * has both a setter and a getter, as reported by ClassInfo, and pass it to initObject, which
 * writes a type default. The variants differ only in which names they touch: all of them, only
 * listed ones, or all but excluded ones. A failure on one property is logged and the loop
 * continues. The string helpers turn non-ASCII characters into decimal entities, URL-encode query
 * values, and check byte arrays for UTF-8 lead and continuation structure.
 */
package com.garsanix.util;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 编码转换工具类
 */
public class CharacterConversion {
	
	/**
	 * 定义变量 
	 */
	private static Log log = LogFactory
			.getLog(CharacterConversion.class);
	private static final String webUnicodeFlag = "&amp;#";
	private static final String unicodeFlag = "&#";
	private static final String unicodeEndFlag = ";";
	private static final int unicodeFlagLength = 2;
	private static final int unicodeLength = 5;
	/**
	 * Evaluates to 7: the 2 of unicodeFlagLength plus the 5 of unicodeLength.
	 */
	private static final int unicodeCountLength = unicodeFlagLength
			+ unicodeLength;

	/**
	 * 初始化对象元素
	 * @param obj   对象
	 */
	public static void clearFormDomain(Object obj) {
		// A null obj fails here with NullPointerException, before any per-property error handling
		// applies.
		ClassInfo classInfo = ClassInfo.getInstance(obj.getClass());

		String[] methods = classInfo.getWriteablePropertyNames(); // 取class的所有对象字段的set方法

		// 给class每个set方法赋值
		for (int i = 0; i < methods.length; i++) {
			try {
				if (classInfo
						.hasReadableProperty(methods[i])) {
					initObject(classInfo, obj, methods[i]);
				}
			} catch (Exception e) {
				log.error("在初始化class["
						+ obj.getClass().getName()
						+ "] method["
						+ methods[i]
						+ "]时发生错误："
						+ e);
			}
		}
	}

	/**
	 * 按列表清除多余数据
	 * @param obj  对象
	 * @param propertyList  要清除的列表
	 */
	@SuppressWarnings("rawtypes")
	public static void clearFormDomain(Object obj, Collection propertyList) {
		ClassInfo classInfo = ClassInfo.getInstance(obj.getClass());

		String[] methods = classInfo.getWriteablePropertyNames(); // 取class的所有对象字段的set方法

		// 给class每个set方法赋值
		for (int i = 0; i < methods.length; i++) {
			try {
				if (classInfo
						.hasReadableProperty(methods[i])) {
					// Membership uses the collection's contains, so names must match exactly;
					// properties absent from the list keep their values.
					if (propertyList.contains(methods[i]))
						initObject(classInfo, obj, methods[i]);
				}
			} catch (Exception e) {
				log.error("在初始化class["
						+ obj.getClass().getName()
						+ "] method["
						+ methods[i]
						+ "]时发生错误："
						+ e);
			}
		}
	}

	/**
	 * 按属性清除多余数据
	 * @param obj  对象
	 * @param excludePropertys  不清除的属性
	 */
	public static void clearFormDomain(Object obj, String[] excludePropertys) {
		ClassInfo classInfo = ClassInfo.getInstance(obj.getClass());

		String[] methods = classInfo.getWriteablePropertyNames(); // 取class的所有对象字段的set方法

		// 给class每个set方法赋值
		for (int i = 0; i < methods.length; i++) {

			try {
				if (classInfo
						.hasReadableProperty(methods[i])) {
					boolean isFind = false;
					// A linear scan per property. An empty array resets everything, while a null
					// array throws inside the try block and is logged once for each readable
					// property.
					for (int j = 0; j < excludePropertys.length; j++) {
						String property = excludePropertys[j];
						if (methods[i].equals(property)) {
							isFind = true;
							break;
						}
					}
					if (isFind == false) {
						initObject(classInfo, obj, methods[i]);
					}
				}
			} catch (Exception e) {
				log.error("在初始化class["
						+ obj.getClass().getName()
						+ "] method["
						+ methods[i]
						+ "]时发生错误："
						+ e);
			}
		}
	}

	/**
	 * 初始化对象
	 * @param classInfo  类信息
	 * @param obj   对象
	 * @param methodName 方法名
	 */
	@SuppressWarnings("rawtypes")
	private static void initObject(ClassInfo classInfo, Object obj,
			String methodName) throws Exception {
		// The getter serves only to learn the declared type; the setter is then looked up for the
		// write. Matching compares class names, so a primitive int (named "int") or an
		// ArrayList-typed property matches no branch and is left as it is.
		Method method = classInfo.getGetter(methodName);
		Class objClass = classInfo.getGetterType(methodName);

		if (objClass.getName().equalsIgnoreCase("java.lang.String")) {
			method = classInfo.getSetter(methodName);
			method.invoke(obj, "");
		} else if (objClass.getName().equalsIgnoreCase("java.lang.Short")) {
			method = classInfo.getSetter(methodName);
			method.invoke(obj, new Short("0"));
		} else if (objClass.getName().equalsIgnoreCase("java.lang.Integer")) {
			method = classInfo.getSetter(methodName);
			method.invoke(obj, new Integer(0));
		} else if (objClass.getName().equalsIgnoreCase("java.lang.Long")) {
			method = classInfo.getSetter(methodName);
			method.invoke(obj, new Long(0));
		} else if (objClass.getName().equalsIgnoreCase("java.lang.Float")) {
			method = classInfo.getSetter(methodName);
			method.invoke(obj, new Float(0));
		} else if (objClass.getName().equalsIgnoreCase("java.lang.Double")) {
			method = classInfo.getSetter(methodName);
			method.invoke(obj, new Double(0));
		} else if (objClass.getName().equalsIgnoreCase("java.lang.Boolean")) {
			method = classInfo.getSetter(methodName);
			method.invoke(obj, false);
		} else if (objClass.getName().equalsIgnoreCase("java.util.List")) {
			method = classInfo.getSetter(methodName);
			method.invoke(obj, new ArrayList());
		}
	}

	/**
	 * 取对象值
	 * @param obj 动态对象
	 * @param propertyName 属性名
	 * @return value 值
	 */
	public static Object getObjectValue(Object obj, String propertyName) {
		// Null is returned both when there is no getter and when the call fails (logged at fatal),
		// so a null result does not tell those apart from a real null value.
		ClassInfo classInfo = ClassInfo.getInstance(obj.getClass());

		try {
			if (classInfo
					.hasReadableProperty(propertyName) == false)
				return null;
			Method method = classInfo.getGetter(propertyName);
			return method.invoke(obj);
		} catch (Exception e) {
			log.fatal("getObjectValue（）里出错了："
					+ e);
			return null;
		}
	}

	/**
	 * 判断字节数组是否符合UTF-8规范
	 * @param b    字节数组
	 * @param aMaxCount 最大个数
	 */
	public static boolean isValidUtf8(byte[] b, int aMaxCount) {
		// At most aMaxCount characters are checked, and a count of 0 returns true without reading.
		// A lead byte from 0xC0 to 0xFD sets 1 to 5 continuation bytes, and each must lie in
		// 0x80–0xBF; in signed terms this means below (byte) 0xC0 = -64. For example, bytes C3 A9:
		// C3 gives one continuation, A9 is -87 < -64, so the result is true. A stray 0x80 as a
		// lead byte, or a sequence cut off at the end, gives false.
		int lLen = b.length, lCharCount = 0;
		for (int i = 0; i < lLen && lCharCount < aMaxCount; lCharCount++) {
			byte lByte = b[i++]; // to avoid extra & 0xFF ops...
			if (lByte < 0) {
				// Ok, a non-ascii byte;
				// the first byte of multi-byte sequence (or a mangled byte)
				if (lByte >= (byte) 0xC0 && lByte <= (byte) 0xFD) { // valid range
					// How many bytes?
					int lCount = lByte >= (byte) 0xFC ? 5 : lByte >= (byte) 0xF8 ? 4
							: lByte >= (byte) 0xF0 ? 3 : lByte >= (byte) 0xE0 ? 2
									: 1;
					if (i + lCount > lLen) { // not enough data
						return false;
					}
					// Let's just verify bytes are consistent with marking...
					for (int j = 0; j < lCount; ++j, ++i) {
						if (b[i] >= (byte) 0xC0) { // continuation bytes must be 10xxxxxx
							return false;
						}
					}
				} else {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 字符串转换
	 * @param value 要转换的对象
	 * @param encode  编码
	 * @return String 返回转换后的字符串
	 */
	public static String charEncode(String value, String encode) {
		try {
			// Any exception, such as an unknown encoding name, is swallowed and the input is
			// returned unchanged.
			return URLEncoder.encode(value, encode);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 字符串解码
	 * @param value  要解码的对象
	 * @param encode  编码
	 * @return String  转换后的字符串
	 */
	public static String charDecode(String value, String encode) {
		try {
			// On any failure, such as an unsupported encoding or a malformed % sequence, the
			// original text is returned.
			return URLDecoder.decode(value, encode);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * unicode编码
	 * @param string 要转换的对象
	 * @return String  转换后的字符串
	 */
	public static String unicodeEncode(String string) {
		// The buffer is created only at the first character ≥ 0x80, with the plain prefix copied
		// in; if no such character occurs, the same string object is returned. Characters are
		// UTF-16 units, so a supplementary character becomes two entities.
		if (string == null) {
			return "";
		}
		StringBuffer sb = null;
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (c >= 0x0080) {
				if (sb == null) {
					sb = new StringBuffer(string.length() + 4);
					sb.append(string.substring(0, i));
				}
				// Each char becomes a decimal entity. For example, 'é' (233) becomes "&#233;".
				sb.append(unicodeFlag).append((int) c).append(unicodeEndFlag);
			} else {
				if (sb != null) {
					sb.append(c);
				}
			}
		}
		return sb != null ? sb.toString() : string;
	}

	/**
	 * URL编码转换
	 * @param value   要转换的对象
	 * @return String  转换后的字符串
	 */
	public static String urlEncode(String value) {
		// Only the part after the first "?" is rewritten. Each value is entity-encoded and then
		// URL-encoded as UTF-8, so "p?name=é" becomes "p?name=%26%23233%3B". Any pair that does
		// not split into exactly two parts on "=" returns the whole input unchanged; examples are
		// "flag", "a=" (split drops the trailing empty part) and "a=b=c".
		int index = value.indexOf("?");
		if (index == -1) {
			return value;
		}
		index = index + 1;
		StringBuilder url = new StringBuilder();
		url.append(value.substring(0, index));

		String paramString = value.substring(index);
		String[] params = paramString.split("&");
		int len = params.length;
		for (int i = 0; i < len; i++) {
			String[] keyVal = params[i].split("=");
			if (keyVal.length != 2) {
				return value;
			}
			String encode = unicodeEncode(keyVal[1]);
			encode = charEncode(encode, "UTF-8");
			url.append(keyVal[0]).append("=").append(encode).append("&");
		}
		// Drops the "&" appended after the last pair.
		return url.substring(0, url.length() - 1);
	}

}
