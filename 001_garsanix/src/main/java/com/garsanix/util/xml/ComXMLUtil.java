/*
 * Maps annotated pojos to XML and back with dom4j. The class's RootDes names the root element, and
 * each declared field's NodeDes names its child element and says whether it holds text (a leaf) or
 * a nested pojo or list. Writing starts in getDocumentXMlPojo, which walks the fields and recurses
 * through add2Element; the parseXMlPojo overloads then serialize the tree, some through toXML.
 * Reading starts in getPojoFromXML, which copies root attributes through setAttr and fills each
 * field via getValueFromRootNode, which serializes nested elements and parses them again with
 * getPojoFromXML.
 */
package com.garsanix.util.xml;

import com.garsanix.util.ReflectionUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.DefaultAttribute;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * generate XML from pojo or parse pojo from XML
 */
public class ComXMLUtil {

    /**
     * Requires a RootDes on the pojo's class and a NodeDes on every declared field, since both are
     * read without a null check; root attributes come from getAttr.
     */
    private static <T extends XMLPojo> Document getDocumentXMlPojo(T t) {
        if (t == null)
            return null;
        Class clazz = t.getClass();
        RootDes r = (RootDes) clazz.getAnnotation(RootDes.class);
        Element root = DocumentHelper.createElement(r.root());
        Map<String, String> map = t.getAttr();
        if (map != null) {
            Set<String> keyset = map.keySet();
            for (String key : keyset) {
                String value = map.get(key);
                root.addAttribute(key, value);
            }
        }
        // Only the class's own fields are seen, not inherited ones, and child elements follow the
        // order getDeclaredFields returns.
        Field[] fs = clazz.getDeclaredFields();
        for (Field f : fs) {
            Object value = ReflectionUtils.getFieldValue(t, f.getName());
            if (value != null) {
                add2Element(root, value, f);
            } else {
                NodeDes node = f.getAnnotation(NodeDes.class);
                // A null field still produces an empty element with its node name.
                root.addElement(node.node());
            }
        }
        return DocumentHelper.createDocument(root);
    }

    /**
     * write the document with the given encoding, compact or pretty-printed
     */
    public static String toXML(Document xmlDoc, String encoding, boolean isCompact) {
        ByteArrayOutputStream byteRep = new ByteArrayOutputStream();
        OutputFormat format = null;
        if (isCompact) {
            format = OutputFormat.createCompactFormat();
        } else {
            format = OutputFormat.createPrettyPrint();
        }
        format.setEncoding(encoding);
        format.setTrimText(false);
        try {
            XMLWriter xw = new XMLWriter(byteRep, format);
            xw.write(xmlDoc);
            // Decodes with the encoding the document was written in.
            return byteRep.toString(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Write errors are printed, and whatever bytes were written are returned.
        return byteRep.toString();
    }

    /**
     * parse pojo to xml
     */
    public static <T extends XMLPojo> String parseXMlPojo(T t) {
        return getDocumentXMlPojo(t).asXML();
    }

    /**
     * parse pojo to xml, line-separator compressing
     */
    public static <T extends XMLPojo> String parseXMlPojo(T t, boolean isCompact) {
        // Every newline is removed, including any inside text values, so a leaf holding "a\nb" is
        // written as "ab".
        return getDocumentXMlPojo(t).asXML().replaceAll("\n", "");
    }

    /**
     * parse pojo to xml with the given encoding, pretty-printed
     */
    public static <T extends XMLPojo> String parseXMlPojo(T t, String encoding) {
        return toXML(getDocumentXMlPojo(t), encoding, false);
    }

    /**
     * parse pojo to xml
     *
     * isCompact: true: compact format with the given encoding
     *            false: same as parseXMlPojo(t, isCompact)
     */
    public static <T extends XMLPojo> String parseXMlPojo(T t, String encoding, boolean isCompact) {
        if (isCompact) {
            // The replace removes any newline left in the compact output, including those inside
            // text values.
            return toXML(getDocumentXMlPojo(t), encoding, isCompact).replaceAll("\n", "");
        } else {
            return parseXMlPojo(t, isCompact);
        }
    }

    private static <T extends XMLPojo> Element add2Element(Element root, Object value, Field field) {
        NodeDes node = field.getAnnotation(NodeDes.class);
        boolean lastnode = node.lastNode();
        // From here root is the field's own element, so attributes, text and nested fields all go
        // under it, and it is what is returned.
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
            if (value != null) {
                // Leaf values are written with toString, so a number 5 becomes the text "5".
                return root.addText(value.toString());
            } else {
                // A null leaf leaves the field's element empty, as a null top-level field does.
                return root;
            }
        } else {
            if (value instanceof List) {
                List<T> list = (List) value;
                // The field must be declared with a type argument, such as List<Item>, or this
                // cast fails.
                ParameterizedTypeImpl pt = (ParameterizedTypeImpl) field.getGenericType();
                Class<XMLPojo> c = (Class) pt.getActualTypeArguments()[0];
                Element item = null;
                for (T t : list) {
                    // The first item fills the element created above; each later item adds a
                    // sibling with the same name under the parent, so three items give three
                    // sibling elements, and an empty list leaves one empty element.
                    item = item == null ? root : root.getParent().addElement(node.node());
                    Field[] fs = t.getClass().getDeclaredFields();
                    for (Field f : fs) {
                        Object ovalue = ReflectionUtils.getFieldValue(t, f.getName());
                        // Each list item gets its own element named after the field, as
                        // getValueFromRootNode reads them back.
                        add2Element(item, ovalue, f);
                    }
                }
            } else {
                // A null nested pojo leaves its element empty.
                Field[] fs = value == null ? new Field[0] : value.getClass().getDeclaredFields();
                for (Field f : fs) {
                    Object ovalue = ReflectionUtils.getFieldValue(value, f.getName());
                    add2Element(root, ovalue, f);
                }
            }
        }
        return root;
    }

    /**
     * parse pojo from xml
     */
    public static <T extends XMLPojo> T getPojoFromXML(String xml, Class<T> clazz)
            throws Exception {
        // external entities and DTDs are not resolved
        SAXReader reader = new SAXReader();
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document doc = reader.read(new StringReader(xml));
        // The class must be instantiable through ReflectionUtils.newInstance; fields whose value
        // comes back null keep what that new instance starts with.
        T t = ReflectionUtils.newInstance(clazz);
        Element rootele = doc.getRootElement();
        List<DefaultAttribute> attr = rootele.attributes();
        for (DefaultAttribute att : attr) {
            String key = att.getQName().getName();
            String value = att.getValue();
            t.setAttr(key, value);
        }
        Field[] fs = clazz.getDeclaredFields();
        for (Field f : fs) {
            // Every declared field must carry NodeDes, as getValueFromRootNode reads node()
            // without a null check.
            NodeDes node = f.getAnnotation(NodeDes.class);
            Object value = getValueFromRootNode(f, node, rootele);
            if (value != null) {
                ReflectionUtils.setFieldValue(t, f.getName(), value);
            }
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private static Object getValueFromRootNode(Field field, NodeDes node, Element element)
            throws Exception {
        String nodeName = node.node();
        Type clazz = field.getType();
        boolean lastnode = node.lastNode();
        if (lastnode) {
            // Leaf values come back as the child's text String; dom4j gives null when the child is
            // absent, so the field is skipped, and "" when it is empty.
            return element.elementText(nodeName);
        } else {
            // This instance is made only to test whether the field type is an XMLPojo.
            Object obj = ReflectionUtils.newInstance(field.getType());
            if (obj instanceof XMLPojo) {
                Class<XMLPojo> c = (Class<XMLPojo>) field.getType();
                // An absent child leaves the field unset.
                Element child = element.element(nodeName);
                // The child is serialized and parsed again as its own document, so its attributes
                // land on the nested pojo.
                return child == null ? null : getPojoFromXML(child.asXML(), c);
            }

            // Matches only fields declared exactly as java.util.List; a field typed ArrayList or
            // Set falls through and stays unset.
            if (clazz.toString().equals("interface java.util.List")) {
                List list = new ArrayList();
                ParameterizedTypeImpl pt = (ParameterizedTypeImpl) field.getGenericType();
                Class<XMLPojo> c = (Class) pt.getActualTypeArguments()[0];
                // Every child with the node name becomes one list entry; none gives an empty list,
                // which is still set on the field.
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
