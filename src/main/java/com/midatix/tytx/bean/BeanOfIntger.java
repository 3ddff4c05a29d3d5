/*
 * Records one credit entry as plain fields: ids of the entry, supermarket, order and credit goods,
 * a credit type and record value, creation time, order number, goods name, state and a deletion
 * flag. Each field is written and read through accessors that pass the value through unchanged.
 */
package com.midatix.tytx.bean;

public class BeanOfIntger {


	/**
	 * 积分操作记录 的 布局
	 *
	 * */

	private int CreditDetailId;
	private int SuperMarketId;
	private int CreditType;
	private int OrderId;
	private int CreditGoodId;
	private int CreditRecord;
	/**
	 * CreateTime is kept as an unparsed String, so sorting entries by comparing these strings
	 * gives time order only if every value uses one format.
	 */
	private String CreateTime;
	private boolean IsDel;
	private String OrderNumber;
	private String GoodsName;
	private int State;

	public int getCreditDetailId() {
		return CreditDetailId;
	}

	public void setCreditDetailId(int creditDetailId) {
		CreditDetailId = creditDetailId;
	}

	public int getSuperMarketId() {
		return SuperMarketId;
	}

	public void setSuperMarketId(int superMarketId) {
		SuperMarketId = superMarketId;
	}

	public int getCreditType() {
		return CreditType;
	}

	public void setCreditType(int creditType) {
		CreditType = creditType;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public int getCreditGoodId() {
		return CreditGoodId;
	}

	public void setCreditGoodId(int creditGoodId) {
		CreditGoodId = creditGoodId;
	}

	public int getCreditRecord() {
		return CreditRecord;
	}

	public void setCreditRecord(int creditRecord) {
		CreditRecord = creditRecord;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * isDel and setDel are the accessors for IsDel, which is false in a fresh instance until
	 * setDel(true) is called.
	 */
	public boolean isDel() {
		return IsDel;
	}

	public void setDel(boolean isDel) {
		IsDel = isDel;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}


}
