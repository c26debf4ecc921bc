/*
 * Read access to database settings by name, as one entry or as the whole map.
 */
package com.garsanix.util;

import com.garsanix.db.DbProperty;

import java.util.Map;

/**
 * 配置管理器
 */
public interface IDBConfigManager
{
    public DbProperty getDbProperty(String name);
    
    public Map<String,DbProperty> getDbMap();
}
