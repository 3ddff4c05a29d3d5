/*
 * Holds one goods entry of a combo: ids, names, image, shop, unit, price, count, discount, sum and
 * three category levels. The fields are public and also wrapped by accessors.
 */
package com.midatix.tytx.bean;

public class BeanOfCombo {
    /**
     * SumMoney and Goods_Discount are boxed Doubles, so they read null until set and unboxing them
     * in arithmetic throws a NullPointerException. Price is a primitive double and reads 0.0
     * instead.
     */
    public Double SumMoney;
    public int SSID;
    public int Goods_Number;
    /**
     * Goods_ID, ShopID, Unit and the three category ints default to 0, so an unset value cannot be
     * told apart from an explicit 0.
     */
    public int Goods_ID;
    public String GoodsImage;
    public String Goods_Name;
    public String Goods_Namebig;
    public Double Goods_Discount;
    public int ShopID;
    public int Unit;
    public double Price;
    public int Category1;
    public int Category2;
    public int Category3;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }

    public int getUnit() {
        return Unit;
    }

    public void setUnit(int unit) {
        Unit = unit;
    }

    public int getGoods_ID() {
        return Goods_ID;
    }

    public void setGoods_ID(int goods_ID) {
        Goods_ID = goods_ID;
    }

    /**
     * Returns the boxed value as stored, null included; callers doing double math must null-check
     * it first.
     */
    public Double getSumMoney() {
        return SumMoney;
    }

    public void setSumMoney(Double sumMoney) {
        SumMoney = sumMoney;
    }

    public int getGoods_Number() {
        return Goods_Number;
    }

    public void setGoods_Number(int goods_Number) {
        Goods_Number = goods_Number;
    }


    public int getCategory1() {
        return Category1;
    }

    public void setCategory1(int category1) {
        Category1 = category1;
    }

    public int getCategory2() {
        return Category2;
    }

    public void setCategory2(int category2) {
        Category2 = category2;
    }

    public int getCategory3() {
        return Category3;
    }

    public void setCategory3(int category3) {
        Category3 = category3;
    }

    public int getSSID() {
        return SSID;
    }

    public void setSSID(int SSID) {
        this.SSID = SSID;
    }

    public String getGoodsImage() {
        return GoodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        GoodsImage = goodsImage;
    }

    public String getGoods_Name() {
        return Goods_Name;
    }

    public void setGoods_Name(String goods_Name) {
        Goods_Name = goods_Name;
    }

    public String getGoods_Namebig() {
        return Goods_Namebig;
    }

    public void setGoods_Namebig(String goods_Namebig) {
        Goods_Namebig = goods_Namebig;
    }

    /**
     * Like getSumMoney, this may return null when no discount was set.
     */
    public Double getGoods_Discount() {
        return Goods_Discount;
    }

    public void setGoods_Discount(Double goods_Discount) {
        Goods_Discount = goods_Discount;
    }
}
