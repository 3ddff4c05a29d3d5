/*
 * Holds a shop's id, name and four int scores, read and overwritten through plain accessors, and
 * can pass through Java serialization.
 */
package com.midatix.tytx.bean;

import java.io.Serializable;

/**
 * 店铺
 */
public class BeanOfShop implements Serializable {
	/**
	 * Java serialization compares this id when it reads an object back, so changing it makes
	 * streams written under the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8739149933821933759L;
	private int shopId;
	private String shopName;
	/**
	 * The scores default to 0 and the setters accept any int, so no range is kept.
	 */
	private int qualityScore;// 质量分
	private int packageScore;// 包装分
	private int creditScore;// 信用分
	private int deliveryScore;// 配送分

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getQualityScore() {
		return qualityScore;
	}

	public void setQualityScore(int qualityScore) {
		this.qualityScore = qualityScore;
	}

	public int getPackageScore() {
		return packageScore;
	}

	public void setPackageScore(int packageScore) {
		this.packageScore = packageScore;
	}

	public int getCreditScore() {
		return creditScore;
	}

	public void setCreditScore(int creditScore) {
		this.creditScore = creditScore;
	}

	public int getDeliveryScore() {
		return deliveryScore;
	}

	public void setDeliveryScore(int deliveryScore) {
		this.deliveryScore = deliveryScore;
	}

}
