package com.garsanix.util;

/**
 * 配置文件改变接口
 */
public interface IConfigChange {
	
	// 配置改变时回调
	public void onChange();

}
