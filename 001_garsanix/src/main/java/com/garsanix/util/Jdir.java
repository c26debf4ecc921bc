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
	 * Overwritten on every call to filelist(File, boolean), so only the last listing is kept.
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
		File[] filename = fileshow.listFiles();
		sbf = new StringBuffer();
		for (int i = 0; filename != null && i < filename.length; i++) {
			if (filename[i].isFile()) {
				// One line per file: last-modified date, tab, size in bytes, tab, name, then CRLF.
				// Directories appear as their absolute path.
				sbf.append(new Date(filename[i].lastModified()));
				sbf.append("\t" + filename[i].length());
				sbf.append("\t" + filename[i].getName() + "\r\n");
			} else {
				sbf.append("目录: " + filename[i].getAbsolutePath() + "\r\n");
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
		// One level only. Each File element carries CreateDate, which holds the last-modified time
		// formatted yyyy-MM-dd HH:mm:ss, plus Size in bytes and FileName.
		Element el = DocumentHelper.createElement("FileList");
		File[] filename = fileshow.listFiles();
		for (int i = 0; filename != null && i < filename.length; i++) {
			if (filename[i].isFile()) {
				Element filee = el.addElement("File");
				try {
					filee.addElement("CreateDate").addText(DateOper.formatDate(new Date(filename[i].lastModified()), "yyyy-MM-dd HH:mm:ss"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				filee.addElement("Size").addText(String.valueOf(filename[i].length()));
				filee.addElement("FileName").addText(filename[i].getName());
			} else {
				el.addElement("Dir").addText(filename[i].getAbsolutePath() );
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
		// Recurses into every subdirectory with no depth limit. Each nested FileList, headed by
		// its own DirName, is copied into a Dir element.
		Element el = DocumentHelper.createElement("FileList");
		File myfile = new File(filedirpath);
		File[] filename = myfile.listFiles();
		el.addElement("DirName").addText(filedirpath);
		for (int i = 0; filename != null && i < filename.length; i++) {
			if (filename[i].isFile()) {
				Element filee = el.addElement("File");
				try {
					filee.addElement("CreateDate").addText(DateOper.formatDate(new Date(filename[i].lastModified()), "yyyy-MM-dd HH:mm:ss"));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				filee.addElement("Size").addText(String.valueOf(filename[i].length()));
				filee.addElement("FileName").addText(filename[i].getName());
			} else {
				el.addElement("Dir").add(filelist(filename[i].getAbsolutePath()).createCopy());
			}
		}
		return el;
	}
	
	
	/**
	 * Prints the recursive XML listing of a fixed local directory.
	 */
	public static void main(String[] args) {
		String upload = "d:/root";
		Jdir j = new Jdir();
		System.out.println(j.filelist(upload).asXML());
	}
	
}
