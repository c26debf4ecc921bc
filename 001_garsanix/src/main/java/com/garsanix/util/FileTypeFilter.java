package com.garsanix.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件类型过滤
 */
public class FileTypeFilter implements FilenameFilter {
	
	/**
	 * 文件类型
	 */
	private String endsWith = "";
	
	public FileTypeFilter(String endsWith) {
		this.endsWith = endsWith;
	}

	/**
	 * 重写过滤
	 * @param dir
	 * @param name
	 * @return 是 true /否 false
	 */
	@Override
	public boolean accept(File dir, String name) {
		// Plain suffix match, case-sensitive, so ".TXT" doesn't match ".txt". An empty suffix
		// accepts every name.
		if (name.endsWith(endsWith)) {
			return true;
		}
		return false;
	}
}
