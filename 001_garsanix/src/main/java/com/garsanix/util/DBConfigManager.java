/*
 * Builds a map from name to connection settings out of every DB element anywhere in a dom4j
 * document. Each entry copies the url, username and pwd attributes, and lookups then read that
 * map. When two elements share a name, the later one replaces the earlier, and a missing attribute
 * is stored as null.
 */
package com.garsanix.util;

import com.garsanix.db.DbProperty;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Db数据库配置管理器
 */
public class DBConfigManager implements IDBConfigManager
{
	private Map<String, DbProperty> dbMap;
	
	@Override
	public DbProperty getDbProperty(String name)
	{
		return dbMap.get(name);
	}

	@Override
	public Map<String, DbProperty> getDbMap()
	{
		// The live map is returned, so callers' changes affect later getDbProperty lookups.
		return dbMap;
	}

	public DBConfigManager(Document doc)
	{
		List<?> list = doc.selectNodes("//DB");
		if (list != null)
		{
			if (dbMap == null)
			{
				dbMap = new HashMap<String, DbProperty>();
			}
			for (Iterator<?> iterator = list.iterator(); iterator.hasNext();)
			{
				Element dbElement = (Element) iterator.next();

				DbProperty dbProperty = new DbProperty();

				String name = dbElement.attributeValue("name");
				dbProperty.setUrl(dbElement.attributeValue("url"));
				dbProperty.setUsername(dbElement.attributeValue("username"));
				dbProperty.setPwd(dbElement.attributeValue("pwd"));

				dbMap.put(name, dbProperty);
			}
		}
	}

}
