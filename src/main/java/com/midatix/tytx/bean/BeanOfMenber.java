/*
 * Holds a user's id and level, with a level time and two description strings, all public and also
 * reachable through plain accessors.
 */
package com.midatix.tytx.bean;

public class BeanOfMenber {

	public int UserID;
	public int UserLevel;
	/**
	 * UserLevelTime is an unparsed String, while UserLevel is an int with no range checked here.
	 */
	public String UserLevelTime;
	public String Descript;
	public String Descript2;

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public int getUserLevel() {
		return UserLevel;
	}

	public void setUserLevel(int  userLevel) {
		UserLevel = userLevel;
	}

	public String getUserLevelTime() {
		return UserLevelTime;
	}

	public void setUserLevelTime(String userLevelTime) {
		UserLevelTime = userLevelTime;
	}

	public String getDescript() {
		return Descript;
	}

	public void setDescript(String descript) {
		Descript = descript;
	}

	public String getDescript2() {
		return Descript2;
	}

	public void setDescript2(String descript2) {
		Descript2 = descript2;
	}


}
