/*
 * Holds one supplier's shop record as plain mutable state, with no logic beyond field access. Each
 * field has a getter and a setter that read or write it directly, with no checks, trimming or
 * conversion, so any value, including null, is stored as given and returned unchanged. The fields
 * carry no access modifier, so code in the same package can also read and write them without the
 * accessors. The goods-detail model reuses this type as the shop payload inside its shop-info
 * holder.
 */
package com.midatix.tytx.bean;

/**
 * 供应商信息
 * 
 */
public class BeanOfSupplier {
    /**
     * These identifiers and flags are ints, so an instance whose setters were never called reports
     * 0 rather than an absent value, and a caller cannot tell an unset field from a real 0.
     */
    int ShopsID, UserID, AreaID,SortWeight,IsCollection;

    /**
     * Prices and labels here, such as ShopMinPrice, are kept as text, so any arithmetic or
     * comparison on them needs parsing by the caller; an unset String reads as null.
     */
    String SalesPromotion, ShopName, ShopMinPrice, ShopsCategory, IDCard;

    String Address, OpenTime, Range, Proxy, LinkPerson, Phone,ShopAddressCode,ShopAddressDetail,MobilePhone;
    /**
     * GoodsCount is a String, unlike the int fields above, so a count read from here must be
     * parsed before it can be compared or added.
     */
    String LegalPerson, DispatchingDetail,GoodsCount;

    public String getGoodsCount() {
        return GoodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.GoodsCount = goodsCount;
    }

    public String getDispatchingDetail() {
        return DispatchingDetail;
    }

    public void setDispatchingDetail(String dispatchingDetail) {
        DispatchingDetail = dispatchingDetail;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    /**
     * IsCollection is an int rather than a boolean, so any integer can be stored; the class gives
     * no meaning to particular values.
     */
    public void setIsCollection(int isCollection) {
        IsCollection = isCollection;
    }

    public String getShopAddressCode() {
        return ShopAddressCode;
    }

    public void setShopAddressCode(String shopAddressCode) {
        ShopAddressCode = shopAddressCode;
    }

    public String getShopAddressDetail() {
        return ShopAddressDetail;
    }

    public void setShopAddressDetail(String shopAddressDetail) {
        ShopAddressDetail = shopAddressDetail;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public int getSortWeight() {
        return SortWeight;
    }

    public void setSortWeight(int sortWeight) {
        SortWeight = sortWeight;
    }

    public String getShopsCategory() {
        return ShopsCategory;
    }

    public void setShopsCategory(String shopsCategory) {
        ShopsCategory = shopsCategory;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String iDCard) {
        IDCard = iDCard;
    }

    public String getSalesPromotion() {
        return SalesPromotion;
    }

    public void setSalesPromotion(String salesPromotion) {
        SalesPromotion = salesPromotion;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getLinkPerson() {
        return LinkPerson;
    }

    public void setLinkPerson(String linkPerson) {
        LinkPerson = linkPerson;
    }

    public String getProxy() {
        return Proxy;
    }

    public void setProxy(String proxy) {
        Proxy = proxy;
    }

    public String getRange() {
        return Range;
    }

    public void setRange(String range) {
        Range = range;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getLegalPerson() {
        return LegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        LegalPerson = legalPerson;
    }

    public String getShopMinPrice() {
        return ShopMinPrice;
    }

    public void setShopMinPrice(String shopMinPrice) {
        ShopMinPrice = shopMinPrice;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getShopsID() {
        return ShopsID;
    }

    public void setShopsID(int shopsID) {
        ShopsID = shopsID;
    }

}
