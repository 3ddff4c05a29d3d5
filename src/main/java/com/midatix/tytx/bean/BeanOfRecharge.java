/*
 * Holds one public int, onlinID, with a plain getter and setter.
 */
package com.midatix.tytx.bean;

public class BeanOfRecharge {
	public int onlinID;

	public int getOnlinID() {
		return onlinID;
	}

	public void setOnlinID(int onlinID) {
		this.onlinID = onlinID;
	}
}
