/*
 * Tests FileTypeFilter and Jdir on a temporary folder holding a five-byte a.txt and a sub folder
 * with a two-byte b.txt. Jdir is read three ways: a text listing, a one-level XML element that
 * names sub folders as Dir, and a recursive XML tree with a nested FileList per folder. A missing
 * folder must give an empty result in every form.
 */
package com.garsanix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 目录操作与文件类型过滤测试
 */
public class JdirTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fileTypeFilterKeepsSuffix() throws Exception {
		tmp.newFile("a.txt");
		tmp.newFile("b.log");
		tmp.newFile("c.TXT");
		// The suffix match is case-sensitive, so c.TXT is left out, as is b.log.
		assertArrayEquals(new String[] { "a.txt" }, tmp.getRoot().list(new FileTypeFilter(".txt")));
	}

	@Test
	public void listsDirectoryAsTextAndXml() throws Exception {
		File root = tmp.getRoot();
		File a = tmp.newFile("a.txt");
		Files.writeString(a.toPath(), "hello");
		File sub = tmp.newFolder("sub");
		Files.writeString(new File(sub, "b.txt").toPath(), "hi");
		Jdir jdir = new Jdir();

		String text = jdir.filelist(root, true);
		// Text rows are tab separated and end with CRLF; 5 is the byte length of hello.
		assertTrue(text, text.contains("\t5\ta.txt\r\n"));
		assertTrue(text, text.contains("目录: " + sub.getAbsolutePath() + "\r\n"));

		Element one = jdir.filelist(root);
		Element file = one.element("File");
		assertEquals("a.txt", file.elementText("FileName"));
		assertEquals("5", file.elementText("Size"));
		// CreateDate is expected to hold the last-modified time, formatted to the second.
		assertEquals(DateOper.formatDate(new java.util.Date(a.lastModified()), "yyyy-MM-dd HH:mm:ss"),
				file.elementText("CreateDate"));
		assertEquals(sub.getAbsolutePath(), one.elementText("Dir"));

		Element all = jdir.filelist(root.getPath());
		assertEquals(root.getPath(), all.elementText("DirName"));
		assertEquals("a.txt", all.element("File").elementText("FileName"));
		// Each sub folder becomes a Dir element wrapping its own FileList.
		Element nested = all.element("Dir").element("FileList");
		assertEquals(sub.getAbsolutePath(), nested.elementText("DirName"));
		assertEquals("b.txt", nested.element("File").elementText("FileName"));
		assertEquals("2", nested.element("File").elementText("Size"));
		File none = new File(root, "none");
		assertEquals("", jdir.filelist(none, true));
		assertEquals(null, jdir.filelist(none).element("File"));
		assertEquals(null, jdir.filelist(none.getPath()).element("File"));
	}
}
