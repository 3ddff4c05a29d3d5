/*
 * Groups the fields of one activity record: ids and types, range fields, the ints Conditions,
 * Basic, Min, Max and value, payment data, and times kept as Strings. Fields are public and also
 * have getters and setters that store values unchanged, so either path reads the same data. No
 * method evaluates any of these numbers; callers interpret them.
 */
package com.midatix.tytx.bean;

public class BeanOfPreActList_Diff {
	public int ActivityID;
	public int ActivityType;
	public int GoodsType;
	public int GoodsTypeID;
	public int Range;
	public int RangeID;
	public int Conditions;
	public int Basic;
	/**
	 * Min and Max are stored independently and the class does not compare them, so a record can
	 * hold Min greater than Max.
	 */
	public int Min;
	public int Max;
	/**
	 * Payment is text while PaymentType is an int; they are set separately and nothing ties one to
	 * the other.
	 */
	public String Payment;
	public int PaymentType;
	/**
	 * The only field here whose name starts in lower case; its accessors are getValue and
	 * setValue, so the bean property is also value.
	 */
	public int value;
	/**
	 * An int here, while BeanOfOthGoods keeps GoodsID as a String.
	 */
	public int GoodsID;

	/**
	 * The time fields are Strings that this class never parses, so nothing checks that StartTime
	 * comes before EndTime.
	 */
	public String CreateTime;
	public String Publisher;
	public String UpdateTime;
	public String StartTime;
	public String EndTime;
	/**
	 * An int, not a boolean, so any number may be stored and callers decide which values count as
	 * in effect.
	 */
	public int Effective;
	public String First_UserID;
	public String Remarks;

	public int getActivityID() {
		return ActivityID;
	}

	public void setActivityID(int activityID) {
		ActivityID = activityID;
	}

	public int getActivityType() {
		return ActivityType;
	}

	public void setActivityType(int activityType) {
		ActivityType = activityType;
	}

	public int getGoodsType() {
		return GoodsType;
	}

	public void setGoodsType(int goodsType) {
		GoodsType = goodsType;
	}

	public int getGoodsTypeID() {
		return GoodsTypeID;
	}

	public void setGoodsTypeID(int goodsTypeID) {
		GoodsTypeID = goodsTypeID;
	}

	public int getRange() {
		return Range;
	}

	public void setRange(int range) {
		Range = range;
	}

	public int getRangeID() {
		return RangeID;
	}

	public void setRangeID(int rangeID) {
		RangeID = rangeID;
	}

	public int getConditions() {
		return Conditions;
	}

	public void setConditions(int conditions) {
		Conditions = conditions;
	}

	public int getBasic() {
		return Basic;
	}

	public void setBasic(int basic) {
		Basic = basic;
	}

	public int getMin() {
		return Min;
	}

	public void setMin(int min) {
		Min = min;
	}

	public int getMax() {
		return Max;
	}

	public void setMax(int max) {
		Max = max;
	}

	public String getPayment() {
		return Payment;
	}

	public void setPayment(String payment) {
		Payment = payment;
	}

	public int getPaymentType() {
		return PaymentType;
	}

	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(int goodsID) {
		GoodsID = goodsID;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getPublisher() {
		return Publisher;
	}

	public void setPublisher(String publisher) {
		Publisher = publisher;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public int getEffective() {
		return Effective;
	}

	public void setEffective(int effective) {
		Effective = effective;
	}

	public String getFirst_UserID() {
		return First_UserID;
	}

	public void setFirst_UserID(String first_UserID) {
		First_UserID = first_UserID;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

}
