/*
 * Lists a directory's entries in one of three forms: tab-separated text, a flat dom4j FileList
 * element, or a FileList element that goes into subdirectories by recursion. Each file shows its
 * last-modified time, its size in bytes and its name. Each directory shows its absolute path, or
 * in the recursive form a nested FileList. A path that is not a readable directory gives an empty
 * listing, because listFiles then returns null and the loops never run.
 */
package com.garsanix.util;

import java.io.File;
import java.text.ParseException;
import java.util.Date;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Jdir {
	/**
	 * Holds the text built by the latest call of filelist(File, boolean); each call replaces it.
	 */
	StringBuffer sbf = null;
	

	/**
	 * 列出目录中所有目录和文件
	 */
	public String filelist(File fileshow,boolean oneorall) {
		// listFiles returns null when the path is not a readable directory, which then lists as
		// empty.
		File[] files = fileshow.listFiles();
		sbf = new StringBuffer();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile()) {
				sbf.append(new Date(files[i].lastModified()));
				sbf.append("\t" + files[i].length());
				sbf.append("\t" + files[i].getName() + "\r\n");
			} else {
				sbf.append("目录: " + files[i].getAbsolutePath() + "\r\n");
			}
		}
		return sbf.toString();
	}
	
	/**
	 * Builds a flat listing: each subdirectory becomes a Dir element holding only its path, and
	 * its contents are not read.
	 */
	public Element filelist(File fileshow) {
		Element el = DocumentHelper.createElement("FileList");
		File[] files = fileshow.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile()) {
				Element fileElement = el.addElement("File");
				try {
					// CreateDate holds the last-modified time, formatted with the pattern
					// yyyy-MM-dd HH:mm:ss.
					fileElement.addElement("CreateDate").addText(DateOper.formatDate(new Date(files[i].lastModified()),"yyyy-MM-dd HH:mm:ss"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				fileElement.addElement("Size").addText(String.valueOf(files[i].length()));
				fileElement.addElement("FileName").addText(files[i].getName());
			} else {
				el.addElement("Dir").addText(files[i].getAbsolutePath());
			}
		}
		return el;
	}
	
	public Element filelist(String filedirpath) {
		Element el = DocumentHelper.createElement("FileList");
		File myfile = new File(filedirpath);
		File[] files = myfile.listFiles();
		// DirName comes first, so each nested listing starts with the path it was built from, as
		// it was passed in.
		el.addElement("DirName").addText(filedirpath);
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile()) {
				Element fileElement = el.addElement("File");
				try {
					fileElement.addElement("CreateDate").addText(DateOper.formatDate(new Date(files[i].lastModified()),"yyyy-MM-dd HH:mm:ss"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				fileElement.addElement("Size").addText(String.valueOf(files[i].length()));
				fileElement.addElement("FileName").addText(files[i].getName());
			} else {
				// Each subdirectory's own FileList is nested in a Dir element, so the tree is as
				// deep as the folders on disk; for example, a/b/f.txt gives FileList > Dir >
				// FileList(DirName a/b) > File.
				el.addElement("Dir").add(filelist(files[i].getAbsolutePath()).createCopy());
			}
		}
		return el;
	}

	public static void main(String args[]) {
		String upload = "c:/upload/ServiceTest2";
		Jdir j=new Jdir();
		System.out.println(j.filelist(upload).asXML());
		
	}
}
