/*
 * Carries one special-sale goods record: sale, shop and goods identifiers, descriptive product
 * data, production and origin details, and the sale's price, limits, stock, schedule and
 * recurrence settings. Fields are private and reached through getter/setter pairs. Nothing
 * validates, parses or derives values, so an unset String reads null and an unset number reads 0.
 * Most values, including ids, the plain price and times, are Strings; SpecialPrice is a double,
 * and MaxLimitCount, MinLimitCount and SpecialStockCount are ints. It implements Serializable with
 * a fixed serialVersionUID, so serialized instances stay readable across compatible field changes
 * as long as that constant is kept.
 */
package com.midatix.tytx.bean;

import java.io.Serializable;

public class BeanOfGoodsForSpecial  implements Serializable {

    /**
     * Keep this value unchanged when adding or removing fields so that earlier serialized
     * instances still deserialize. Changing it makes readers reject old streams with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 545384548455631354L;
    private String SpecialSaleId;
    private String SSID;
    private String GoodsId;
    private String Title;
    private String Specifications;
    private String SCount;
    private String Unit;
    /**
     * Price is a String while SpecialPrice is a double. They are separate values, and nothing here
     * converts one into the other or compares them.
     */
    private String Price;
    private String Image;
    private String Images;
    private String BrandName;
    private String PropertyName;
    private String PropertyType;
    private String PublishAddress;
    private String PublishTime;
    private String QualityTime;
    private String AreaCode;
    private String AreaDetail;
    private String CompanyName;
    private String Barcode;
    private String ProduceNum;
    private String LimitBuyTimes;
    private String NickName;
    private double SpecialPrice;
    /**
     * IsCycle and WeekOfDay are free-form Strings. No format or day range is checked, and nothing
     * here ties them to BeginTime and EndTime.
     */
    private String IsCycle;
    private String WeekOfDay;
    /**
     * Times are unparsed Strings, so a BeginTime later than EndTime is accepted as it is.
     */
    private String BeginTime;
    private String EndTime;
    /**
     * ShopsId and ShopsInfo are separate Strings, and nothing here keeps the info consistent with
     * the id.
     */
    private String ShopsId;
    private String RecommendGoods;// 商城获取推荐商品
    private String ShopsInfo;

    public String getBWlink() {
        return BWlink;
    }

    /**
     * The parameter shadows the field, so this. is required. Introspection keeps the property name
     * BWlink because its first two letters are capitals.
     */
    public void setBWlink(String BWlink) {
        this.BWlink = BWlink;
    }

    private String BWlink;

    public String getSpecialSaleId() {
        return SpecialSaleId;
    }

    public void setSpecialSaleId(String SpecialSaleId) {
        this.SpecialSaleId = SpecialSaleId;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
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

    public int getMaxLimitCount() {
        return MaxLimitCount;
    }

    public void setMaxLimitCount(int maxLimitCount) {
        MaxLimitCount = maxLimitCount;
    }

    public int getMinLimitCount() {
        return MinLimitCount;
    }

    public void setMinLimitCount(int minLimitCount) {
        MinLimitCount = minLimitCount;
    }

    public String getIsCycle() {
        return IsCycle;
    }

    public void setIsCycle(String isCycle) {
        IsCycle = isCycle;
    }

    public String getWeekOfDay() {
        return WeekOfDay;
    }

    public void setWeekOfDay(String weekOfDay) {
        WeekOfDay = weekOfDay;
    }

    /**
     * These are declared apart from the other fields, next to their accessors. Nothing keeps
     * MinLimitCount at or below MaxLimitCount.
     */
    private int MaxLimitCount;
    private int MinLimitCount;

    public String getLimitBuyTimes() {
        return LimitBuyTimes;
    }

    public void setLimitBuyTimes(String limitBuyTimes) {
        LimitBuyTimes = limitBuyTimes;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getAreaDetail() {
        return AreaDetail;
    }

    public void setAreaDetail(String areaDetail) {
        AreaDetail = areaDetail;
    }

    public int getSpecialStockCount() {
        return SpecialStockCount;
    }

    public void setSpecialStockCount(int specialStockCount) {
        SpecialStockCount = specialStockCount;
    }

    /**
     * The stock count starts at 0, and nothing here decrements or bounds it.
     */
    private int SpecialStockCount;

    public String getGoodsId() {
        return GoodsId;
    }

    /**
     * The parameter shares the field name, so this. selects the field. The same pattern applies to
     * the other setters whose parameter matches the field exactly.
     */
    public void setGoodsId(String GoodsId) {
        this.GoodsId = GoodsId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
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

    public void setSpecifications(String Specifications) {
        this.Specifications = Specifications;
    }

    public String getSCount() {
        return SCount;
    }

    public void setSCount(String SCount) {
        this.SCount = SCount;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public double getSpecialPrice() {
        return SpecialPrice;
    }

    public void setSpecialPrice(double specialPrice) {
        SpecialPrice = specialPrice;
    }

    public String getShopsId() {
        return ShopsId;
    }

    public void setShopsId(String ShopsId) {
        this.ShopsId = ShopsId;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPropertyType() {
        return PropertyType;
    }

    public void setPropertyType(String propertyType) {
        PropertyType = propertyType;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getQualityTime() {
        return QualityTime;
    }

    public void setQualityTime(String qualityTime) {
        QualityTime = qualityTime;
    }

    public String getPublishAddress() {
        return PublishAddress;
    }

    public void setPublishAddress(String PublishAddress) {
        this.PublishAddress = PublishAddress;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public String getProduceNum() {
        return ProduceNum;
    }

    public void setProduceNum(String ProduceNum) {
        this.ProduceNum = ProduceNum;
    }

    public String getRecommendGoods() {
        return RecommendGoods;
    }

    public void setRecommendGoods(String RecommendGoods) {
        this.RecommendGoods = RecommendGoods;
    }

    public String getShopsInfo() {
        return ShopsInfo;
    }

    public void setShopsInfo(String ShopsInfo) {
        this.ShopsInfo = ShopsInfo;
    }

    /**
     * A static accessor for serialVersionUID. Introspection ignores static methods, so it adds no
     * bean property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
