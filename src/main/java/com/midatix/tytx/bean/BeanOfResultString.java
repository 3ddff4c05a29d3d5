/*
 * Holds one package-private String, resultString, with a plain getter and setter.
 */
package com.midatix.tytx.bean;

public class BeanOfResultString {
	String resultString;

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

}
