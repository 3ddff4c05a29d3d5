/*
 * Groups cart contents by shop: the shop's id, name, minimum price and working hours, its goods in
 * gl, plus a selection flag, close and time state, and mandatory entries. All fields are private
 * and exposed only through accessors. select is a plain boolean that callers toggle with
 * setSelect.
 */
package com.midatix.tytx.bean;

import java.util.List;

/**
 * 购物车商家汇总
 */
public class BeanOfCart {

    /**
     * ID and ShopID are Strings here, unlike the int ShopID in ADOfBean and BeanOfCombo, so
     * cross-matching needs a conversion.
     */
    private String ID;
    private String ShopID;
    private String ShopName;
    private double ShopMinPrice;
    /**
     * Working hours are kept as raw strings; nothing in this class parses or compares them.
     */
    private String WorkTimeB;
    private String WorkTimeE;
    /**
     * gl and mandatoryTimes stay null until set, so check them before iterating.
     */
    private List<BeanOfGoodsInCart> gl;
    private int IsClose;
    private boolean select;
    private int mandatoryNum;
    private List<mandatoryModel> mandatoryTimes;
    private int timeState;
    public int getTimeState() {
        return timeState;
    }

    public void setTimeState(int timeState) {
        this.timeState = timeState;
    }

    public int getMandatoryNum() {
        return mandatoryNum;
    }

    public void setMandatoryNum(int mandatoryNum) {
        this.mandatoryNum = mandatoryNum;
    }

    public List<mandatoryModel> getMandatoryTimes() {
        return mandatoryTimes;
    }

    public void setMandatoryTimes(List<mandatoryModel> mandatoryTimes) {
        this.mandatoryTimes = mandatoryTimes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing BeanOfCart and
     * must be created through one, as in cart.new mandatoryModel().
     */
    public class mandatoryModel{

        public int ID;
        public String content;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public double getShopMinPrice() {
        return ShopMinPrice;
    }

    public void setShopMinPrice(double shopMinPrice) {
        ShopMinPrice = shopMinPrice;
    }

    public String getWorkTimeB() {
        return WorkTimeB;
    }

    public void setWorkTimeB(String workTimeB) {
        WorkTimeB = workTimeB;
    }

    public String getWorkTimeE() {
        return WorkTimeE;
    }

    public void setWorkTimeE(String workTimeE) {
        WorkTimeE = workTimeE;
    }

    public int getIsClose() {
        return IsClose;
    }

    public void setIsClose(int isClose) {
        IsClose = isClose;
    }

    public List<BeanOfGoodsInCart> getGl() {
        return gl;
    }

    public void setGl(List<BeanOfGoodsInCart> gl) {
        this.gl = gl;
    }
}
