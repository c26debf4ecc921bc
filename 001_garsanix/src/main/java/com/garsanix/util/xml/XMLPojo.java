package com.garsanix.util.xml;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * XML pojo base class, holding the attributes of the pojo's element
 */
public abstract class XMLPojo {

    private Map<String, String> attr;

    public Map<String, String> getAttr() {
        return attr;
    }

    public void setAttr(String key, String value) {
        // The map is created on the first set, so getAttr returns null until an attribute exists.
        if (attr == null) {
            attr = new LinkedHashMap<String, String>();
        }
        attr.put(key, value);
    }
}
