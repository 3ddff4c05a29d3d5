/*
 * Carries one goods listing, with its shop, pricing, activity and collection details, between
 * layers. Fields are public and each also has a getter/setter pair, so both access routes touch
 * the same storage, and no method computes or checks anything. Counts come in two forms: Number,
 * Count, GoodsCount, MinBuyCount and MaxLimitCount are ints, while ActivityCount, LimitBuyTimes,
 * SCount and SumPrice are Strings that callers must parse themselves. The class implements
 * Serializable with no declared serialVersionUID, so changing its fields changes the computed id
 * and stops older serialized forms from loading.
 */
package com.midatix.tytx.bean;

import java.io.Serializable;

public class BeanOfGoods implements Serializable {


    public int getCollectID() {
        return CollectID;
    }

    public void setCollectID(int collectID) {
        CollectID = collectID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public int getUnit() {
        return Unit;
    }

    public void setUnit(int unit) {
        Unit = unit;
    }

    public String getActivityCount() {
        return ActivityCount;
    }

    public void setActivityCount(String activityCount) {
        ActivityCount = activityCount;
    }

    public String getLimitBuyTimes() {
        return LimitBuyTimes;
    }

    public void setLimitBuyTimes(String limitBuyTimes) {
        LimitBuyTimes = limitBuyTimes;
    }

    /**
     * Under JavaBeans introspection, a capitalized field and its accessors produce different
     * names, such as CollectID versus collectID. SCount and BWlink keep their capitals because
     * their second letter is also uppercase.
     */
    public int CollectID;
    public String Description;
    public  int Number;
    public  int Unit;
    public String ActivityCount;
    public String LimitBuyTimes;
    public String ActivityId;
    public int MaxLimitCount;
    public String BWlink;
    /**
     * BeginTime and EndTime are plain Strings, so their format and ordering are whatever the
     * caller supplies.
     */
    public String BeginTime;
    public String EndTime;
    public int GoodsCount;
    public int State;
    public String Specifications;//规格
    public String Title;//产品名称
    public String SCount;
    public String SumPrice;

    public  int GoodsID;
    public  int ActivityType;
    /**
     * ActivityPrice and GoodPrice are independent doubles. Nothing here decides which price
     * applies or links ActivityPrice to ActivityType or PriceType.
     */
    public  double ActivityPrice;
    /**
     * Count and GoodsCount are separate ints with no relation enforced here, and both read 0 until
     * set.
     */
    public  int Count;
    public String Headline;
    public String Image;
    /**
     * MinBuyCount and MaxLimitCount are not checked against each other, so a holder may carry a
     * minimum above the maximum.
     */
    public int  MinBuyCount;
    public double  GoodPrice;
    public int  ShopsID;
    public String ShopName;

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

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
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

    public int getMinBuyCount() {
        return MinBuyCount;
    }

    public void setMinBuyCount(int minBuyCount) {
        MinBuyCount = minBuyCount;
    }

    public double getGoodPrice() {
        return GoodPrice;
    }

    public void setGoodPrice(double goodPrice) {
        GoodPrice = goodPrice;
    }

    public int getShopsID() {
        return ShopsID;
    }

    public void setShopsID(int shopsID) {
        ShopsID = shopsID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public  int PriceType;

    public int getPriceType() {
        return PriceType;
    }

    public void setPriceType(int priceType) {
        PriceType = priceType;
    }

    public int getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(int goodsID) {
        GoodsID = goodsID;
    }

    public int getMaxLimitCount() {
        return MaxLimitCount;
    }

    public void setMaxLimitCount(int maxLimitCount) {
        MaxLimitCount = maxLimitCount;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }



    public String getBWlink() {
        return BWlink;
    }

    public void setBWlink(String BWlink) {
        // The parameter shares the field's name, so this. is needed. Without it, the assignment
        // would only overwrite the parameter.
        this.BWlink = BWlink;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getGoodsCount() {
        return GoodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        GoodsCount = goodsCount;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSCount() {
        return SCount;
    }

    public void setSCount(String SCount) {
        this.SCount = SCount;
    }

    public String getSumPrice() {
        return SumPrice;
    }

    public void setSumPrice(String sumPrice) {
        SumPrice = sumPrice;
    }
}
