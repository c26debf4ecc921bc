/*
 * Loads config/sys.properties from the classpath into one shared instance when the class
 * initializes, and exposes typed getters over its keys. Each numeric getter parses its key with
 * Integer.parseInt and falls back to a fixed value when the key is missing or not a number. String
 * getters return the raw value, and the IP getters split a comma list. Callers reach it through
 * getInstance, and getP gives direct access to the loaded Properties.
 */
package com.garsanix.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SysProperties {

    public static final String SYS_properties = "config/sys.properties";
    /**
     * Built during class initialization, so the file is read once, before getInstance can return
     * it.
     */
    private static final SysProperties instance = new SysProperties();
    public static final int Default_TimeOut = 5000000;
    public static final int Default_JdbcLogTimeOut = 5000000;
    private static final String STARTUP_CLASS = "";
    private Properties p;

    private SysProperties() {
        p = new Properties();
        try {
            InputStream is = getClass().getClassLoader().getResourceAsStream(SYS_properties);
            p.load(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Properties getP() {
        return p;
    }

    public static SysProperties getInstance() {
        return instance;
    }

    public int getSqlTimeOut() {
        try {
            // A missing key hands parseInt a null, which throws NumberFormatException and selects
            // Default_TimeOut; text such as "5s" does the same.
            return Integer.parseInt(p.getProperty("hibernate.SqlTimeOut"));
        } catch (Exception ex) {
            return Default_TimeOut;
        }
    }

    public String getInitStartUp() {
        try {
            // A missing key yields null here, since getProperty returns null rather than throwing.
            return p.getProperty("system.startup");
        } catch (Exception ex) {
            return STARTUP_CLASS;
        }
    }

    public int getTransactionTimeOut() {
        try {
            return Integer.parseInt(p.getProperty("hibernate.TransactionTimeOut"));
        } catch (Exception ex) {
            return Default_TimeOut;
        }
    }

    public int getJdbcLogTimeOut() {
        try {
            return Integer.parseInt(p.getProperty("jdbclogger.TimeOut"));
        } catch (Exception ex) {
            return Default_JdbcLogTimeOut;
        }
    }

    public boolean getShowJdbcSql() {
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case; a missing key or
            // any other text gives false.
            return Boolean.parseBoolean(p.getProperty("jdbclogger.ShowSql"));
        } catch (Exception ex) {
            return true;
        }
    }

    public int getActionLogTimeOut() {
        try {
            return Integer.parseInt(p.getProperty("actionlogger.TimeOut"));
        } catch (Exception ex) {
            return Integer.MAX_VALUE;
        }
    }

    public boolean getShowAction() {
        try {
            return Boolean.parseBoolean(p.getProperty("actionlogger.Show"));
        } catch (Exception ex) {
            return true;
        }
    }

    public int getServiceLogTimeOut() {
        try {
            return Integer.parseInt(p.getProperty("servicelogger.TimeOut"));
        } catch (Exception ex) {
            return Integer.MAX_VALUE;
        }
    }

    public boolean getShowService() {
        try {
            return Boolean.parseBoolean(p.getProperty("servicelogger.Show"));
        } catch (Exception ex) {
            return true;
        }
    }

    public int getActionUpperLimit() {
        try {
            return Integer.parseInt(p.getProperty("actionlogger.UpperLimit"));
        } catch (Exception ex) {
            return 5;
        }
    }

    public String getUploadRoot() {
        try {
            return p.getProperty("system.uploadRoot");
        } catch (Exception ex) {
            return "";
        }
    }

    public String[] getDenyIp() {
        try {
            return p.getProperty("system.denyIp").split(",");
        } catch (Exception ex) {
            return null;
        }
    }

    public String[] getAllowIp() {
        try {
            return p.getProperty("system.allowIp").split(",");
        } catch (Exception ex) {
            return null;
        }
    }
}
