/*
 * Lists a directory's contents either as tab-separated text or as a dom4j FileList tree. Files
 * show last-modified time, size and name. The two single-level forms show each subdirectory as its
 * absolute path, while the path-string form recurses and nests each subdirectory's own FileList
 * under a Dir element.
 */
package com.garsanix.util;

import java.io.File;
import java.text.ParseException;
import java.util.Date;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 目录操作
 */
public class Jdir {
	
	/**
	 * Replaced on each text listing call, so one instance should not serve concurrent calls.
	 */
	StringBuffer sbf = null;
	
	/**
	 * 取指定目录下的所有文件
	 * @param fileshow 目录
	 * @param oneorall
	 * @return String sbf
	 */
	public String filelist(File fileshow,boolean oneorall) {
		// listFiles() returns null unless fileshow is a readable directory, which then lists as
		// empty. Only one level is listed.
		File[] files = fileshow.listFiles();
		sbf = new StringBuffer();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile()) {
				sbf.append(new Date(files[i].lastModified()));
				sbf.append("\t" + files[i].length());
				sbf.append("\t" + files[i].getName() + "\r\n");
			} else {
				// Directories are named, not descended into.
				sbf.append("目录: " + files[i].getAbsolutePath() + "\r\n");
			}
		}
		return sbf.toString();
	}
	
	/**
	 * 取指定目录下的所有文件
	 * @param fileshow 目录
	 * @return Element el
	 */
	public Element filelist(File fileshow) {
		Element el = DocumentHelper.createElement("FileList");
		File[] files = fileshow.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile()) {
				Element fileElement = el.addElement("File");
				try {
					// The value is the last-modified time. The CreateDate element is added before
					// formatting runs, so a ParseException leaves it empty.
					fileElement.addElement("CreateDate").addText(DateOper.formatDate(new Date(files[i].lastModified()), "yyyy-MM-dd HH:mm:ss"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				fileElement.addElement("Size").addText(String.valueOf(files[i].length()));
				fileElement.addElement("FileName").addText(files[i].getName());
			} else {
				el.addElement("Dir").addText(files[i].getAbsolutePath() );
			}
		}
		return el;
	}
	
	/**
	 * 递归取指定目录下的所有文件
	 * @param filedirpath 目录路径
	 * @return Element el
	 */
	public Element filelist(String filedirpath){
		Element el = DocumentHelper.createElement("FileList");
		File myfile = new File(filedirpath);
		// A path that is not a readable directory yields only the DirName element.
		File[] files = myfile.listFiles();
		el.addElement("DirName").addText(filedirpath);
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isFile()) {
				Element fileElement = el.addElement("File");
				try {
					fileElement.addElement("CreateDate").addText(DateOper.formatDate(new Date(files[i].lastModified()), "yyyy-MM-dd HH:mm:ss"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				fileElement.addElement("Size").addText(String.valueOf(files[i].length()));
				fileElement.addElement("FileName").addText(files[i].getName());
			} else {
				// A deep copy of the recursive result is nested, so each subdirectory produces
				// Dir/FileList with its own DirName, to any depth.
				el.addElement("Dir").add(filelist(files[i].getAbsolutePath()).createCopy());
			}
		}
		return el;
	}
	
	
	/**
	 * Prints the recursive XML listing for a fixed path.
	 */
	public static void main(String[] args) {
		String upload = "d:/root";
		Jdir j = new Jdir();
		System.out.println(j.filelist(upload).asXML());
	}
	
}
