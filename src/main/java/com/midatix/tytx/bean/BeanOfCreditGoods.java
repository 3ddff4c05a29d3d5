/*
 * Carries one credit-goods record between layers, using private fields with getter/setter pairs.
 * Prices are doubles, stock, count and limit are ints, and times are Strings. It implements
 * Serializable without declaring serialVersionUID, so Java computes that id from the class
 * structure. Any field or method change alters the id, and streams written earlier can then no
 * longer be read. The deletion flag has two accessor pairs over one field.
 */
package com.midatix.tytx.bean;

import java.io.Serializable;

public class BeanOfCreditGoods implements Serializable {

    public int getCreditGoodId() {
        return CreditGoodId;
    }

    public void setCreditGoodId(int creditGoodId) {
        CreditGoodId = creditGoodId;
    }

    private int CreditGoodId;
    private int SSId;
    private String CreditGoodTitle;
    private String GoodImage;
    private String GoodImages;
    private double CreditPrice;
    private double RealGoodPrice;
    /**
     * CreditStock, CreditCount and CreditLimit are stored as given. Nothing here keeps the count
     * within the stock or the limit, or rejects negative numbers.
     */
    private int CreditStock;
    private int CreditCount;
    private int CreditLimit;
    private String CreateTime;
    private String UpdateTime;
    private String BeginTime;
    private String EndTime;
    private int CreditGoodState;
    /**
     * The flag reads false until a setter is called. Introspection sees two properties here, both
     * reading and writing this one field: isIsDel/setIsDel form isDel, and isDel/setDel form del.
     */
    private boolean IsDel;
    public int getSSId() {
        return SSId;
    }

    public void setSSId(int SSId) {
        this.SSId = SSId;
    }

    /**
     * Returns the same field as isDel(), so both pairs must be kept in step if the field is
     * renamed.
     */
    public boolean isIsDel() {
        return IsDel;
    }

    public void setIsDel(boolean IsDel) {
        this.IsDel = IsDel;
    }

    public int getCreditCount() {
        return CreditCount;
    }

    public void setCreditCount(int CreditCount) {
        this.CreditCount = CreditCount;
    }
    public double getCreditPrice() {
        return CreditPrice;
    }
    public void setCreditPrice(double CreditPrice) {
        this.CreditPrice = CreditPrice;
    }

    /**
     * The second accessor pair over IsDel. setDel(true) is seen at once by isIsDel().
     */
    public boolean isDel() {
        return IsDel;
    }

    public void setDel(boolean del) {
        IsDel = del;
    }

    public String getCreditGoodTitle() {
        return CreditGoodTitle;
    }

    public void setCreditGoodTitle(String creditGoodTitle) {
        CreditGoodTitle = creditGoodTitle;
    }

    public double getRealGoodPrice() {
        return RealGoodPrice;
    }

    public void setRealGoodPrice(double realGoodPrice) {
        RealGoodPrice = realGoodPrice;
    }

    public int getCreditStock() {
        return CreditStock;
    }

    public void setCreditStock(int creditStock) {
        CreditStock = creditStock;
    }

    public int getCreditLimit() {
        return CreditLimit;
    }

    public void setCreditLimit(int creditLimit) {
        CreditLimit = creditLimit;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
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

    public String getGoodImage() {
        return GoodImage;
    }

    public void setGoodImage(String goodImage) {
        GoodImage = goodImage;
    }

    public String getGoodImages() {
        return GoodImages;
    }

    public void setGoodImages(String goodImages) {
        GoodImages = goodImages;
    }

    public int getCreditGoodState() {
        return CreditGoodState;
    }

    public void setCreditGoodState(int creditGoodState) {
        CreditGoodState = creditGoodState;
    }
}
