/*
 * Round-trips an annotated Order POJO through ComXMLUtil. RootDes names the root element and
 * NodeDes names each field's element. lastNode = false marks a field that holds a nested POJO or a
 * list of them. Attributes set through setAttr are written as element attributes and read back
 * into the attr map. The tests cover default UTF-8 output, a compact form, GBK encoding, parsing,
 * and null or absent nested nodes.
 */
package com.garsanix.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * POJO与XML互转测试
 */
public class ComXMLUtilTest {

    /**
     * Only the root class carries RootDes; the nested classes take their element names from the
     * fields' NodeDes.
     */
    @RootDes(root = "Order")
    static class Order extends XMLPojo {
        @NodeDes(node = "Name")
        String name;
        @NodeDes(node = "Customer", lastNode = false)
        Customer customer;
        /**
         * Each list entry becomes its own Item element, in list order, directly under Order.
         */
        @NodeDes(node = "Item", lastNode = false)
        List<Item> items;
    }

    static class Customer extends XMLPojo {
        @NodeDes(node = "CustName")
        String custName;
        /**
         * Referrer is never set in the fixture and is written as an empty Referrer element.
         */
        @NodeDes(node = "Referrer", lastNode = false)
        Customer referrer;
    }

    static class Item extends XMLPojo {
        @NodeDes(node = "Sku")
        String sku;
    }

    static Order order() {
        Order order = new Order();
        order.setAttr("id", "7");
        order.name = "李";
        order.customer = new Customer();
        order.customer.setAttr("vip", "yes");
        order.customer.custName = "Ann";
        order.items = new ArrayList<Item>();
        for (String sku : new String[] { "A1", "B2" }) {
            Item item = new Item();
            item.sku = sku;
            order.items.add(item);
        }
        return order;
    }

    @Test
    public void writesAndReadsPojo() throws Exception {
        String body = "<Order id=\"7\"><Name>李</Name><Customer vip=\"yes\"><CustName>Ann</CustName><Referrer/></Customer>"
                + "<Item><Sku>A1</Sku></Item><Item><Sku>B2</Sku></Item></Order>";
        // Default output is the UTF-8 declaration, one newline, then the body with no indentation.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body, ComXMLUtil.parseXMlPojo(order()));
        // With the third argument true, no newline appears anywhere in the output.
        String compact = ComXMLUtil.parseXMlPojo(order(), "UTF-8", true);
        assertFalse(compact, compact.contains("\n"));
        assertTrue(compact, compact.endsWith(body));
        String gbk = ComXMLUtil.parseXMlPojo(order(), "GBK");
        assertTrue(gbk, gbk.contains("encoding=\"GBK\"") && gbk.contains("<Name>李</Name>"));

        Order read = ComXMLUtil.getPojoFromXML(body, Order.class);
        assertEquals("李", read.name);
        assertEquals(Map.of("id", "7"), read.getAttr());
        assertEquals(Map.of("vip", "yes"), read.customer.getAttr());
        assertEquals("Ann", read.customer.custName);
        assertEquals(2, read.items.size());
        assertEquals("B2", read.items.get(1).sku);
    }

    @Test
    public void nullAndMissingNestedNodes() throws Exception {
        Order order = order();
        order.customer.custName = null;
        String xml = ComXMLUtil.parseXMlPojo(order);
        // A null string field is written as an empty element, not left out.
        assertTrue(xml, xml.contains("<Customer vip=\"yes\"><CustName/><Referrer/></Customer>"));
        Order read = ComXMLUtil.getPojoFromXML("<Order><Name>x</Name></Order>", Order.class);
        assertEquals("x", read.name);
        // An absent Customer element leaves the field null.
        assertNull(read.customer);
    }
}
