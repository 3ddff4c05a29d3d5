/*
 * Gathers a discount outcome: totals as doubles, a flag string, text notes, a list of BeanOfCombo
 * entries and nested lists of goods and coupons. Fields are public and have getters and setters
 * that store references unchanged.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfReduces {
	public List<String> PreActList_DiffStr;
	/**
	 * Held as a double, so amounts carry binary rounding; the class does not sum PreDiscount or
	 * any list into it.
	 */
	public double TotleDiscount;// 总减
	public double PreDiscount;// 预约减少费用
	public String Flag_GUID;// 标志
	public List<BeanOfCombo> GoodList;// 满换信息

	public String FavorableNews;
	/**
	 * Each inner list is one group of BeanOfGoods; an empty outer list and a null one differ, so
	 * callers check for both.
	 */
	public List<List<BeanOfGoods>> PreActList_Add;
	public List<List<BeanOfCoupon>> CouponsList_List;

	public List<List<BeanOfCoupon>> getCouponsList_List() {
		return CouponsList_List;
	}

	public void setCouponsList_List(List<List<BeanOfCoupon>> couponsList_List) {
		CouponsList_List = couponsList_List;
	}

	public List<String> getPreActList_DiffStr() {
		return PreActList_DiffStr;
	}

	public void setPreActList_DiffStr(List<String> preActList_DiffStr) {
		PreActList_DiffStr = preActList_DiffStr;
	}

	public double getTotleDiscount() {
		return TotleDiscount;
	}

	public void setTotleDiscount(double totleDiscount) {
		TotleDiscount = totleDiscount;
	}

	public double getPreDiscount() {
		return PreDiscount;
	}

	public void setPreDiscount(double preDiscount) {
		PreDiscount = preDiscount;
	}

	public String getFlag_GUID() {
		return Flag_GUID;
	}

	public void setFlag_GUID(String flag_GUID) {
		Flag_GUID = flag_GUID;
	}

	public List<BeanOfCombo> getGoodList() {
		return GoodList;
	}

	public void setGoodList(List<BeanOfCombo> goodList) {
		GoodList = goodList;
	}

	public String getFavorableNews() {
		return FavorableNews;
	}

	public void setFavorableNews(String favorableNews) {
		FavorableNews = favorableNews;
	}

	public List<List<BeanOfGoods>> getPreActList_Add() {
		return PreActList_Add;
	}

	public void setPreActList_Add(List<List<BeanOfGoods>> preActList_Add) {
		PreActList_Add = preActList_Add;
	}

}
