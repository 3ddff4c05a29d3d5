/*
 * Plain data holder for one ad record. Every field except Result is public and has a matching
 * getter and setter; AdWhere has only a setter. Int fields read 0 and String fields read null
 * until something sets them, so a 0 ID or order cannot be told apart from an unset one. The last
 * five fields carry area, user type, level, label and title.
 */
package com.midatix.tytx.bean;

/**
 * 广告实体
 */
public class ADOfBean {
    /**
     * SsId is a String here, while BeanOfActivityjson and BeanOfCombo store their SSID as an int,
     * so comparing them needs a conversion.
     */
    public String SsId;
    public String AdName;
    public int AdType;
    public int AdTypeId;
    public String AdPlace;
    public int AdPlaceOrder;
    public String AdImg;
    public int ID;
    /**
     * There is no getter for AdWhere; read the public field directly after setAdWhere.
     */
    public int AdWhere;
    public String LinkAddress;
    /**
     * CateID and MergeID are Strings, while GoodID and ShopID are ints; BeanOfComboAll keeps
     * MergeID as an int, so matching a combo to this ad needs a conversion.
     */
    public String CateID;
    public int GoodID;
    public int ShopID;
    public String keyWords;
    public String MergeID;
    /**
     * Result is the only private field, reachable only through getResult and setResult, and it
     * reads 0 until set.
     */
    private int Result;
    public int OnlyNumber;
    public String Area;//地区
    public int UserType;//用户类型
    public int UserTypeLevel;//用户层次
    public int Userlabel;//用户标签
    public String title;//标题


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getSsId() {
        return SsId;
    }

    public void setSsId(String ssId) {
        SsId = ssId;
    }

    public String getAdName() {
        return AdName;
    }

    public void setAdName(String adName) {
        AdName = adName;
    }

    public int getAdType() {
        return AdType;
    }

    public void setAdType(int adType) {
        AdType = adType;
    }

    public int getAdTypeId() {
        return AdTypeId;
    }

    public void setAdTypeId(int adTypeId) {
        AdTypeId = adTypeId;
    }

    public String getAdPlace() {
        return AdPlace;
    }

    public void setAdPlace(String adPlace) {
        AdPlace = adPlace;
    }

    public int getAdPlaceOrder() {
        return AdPlaceOrder;
    }

    public void setAdPlaceOrder(int adPlaceOrder) {
        AdPlaceOrder = adPlaceOrder;
    }

    public String getAdImg() {
        return AdImg;
    }

    public void setAdImg(String adImg) {
        AdImg = adImg;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setAdWhere(int adWhere)
    {
        AdWhere = adWhere;
    }

    public String getLinkAddress() {
        return LinkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        LinkAddress = linkAddress;
    }

    public String getCateID() {
        return CateID;
    }

    public void setCateID(String cateID) {
        CateID = cateID;
    }

    public int getGoodID() {
        return GoodID;
    }

    public void setGoodID(int goodID) {
        GoodID = goodID;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getMergeID() {
        return MergeID;
    }

    public void setMergeID(String mergeID) {
        MergeID = mergeID;
    }

    public int getOnlyNumber() {
        return OnlyNumber;
    }

    public void setOnlyNumber(int onlyNumber) {
        OnlyNumber = onlyNumber;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getUserTypeLevel() {
        return UserTypeLevel;
    }

    public void setUserTypeLevel(int userTypeLevel) {
        UserTypeLevel = userTypeLevel;
    }

    public int getUserlabel() {
        return Userlabel;
    }

    public void setUserlabel(int userlabel) {
        Userlabel = userlabel;
    }
}
