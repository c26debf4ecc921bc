/*
 * Converts between annotated XMLPojo objects and XML text by reflection. parseXMlPojo builds a
 * root element named by the class's RootDes. It adds the pojo's attribute map as root attributes
 * and then one child per declared field, named by that field's NodeDes; add2Element recurses
 * through nested pojos and lists. getPojoFromXML reads the XML back. Root attributes go through
 * setAttr, and getValueFromRootNode fills each field from a child's text, from a nested pojo or
 * from repeated elements.
 */
package com.garsanix.util.xml;

import com.garsanix.util.ReflectionUtils;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultAttribute;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

public class ComXMLUtil {

	/**
	 * 通过java反射创建节点(eg:将Staff按定义xml)
	 * 
	 * @param <T>
	 * @param t
	 *            需要转换实体
	 */
	public static <T extends XMLPojo> String parseXMlPojo(T t) {
		if (t == null)
			return null;
		Class<? extends XMLPojo> clazz = t.getClass();
		// The class must carry RootDes, and every declared field must carry NodeDes, because r and
		// node are used with no null check.
		RootDes r = clazz.getAnnotation(RootDes.class);
		Element root = DocumentHelper.createElement(r.root());
		// 得到xml根节点吧属性加入

		Map<String, String> map = t.getAttr();
		if (map != null) {
			Set<String> keyset = map.keySet();
			for (String key : keyset) {
				String value = map.get(key);
				root.addAttribute(key, value);
			}
		}
		// getDeclaredFields covers only the fields the class itself declares. A null field still
		// gets an empty element, so its node is always present.
		Field[] fs = clazz.getDeclaredFields();
		for (Field f : fs) {
			Object value = ReflectionUtils.getFieldValue(t, f.getName());
			if (value != null)
				add2Element(root, value, f);
			else {
				NodeDes node = f.getAnnotation(NodeDes.class);
				root.addElement(node.node());
			}
		}

		return DocumentHelper.createDocument(root).asXML();
	}

	private static <T extends XMLPojo> Element add2Element(Element root,
			Object value, Field field) {
		NodeDes node = field.getAnnotation(NodeDes.class);
		// A lastNode field is a leaf whose value is written as text through toString; any other
		// field holds a nested pojo or a List.
		boolean lastnode = node.lastNode();

		// From here on, root is the field's new node, so attributes and nested content go under
		// it.
		root = root.addElement(node.node());
		if (value instanceof XMLPojo) {
			XMLPojo p = (XMLPojo) value;
			Map<String, String> map = p.getAttr();
			if (map != null) {
				Set<String> keyset = map.keySet();
				for (String key : keyset) {
					String v = map.get(key);
					root.addAttribute(key, v);
				}
			}
		}
		if (lastnode) {
			if (value != null)
				return root.addText(value.toString());
			else
				// A null leaf leaves the field's node empty, as a null top-level field does.
				return root;
		} else {
			// 自定义类型
			if (value instanceof List) {
				List<T> list = (List<T>) value;
				ParameterizedTypeImpl pt = (ParameterizedTypeImpl) field
						.getGenericType();
				Class<T> c = (Class<T>) pt.getActualTypeArguments()[0];

				Element item = null;
				for (T t : list) {
					// The first item fills the node just created, and each later item adds a
					// same-named sibling under the parent; three items give three same-named
					// elements, and an empty list leaves one empty node.
					item = item == null ? root : root.getParent().addElement(node.node());
					Field[] fs = t.getClass().getDeclaredFields();
					for (Field f : fs) {
						Object ovalue = ReflectionUtils.getFieldValue(t, f
								.getName());
						// Each list item is written into its own node named after the field, as
						// getValueFromRootNode reads them back.
						add2Element(item, ovalue, f);
					}
				}
				return root;
			} else {
				// A null nested pojo leaves its node empty.
				Field[] fs = value == null ? new Field[0] : value.getClass().getDeclaredFields();
				for (Field f : fs) {
					Object ovalue = ReflectionUtils.getFieldValue(value, f
							.getName());
					add2Element(root, ovalue, f);
				}
				return root;
			}
		}

	}

	public static <T extends XMLPojo> T getPojoFromXML(String xml,
			Class<T> clazz) throws Exception {
		SAXReader reader = new SAXReader();
		// These features turn off external entities and external DTD loading, so parsing reads
		// only the given text.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = reader.read(new StringReader(xml));
		T t = ReflectionUtils.newInstance(clazz);
		Element rootele = doc.getRootElement();
		List<DefaultAttribute> attr = rootele.attributes(); // 判断是否有拉下属性
		for (DefaultAttribute att : attr) {
			String key = att.getQName().getName();
			String value = att.getValue();
			t.setAttr(key, value);
		}
		// 获得节点的类型
		Field[] fs = clazz.getDeclaredFields();

		for (Field f : fs) {
			NodeDes node = f.getAnnotation(NodeDes.class);
			Object value = getValueFromRootNode(f, node, rootele);
			// Fields with no value found keep what the new instance set them to.
			if (value != null)
				ReflectionUtils.setFieldValue(t, f.getName(), value);
		}
		return t;
	}

	private static Object getValueFromRootNode(Field field, NodeDes node,
			Element element) throws Exception {

		String nodeName = node.node();
		Type clazz = field.getType();

		boolean lastnode = node.lastNode();
		if (lastnode) {
			// A leaf's value is the child's text as a String, or null when the child is missing.
			return element.elementText(nodeName);
		} else {
			// A List field cannot be instantiated; newInstance then gives null and the List
			// check below runs.
			Object obj = ReflectionUtils.newInstance(field.getType());
			if (obj instanceof XMLPojo) {
				Class<XMLPojo> c = (Class<XMLPojo>) field.getType();
				// A missing child element leaves the field unset.
				Element child = element.element(nodeName);
				return child == null ? null : getPojoFromXML(child.asXML(), c);
			} else {
				// The declared type's toString must match the List interface exactly, so a field
				// declared as ArrayList or Collection yields null.
				if (clazz.toString().equals("interface java.util.List")) {
					List list = new ArrayList();
					ParameterizedTypeImpl pt = (ParameterizedTypeImpl) field
							.getGenericType();
					Class<XMLPojo> c = (Class<XMLPojo>) pt
							.getActualTypeArguments()[0];
					// Each same-named child becomes one item, parsed as its own document from its
					// asXML; for example, three such children give a list of three.
					List<Element> eles = element.elements(nodeName);
					for (Element e : eles) {
						list.add(getPojoFromXML(e.asXML(), c));
					}
					return list;
				}
			}
			return null;
		}
	}

}
