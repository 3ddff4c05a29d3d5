/*
 * Pairs one keyword string with an int count, each stored and returned as-is through its getter
 * and setter.
 */
package com.midatix.tytx.bean;

public class BeanOfHotKey {

	private String KeyWords;
	private int statistics;

	public String getKeyWords() {
		return KeyWords;
	}

	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}

	public int getStatistics() {
		return statistics;
	}

	public void setStatistics(int statistics) {
		this.statistics = statistics;
	}


}
