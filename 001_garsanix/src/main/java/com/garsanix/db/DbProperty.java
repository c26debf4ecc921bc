/*
 * Holds one database connection's URL, user name and password as a mutable bean; each field stays
 * null until its setter is called.
 */
package com.garsanix.db;

/**
 * 数据库连接属性
 */
public class DbProperty
{
	private String url;

	private String username;

	private String pwd;

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPwd()
	{
		return pwd;
	}

	public void setPwd(String pwd)
	{
		this.pwd = pwd;
	}
}
