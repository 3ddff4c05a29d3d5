/*
 * Pairs a list of BeanOfGoods with a SystemTime string; both are public and also have a plain
 * getter and setter.
 */
package com.midatix.tytx.bean;

import java.util.List;

/**
 * 限时抢购实体
 */
public class BeanOfSkillGoods {
	public List<BeanOfGoods> json;
	public String SystemTime;

	public List<BeanOfGoods> getJson() {
		return json;
	}

	public void setJson(List<BeanOfGoods> json) {
		this.json = json;
	}

	public String getSystemTime() {
		return SystemTime;
	}

	public void setSystemTime(String systemTime) {
		SystemTime = systemTime;
	}

}
