/*
 * Holds one goods record as plain mutable state: each private field has a getter and a setter that
 * read or overwrite it, with no checks, conversion or derived values. Prices and counts come in
 * mixed types: Price, TminPrice, ActivityPrice and PromotionPrice are doubles, while RetailPrice,
 * SCount and buyNum are Strings, so callers convert them before comparing. Unset fields keep Java
 * defaults (null for Strings, 0 or 0.0 for numbers, false for booleans), so a zero cannot be told
 * apart from a value never set. No method depends on another, and calls may come in any order.
 */
package com.midatix.tytx.bean;

public class BeanOfOthGoods {
	/**
	 * Kept as a String here, while BeanOfPreActList_Diff holds its GoodsID as an int, so matching
	 * the two needs a conversion.
	 */
	private String GoodsID;
	private String NickName;
	private String Title;
	private String Headline;
	private String Image;
	private String Images;
	private String Specifications;
	/**
	 * A String, unlike the int Count below; nothing here keeps the two in step.
	 */
	private String SCount;
	private int Unit;
	/**
	 * A binary double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004, which matters when
	 * prices are added or compared for equality.
	 */
	private double Price;
	private String Server;
	/**
	 * Held as text while Price is a double, so compare them only after parsing; the caller handles
	 * a null or non-numeric value.
	 */
	private String RetailPrice;
	private int Rebate;
	private int Sales;
	private int BrandID;
	private String BrandName;
	private String Barcode;
	/**
	 * An int, while SCount holds a count as text; setters pass values through with no range check,
	 * so a negative count is stored as given.
	 */
	private int Count;
	private String Parameter;
	private double TminPrice;
	private double ActivityPrice;
	private int ActivityCount;
	private int ActivitySales;
	private int ActivityType;
	private String ShopsID;
	private int State;
	private String OffShelfReason;
	private int IsCheck;
	/**
	 * Exposed by isIsHidden, which JavaBeans introspection turns into the property name isHidden
	 * rather than hidden.
	 */
	private boolean IsHidden;
	private int SortWeight;
	private int PriceId;
	private int CategoryID;
	private String CatFlag;
	private String CreateTime;
	private String UpdateTime;
	private boolean IsDel;
	private int GoodHandleState;
	private String DeliveryArea;
	private boolean IsCashOnDelivery;
	/**
	 * The accessors isShowDes and setShowDes make the bean property showDes, so a mapper that goes
	 * by properties and one that goes by fields use different names for this value.
	 */
	private boolean isShowDes;
	/**
	 * Stored as a String, unlike the int counts, and the only field here besides isShowDes whose
	 * name starts in lower case.
	 */
	private String buyNum;// 购买数量

	/**
	 * Separate from Price, ActivityPrice and TminPrice; the class computes none of them from the
	 * others, so whoever fills the bean sets each one.
	 */
	private double PromotionPrice;
	private String ShopName;
	private String Range;
	private String PublishTime;
	private String PublishAddress;
	private String ProduceNum;
	private int PropertyType;
	private String PropertyName;
	private int MinBuyCount;
	private String PriceList;
	private String GoodsCategory;
	private String GoodServer;
	private String QualityTime;
	
	public String getPriceList() {
		return PriceList;
	}
	public void setPriceList(String priceList) {
		PriceList = priceList;
	}
	public double getTminPrice() {
		return TminPrice;
	}
	public void setTminPrice(double tminPrice) {
		TminPrice = tminPrice;
	}
	
	/**
	 * Declared among the methods, which changes nothing; it reads 0 until setPType is called.
	 */
	private int PType;
	/**
	 * JavaBeans introspection keeps the name PType as is, because its first two letters are
	 * capitals, while getTminPrice yields tminPrice.
	 */
	public int getPType() {
		return PType;
	}
	public void setPType(int pType) {
		PType = pType;
	}
	public int getMinBuyCount() {
		return MinBuyCount;
	}
	public void setMinBuyCount(int minBuyCount) {
		MinBuyCount = minBuyCount;
	}
	
	
	public String getGoodsCategory() {
		return GoodsCategory;
	}
	public void setGoodsCategory(String goodsCategory) {
		GoodsCategory = goodsCategory;
	}
	public String getGoodServer() {
		return GoodServer;
	}
	public void setGoodServer(String goodServer) {
		GoodServer = goodServer;
	}
	public String getQualityTime() {
		return QualityTime;
	}
	public void setQualityTime(String qualityTime) {
		QualityTime = qualityTime;
	}
	
	public String getPublishAddress() {
		return PublishAddress;
	}
	public void setPublishAddress(String publishAddress) {
		PublishAddress = publishAddress;
	}
	public String getProduceNum() {
		return ProduceNum;
	}
	public void setProduceNum(String produceNum) {
		ProduceNum = produceNum;
	}
	public int getPropertyType() {
		return PropertyType;
	}
	public void setPropertyType(int propertyType) {
		PropertyType = propertyType;
	}
	public String getPropertyName() {
		return PropertyName;
	}
	public void setPropertyName(String propertyName) {
		PropertyName = propertyName;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	/**
	 * Defaults to 0 like every int here, so a lot number of 0 and a missing one look the same.
	 */
	private int LotNumber;
	private String Manufacturer;

	public int getLotNumber() {
		return LotNumber;
	}
	public void setLotNumber(int lotNumber) {
		LotNumber = lotNumber;
	}
	public String getManufacturer() {
		return Manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}
	public double getPromotionPrice() {
		return PromotionPrice;
	}
	public void setPromotionPrice(double promotionPrice) {
		PromotionPrice = promotionPrice;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	
	public String getRange() {
		return Range;
	}
	public void setRange(String range) {
		Range = range;
	}
	public String getPublishTime() {
		return PublishTime;
	}
	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}
	public int getActivityType() {
		return ActivityType;
	}
	public void setActivityType(int activityType) {
		ActivityType = activityType;
	}
	public double getActivityPrice() {
		return ActivityPrice;
	}
	public void setActivityPrice(double activityPrice) {
		ActivityPrice = activityPrice;
	}
	public int getActivitySales() {
		return ActivitySales;
	}
	public void setActivitySales(int activitySales) {
		ActivitySales = activitySales;
	}
	public int getActivityCount() {
		return ActivityCount;
	}
	public void setActivityCount(int activityCount) {
		ActivityCount = activityCount;
	}
	public String getGoodsID() {
		return GoodsID;
	}
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getHeadline() {
		return Headline;
	}
	public void setHeadline(String headline) {
		Headline = headline;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getImages() {
		return Images;
	}
	public void setImages(String images) {
		Images = images;
	}
	public String getSpecifications() {
		return Specifications;
	}
	public void setSpecifications(String specifications) {
		Specifications = specifications;
	}
	/**
	 * Under JavaBeans rules getSCount maps to the property SCount, not sCount, because its first
	 * two letters are capitals.
	 */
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
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public String getServer() {
		return Server;
	}
	public void setServer(String server) {
		Server = server;
	}
	public String getRetailPrice() {
		return RetailPrice;
	}
	public void setRetailPrice(String retailPrice) {
		RetailPrice = retailPrice;
	}
	public int getRebate() {
		return Rebate;
	}
	public void setRebate(int rebate) {
		Rebate = rebate;
	}
	public int getSales() {
		return Sales;
	}
	public void setSales(int sales) {
		Sales = sales;
	}
	public int getBrandID() {
		return BrandID;
	}
	public void setBrandID(int brandID) {
		BrandID = brandID;
	}
	public String getBrandName() {
		return BrandName;
	}
	public void setBrandName(String brandName) {
		BrandName = brandName;
	}
	public String getBarcode() {
		return Barcode;
	}
	public void setBarcode(String barcode) {
		Barcode = barcode;
	}
	public int getCount() {
		return Count;
	}
	public void setCount(int count) {
		Count = count;
	}
	public String getParameter() {
		return Parameter;
	}
	public void setParameter(String parameter) {
		Parameter = parameter;
	}
	public String getShopsID() {
		return ShopsID;
	}
	public void setShopsID(String shopsID) {
		ShopsID = shopsID;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	public String getOffShelfReason() {
		return OffShelfReason;
	}
	public void setOffShelfReason(String offShelfReason) {
		OffShelfReason = offShelfReason;
	}
	public int getIsCheck() {
		return IsCheck;
	}
	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}
	public boolean isIsHidden() {
		return IsHidden;
	}
	public void setIsHidden(boolean isHidden) {
		IsHidden = isHidden;
	}
	public int getSortWeight() {
		return SortWeight;
	}
	public void setSortWeight(int sortWeight) {
		SortWeight = sortWeight;
	}
	public int getPriceId() {
		return PriceId;
	}
	public void setPriceId(int priceId) {
		PriceId = priceId;
	}
	public int getCategoryID() {
		return CategoryID;
	}
	public void setCategoryID(int categoryID) {
		CategoryID = categoryID;
	}
	public String getCatFlag() {
		return CatFlag;
	}
	public void setCatFlag(String catFlag) {
		CatFlag = catFlag;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	/**
	 * Like isIsHidden, this getter yields the property name isDel; it returns false until set.
	 */
	public boolean isIsDel() {
		return IsDel;
	}
	public void setIsDel(boolean isDel) {
		IsDel = isDel;
	}
	public int getGoodHandleState() {
		return GoodHandleState;
	}
	public void setGoodHandleState(int goodHandleState) {
		GoodHandleState = goodHandleState;
	}
	public String getDeliveryArea() {
		return DeliveryArea;
	}
	public void setDeliveryArea(String deliveryArea) {
		DeliveryArea = deliveryArea;
	}
	/**
	 * Returns false unless setIsCashOnDelivery(true) was called, since booleans default to false.
	 */
	public boolean isIsCashOnDelivery() {
		return IsCashOnDelivery;
	}
	public void setIsCashOnDelivery(boolean isCashOnDelivery) {
		IsCashOnDelivery = isCashOnDelivery;
	}
	public String getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}
	public boolean isShowDes() {
		return isShowDes;
	}
	public void setShowDes(boolean isShowDes) {
		this.isShowDes = isShowDes;
	}
	
}
