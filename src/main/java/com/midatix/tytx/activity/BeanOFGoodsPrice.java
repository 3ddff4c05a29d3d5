/*
 * Plain holder for one goods price with a minimum and maximum count, a user level and a price
 * type. The fields are public and also have getters and setters, so either way reads and writes
 * the same values.
 */
package com.midatix.tytx.activity;

public class BeanOFGoodsPrice {

    public double GoodPrice;
    public int MinCount;
    public int MaxCount;
    public int UserLevel;
    public int PriceType;

    public double getGoodPrice() {
        return GoodPrice;
    }

    public void setGoodPrice(double goodPrice) {
        GoodPrice = goodPrice;
    }

    public int getMinCount() {
        return MinCount;
    }

    public void setMinCount(int minCount) {
        MinCount = minCount;
    }

    public int getMaxCount() {
        return MaxCount;
    }

    public void setMaxCount(int maxCount) {
        MaxCount = maxCount;
    }

    public int getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(int userLevel) {
        UserLevel = userLevel;
    }

    public int getPriceType() {
        return PriceType;
    }

    public void setPriceType(int priceType) {
        PriceType = priceType;
    }
}
