/*
 * Describes one balance change: balances before and after, amount, date, description, number, a
 * type code and the user. Each value goes through an accessor that passes it unchanged.
 */
package com.midatix.tytx.bean;

public class BeanOfMoenyDetail {

	/**
	 * The balances and StreamAmount are Strings, so no relation such as AfterBalance =
	 * BeforeBalance + StreamAmount is checked here, and arithmetic on them needs parsing first.
	 */
	private String AfterBalance;
	private String BeforeBalance;
	private String StreamAmount;
	private String StreamDate;
	private String StreamDescription;
	private String StreamNumber;
	private int StreamType;
	/**
	 * UserID is a String here, unlike the int user ids in the other beans, so comparing them needs
	 * a conversion.
	 */
	private String UserID;
	private String UserName;

	public String getAfterBalance() {
		return AfterBalance;
	}

	public void setAfterBalance(String afterBalance) {
		AfterBalance = afterBalance;
	}

	public String getBeforeBalance() {
		return BeforeBalance;
	}

	public void setBeforeBalance(String beforeBalance) {
		BeforeBalance = beforeBalance;
	}

	public String getStreamAmount() {
		return StreamAmount;
	}

	public void setStreamAmount(String streamAmount) {
		StreamAmount = streamAmount;
	}

	public String getStreamDate() {
		return StreamDate;
	}

	public void setStreamDate(String streamDate) {
		StreamDate = streamDate;
	}

	public String getStreamDescription() {
		return StreamDescription;
	}

	public void setStreamDescription(String streamDescription) {
		StreamDescription = streamDescription;
	}

	public String getStreamNumber() {
		return StreamNumber;
	}

	public void setStreamNumber(String streamNumber) {
		StreamNumber = streamNumber;
	}

	public int getStreamType() {
		return StreamType;
	}

	public void setStreamType(int streamType) {
		StreamType = streamType;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

}
