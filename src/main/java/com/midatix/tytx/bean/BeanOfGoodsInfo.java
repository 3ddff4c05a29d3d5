/*
 * Carries the details of one goods item: titles, images, specifications, price, sales, brand,
 * stock count, state, sort weight and category references. Every field is public, so code can read
 * and write the fields directly as well as through the getters and setters. Each accessor passes
 * the value through untouched, with no validation.
 */
package com.midatix.tytx.bean;

public class BeanOfGoodsInfo {

	public int GoodsID;
	public String Title;
	public String Headline;
	public String Image;
	/**
	 * Images is one String, separate from Image; nothing here relates the two or splits Images
	 * into parts.
	 */
	public String Images;
	public String Specifications;
	public String SCount;
	public int Unit;
	/**
	 * Price is a double, so binary floating point applies: a value such as 0.1 is not held
	 * exactly, and sums of several prices can drift by a tiny fraction before any rounding.
	 */
	public double Price;
	public String Server;
	public int Sales;
	public int BrandID;
	public String BrandName;
	public String Barcode;
	public int Count;
	public String Parameter;
	public int State;
	public int SortWeight;
	/**
	 * PriceId and CategoryID are ints that default to 0 in a fresh instance, so a 0 here cannot be
	 * told apart from a value that was never set.
	 */
	public int PriceId;
	public int CategoryID;
	/**
	 * CatFlag is a String and, unlike the int fields, is null until set.
	 */
	public String CatFlag;

	public int getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(int goodsID) {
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
	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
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


}
