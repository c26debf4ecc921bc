/*
 * Runs the same POJO-to-XML round trip and recursive Jdir listing from the 002_util module. A
 * Staff with an id attribute and two phones is written, compared with the exact expected text and
 * parsed back. A temporary folder with one sub folder is then listed.
 */
package com.garsanix.util.xml;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.garsanix.util.Jdir;

/**
 * 002_util中ComXMLUtil与Jdir测试
 */
public class ComXMLUtilJdirTest {

	@RootDes(root = "Staff")
	static class Staff extends XMLPojo {
		@NodeDes(node = "Name")
		String name;
		@NodeDes(node = "Phone", lastNode = false)
		List<Phone> phones;
	}

	static class Phone extends XMLPojo {
		@NodeDes(node = "No")
		String no;
		/**
		 * Ext is never set, so each Phone is written with an empty Ext element.
		 */
		@NodeDes(node = "Ext", lastNode = false)
		Phone ext;
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesReadsPojoAndListsFolder() throws Exception {
		Staff staff = new Staff();
		staff.setAttr("id", "3");
		staff.name = "王";
		Phone phone = new Phone();
		phone.no = "110";
		Phone other = new Phone();
		other.no = "120";
		// List.of gives an immutable list, which is enough because writing only reads it.
		staff.phones = List.of(phone, other);
		String xml = ComXMLUtil.parseXMlPojo(staff);
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<Staff id=\"3\"><Name>王</Name><Phone><No>110</No><Ext/></Phone>"
				+ "<Phone><No>120</No><Ext/></Phone></Staff>", xml);
		Staff read = ComXMLUtil.getPojoFromXML(xml, Staff.class);
		assertEquals("3", read.getAttr().get("id"));
		assertEquals("王", read.name);
		assertEquals("110", read.phones.get(0).no);
		assertEquals("120", read.phones.get(1).no);

		File sub = tmp.newFolder("sub");
		new File(sub, "b.txt").createNewFile();
		// The root holds only sub, so the first Dir element is that folder.
		Element all = new Jdir().filelist(tmp.getRoot().getPath());
		Element nested = all.element("Dir").element("FileList");
		assertEquals(sub.getAbsolutePath(), nested.elementText("DirName"));
		assertEquals("b.txt", nested.element("File").elementText("FileName"));
		// A path that does not exist gives an element with no File children.
		Element missing = new Jdir().filelist(new File(sub, "none").getPath());
		assertEquals(null, missing.element("File"));
	}
}
