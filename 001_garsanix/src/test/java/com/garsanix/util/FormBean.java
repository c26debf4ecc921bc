/*
 * Serializable test bean with String, wrapper, List and one primitive int property, each a plain
 * getter and setter pair. The mix lets the utility tests see how each kind is cleared, converted,
 * listed and copied.
 */
package com.garsanix.util;

import java.io.Serializable;
import java.util.List;

/**
 * 测试用表单bean
 */
public class FormBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private Integer age;
	private Long count;
	private Double price;
	private Boolean flag;
	private List<String> items;
	private int level;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Boolean getFlag() {
		return flag;
	}

	public void setFlag(Boolean flag) {
		this.flag = flag;
	}

	public List<String> getItems() {
		return items;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Writes the fields directly to give every property a known non-default value: n, 5, 6, 1.5,
	 * true, a list holding x, and 3.
	 */
	static FormBean filled() {
		FormBean bean = new FormBean();
		bean.name = "n";
		bean.age = 5;
		bean.count = 6L;
		bean.price = 1.5;
		bean.flag = true;
		// Wrapped in an ArrayList because List.of is immutable, so callers can change the list in
		// place.
		bean.items = new java.util.ArrayList<String>(List.of("x"));
		bean.level = 3;
		return bean;
	}
}
