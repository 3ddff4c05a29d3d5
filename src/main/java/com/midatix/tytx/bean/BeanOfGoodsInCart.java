/*
 * Holds one cart line as plain mutable state: shop and goods identity, display fields, quantity,
 * stock, flags and a list of price entries. Each field has a getter and setter that read or write
 * it directly, with no checks or conversion. Two accessor pairs share a field. isHidden/setHidden
 * and isIsHidden/setIsHidden both use IsHidden, and isCashOnDelivery/setCashOnDelivery and
 * isIsCashOnDelivery/setIsCashOnDelivery both use IsCashOnDelivery, so a value written through
 * either name is seen through both.
 */
package com.midatix.tytx.bean;

import com.midatix.tytx.activity.BeanOFGoodsPrice;

import java.util.List;

public class BeanOfGoodsInCart {

	private String ID;
	private String ShopID;
	private String ShopName;
	private int UserID;
	private String GoodsID;
	private String GoodsName;
	private String Image;
	/**
	 * The price is kept as text, so any arithmetic on it needs parsing first; it is separate from
	 * the entries in prices, and nothing here keeps the two in step.
	 */
	private String GoodsPrice;
	/**
	 * Count, Stock, Unit and minByCount are plain ints with no bounds enforced here; a fresh
	 * instance holds 0 in each, so a check such as Count >= minByCount (0 >= 0) passes until a
	 * minimum is set.
	 */
	private int Count;
	private String CreateTime;
	private String Specifications;
	private String SCount;
	private int Unit;
	private int Stock;
	private int State;
	private boolean IsHidden;      //是否隐藏
	private boolean IsCashOnDelivery;
	private boolean isCoupon;
	/**
	 * select is not linked to any other field and starts false.
	 */
	private boolean select;
	private int minByCount; //最小起购量
	/**
	 * Starts null, so getPrices returns null until setPrices is called.
	 */
	private List<BeanOFGoodsPrice> prices;

	public List<BeanOFGoodsPrice> getPrices() {
		return prices;
	}

	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * through getPrices.
	 */
	public void setPrices(List<BeanOFGoodsPrice> prices) {
		this.prices = prices;
	}

	public boolean isHidden() {
		return IsHidden;
	}

	public void setHidden(boolean isHidden) {
		this.IsHidden = isHidden;
	}

	public boolean isCashOnDelivery() {
		return IsCashOnDelivery;
	}

	public void setCashOnDelivery(boolean isCashOnDelivery) {
		this.IsCashOnDelivery = isCashOnDelivery;
	}

	public boolean isCoupon() {
		return isCoupon;
	}

	public void setCoupon(boolean isCoupon) {
		this.isCoupon = isCoupon;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getShopID() {
		return ShopID;
	}

	public void setShopID(String shopID) {
		ShopID = shopID;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getGoodsPrice() {
		return GoodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		GoodsPrice = goodsPrice;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getSpecifications() {
		return Specifications;
	}

	public void setSpecifications(String specifications) {
		Specifications = specifications;
	}

	public String getSCount() {
		return SCount;
	}

	public void setSCount(String sCount) {
		SCount = sCount;
	}

	public int getUnit() {
		return Unit;
	}

	public void setUnit(int unit) {
		Unit = unit;
	}

	public int getStock() {
		return Stock;
	}

	public void setStock(int stock) {
		Stock = stock;
	}

	public boolean isIsHidden() {
		return IsHidden;
	}

	public void setIsHidden(boolean isHidden) {
		IsHidden = isHidden;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public boolean isIsCashOnDelivery() {
		return IsCashOnDelivery;
	}

	public void setIsCashOnDelivery(boolean isCashOnDelivery) {
		IsCashOnDelivery = isCashOnDelivery;
	}

	public int getMinByCount() {
		return minByCount;
	}

	public void setMinByCount(int minByCount) {
		this.minByCount = minByCount;
	}
}
