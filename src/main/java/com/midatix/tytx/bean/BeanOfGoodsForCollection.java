/*
 * Describes one collected goods entry for a user. Its ids, collect and delete flags, title, image,
 * specifications, unit, price, state and timestamps are all Strings, and it adds two int counts.
 * Fields are private and exposed only through getter/setter pairs. An IDList String sits beside
 * the single ID, and nothing here relates the two or parses either.
 */
package com.midatix.tytx.bean;

public class BeanOfGoodsForCollection {
    private String ID;
    private String GoodsID;
    private String UserID;
    /**
     * IsCollect and IsDel are Strings rather than booleans, so the accepted values are whatever
     * text the caller uses, and null means unset.
     */
    private String IsCollect;
    private String Time;
    private String IsDel;// 是否删除的状态
    private String Title;
    private String Image;
    private String Specifications;
    /**
     * The accessors for this field are getScount/setScount, so introspection names the property
     * scount, unlike SCount in BeanOfGoods and BeanOfGoodsForSpecial.
     */
    private String Scount;
    private String Unit;
    private String State;
    private String IDList;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        // Introspection keeps ID and IDList capitalized because their first two letters are
        // uppercase.
        this.ID = ID;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(String isCollect) {
        IsCollect = isCollect;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String isDel) {
        IsDel = isDel;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public String getScount() {
        return Scount;
    }

    public void setScount(String scount) {
        Scount = scount;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    private String Price;
    private String UpdateTime;

    public String getIDList() {
        return IDList;
    }

    public void setIDList(String IDList) {
        this.IDList = IDList;
    }

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public int getMINCOUNT() {
        return MINCOUNT;
    }

    public void setMINCOUNT(int MINCOUNT) {
        this.MINCOUNT = MINCOUNT;
    }

    /**
     * These all-caps names pass through introspection unchanged as COUNT and MINCOUNT. Both read 0
     * until set, and nothing here keeps MINCOUNT at or below COUNT.
     */
    private int COUNT;
    private int MINCOUNT;


}
