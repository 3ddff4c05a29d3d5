/*
 * Models a goods detail as a tree of mutable holders. The outer object carries shop info, the
 * goods branch, optional seckill and special-sale data, a time string, a type code and collect
 * state. The shop branch wraps a BeanOfSupplier with delivery text and three int averages, while
 * the goods branch joins attributes, basic goods info and a list of BeanOFGoodsPrice. Every nested
 * type is a non-static inner class, so each instance is tied to an enclosing BeanOfgoodsDetail and
 * must be created through one, as in detail.new BeanOfShopInfo(). Setters store the given
 * reference itself.
 */
package com.midatix.tytx.bean;

import com.midatix.tytx.activity.BeanOFGoodsPrice;

import java.util.List;

/**
 * 商品详情
 * 
 */
public class BeanOfgoodsDetail {

    /** 店铺信息 */
    public BeanOfShopInfo ShopsInfo;

    /**
     * SystemTime is plain text that nothing here parses, so comparing it with the sale BeginTime
     * or EndTime strings needs parsing elsewhere.
     */
    public String SystemTime;

    /**
     * This Type belongs to the outer detail and is separate from the Type field inside
     * BeanOfGTSeckill; neither value is interpreted in this class.
     */
    public int Type;

    public boolean IsCollect;

    public int CollectID;

    /**
     * Object-typed fields such as this one start as null and stay null unless set, so reading
     * goods or prices through it needs a null check.
     */
    public BeanOFAllGoods GoodsDetails_new;

    /**
     * Like T_SpecialSales, this stays null unless a setter assigns it, so code reading sale terms
     * must handle its absence.
     */
    public BeanOfGTSeckill seckillInfo;

    public BeanOfGTSpecialSales T_SpecialSales;

    public BeanOfShopInfo getShopsInfo() {
        return ShopsInfo;
    }

    public void setShopsInfo(BeanOfShopInfo shopsInfo) {
        ShopsInfo = shopsInfo;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * The boolean IsCollect is exposed as isCollect and setCollect, so JavaBean-style tools see a
     * property named collect rather than IsCollect.
     */
    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean isCollect) {
        IsCollect = isCollect;
    }

    public int getCollectID() {
        return CollectID;
    }

    public void setCollectID(int collectID) {
        CollectID = collectID;
    }

    public BeanOFAllGoods getGoodsDetails_new() {
        return GoodsDetails_new;
    }

    public void setGoodsDetails_new(BeanOFAllGoods goodsDetails_new) {
        GoodsDetails_new = goodsDetails_new;
    }

    public BeanOfGTSeckill getSeckillInfo() {
        return seckillInfo;
    }

    public void setSeckillInfo(BeanOfGTSeckill seckillInfo) {
        this.seckillInfo = seckillInfo;
    }

    /**
     * The underscore in T_SpecialSales carries into the accessor names getT_SpecialSales and
     * setT_SpecialSales.
     */
    public BeanOfGTSpecialSales getT_SpecialSales() {
        return T_SpecialSales;
    }

    public void setT_SpecialSales(BeanOfGTSpecialSales t_SpecialSales) {
        T_SpecialSales = t_SpecialSales;
    }

    /**
     * Special-sale terms: begin and end times and the price as Strings, with purchase limits and
     * stock as ints. As an inner class, each instance keeps a hidden reference to the
     * BeanOfgoodsDetail that created it.
     */
    public class BeanOfGTSpecialSales {

        public int SpecialSaleId;
        public String BeginTime;
        public String EndTime;
        /**
         * SpecialPrice is a String while BeanOfGTSeckill keeps SecPrice as a double, so code
         * handling both prices must parse this one first.
         */
        public String SpecialPrice;
        /**
         * Nothing here checks MinLimitCount against MaxLimitCount; a minimum larger than the
         * maximum is stored as given.
         */
        public int MaxLimitCount;
        public int MinLimitCount;
        public int LimitBuyTimes;
        public int SpecialStockCount;

        public int getSpecialSaleId() {
            return SpecialSaleId;
        }

        public void setSpecialSaleId(int specialSaleId) {
            SpecialSaleId = specialSaleId;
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

        public String getSpecialPrice() {
            return SpecialPrice;
        }

        public void setSpecialPrice(String specialPrice) {
            SpecialPrice = specialPrice;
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

        public int getLimitBuyTimes() {
            return LimitBuyTimes;
        }

        public void setLimitBuyTimes(int limitBuyTimes) {
            LimitBuyTimes = limitBuyTimes;
        }

        public int getSpecialStockCount() {
            return SpecialStockCount;
        }

        public void setSpecialStockCount(int specialStockCount) {
            SpecialStockCount = specialStockCount;
        }

    }

    /**
     * Seckill terms with their own Type, State, prices, counts and time strings. LimitBuyTimes and
     * SecGoodsTimes are declared after some accessors that use them, which Java allows because
     * field order within a class does not limit method access.
     */
    public class BeanOfGTSeckill {

        public int SecSaleId;
        public String BeginTime;
        public String EndTime;
        public int SsId;
        public int Type;
        /**
         * SecPrice is the only price field in this file held as a double rather than a String.
         */
        public double SecPrice;
        /**
         * SecMinCount and SecMaxCount are stored independently; no check keeps the minimum at or
         * below the maximum.
         */
        public int SecMaxCount;
        public int SecMinCount;
        public int SecSales;
        public int State;
        public String ActivityTime;

        public int getLimitBuyTimes() {
            return LimitBuyTimes;
        }

        public void setLimitBuyTimes(int limitBuyTimes) {
            LimitBuyTimes = limitBuyTimes;
        }

        /**
         * This LimitBuyTimes is separate from the field of the same name in BeanOfGTSpecialSales;
         * the two types share no parent, so each is read through its own accessors.
         */
        public int LimitBuyTimes;
        
        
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

        public int getSecSaleId() {
            return SecSaleId;
        }

        public void setSecSaleId(int secSaleId) {
            SecSaleId = secSaleId;
        }

        public int getSsId() {
            return SsId;
        }

        public void setSsId(int ssId) {
            SsId = ssId;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public double getSecPrice() {
            return SecPrice;
        }

        public void setSecPrice(double secPrice) {
            SecPrice = secPrice;
        }

        public int getSecMaxCount() {
            return SecMaxCount;
        }

        public void setSecMaxCount(int secMaxCount) {
            SecMaxCount = secMaxCount;
        }

        public int getSecSales() {
            return SecSales;
        }

        public void setSecSales(int secSales) {
            SecSales = secSales;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public String getActivityTime() {
            return ActivityTime;
        }

        public void setActivityTime(String activityTime) {
            ActivityTime = activityTime;
        }

        public int getSecMinCount() {
            return SecMinCount;
        }

        public void setSecMinCount(int secMinCount) {
            SecMinCount = secMinCount;
        }

        public int SecGoodsTimes;
        
        public int getSecGoodsTimes() {
            return SecGoodsTimes;
        }

        public void setSecGoodsTimes(int secGoodsTimes) {
            SecGoodsTimes = secGoodsTimes;
        }



    }

    /**
     * Groups goods attributes, basic goods info and the price list into the goods branch of the
     * detail.
     */
    public class BeanOFAllGoods {
        public BeanOfGoodAttributes goodsAttributes;

        public BeanOfGoodAttributes getGoodsAttributes() {
            return goodsAttributes;
        }

        public void setGoodsAttributes(BeanOfGoodAttributes goodsAttributes) {
            this.goodsAttributes = goodsAttributes;
        }

        public BeanOfGoodsInfo getGoods() {
            return goods;
        }

        public void setGoods(BeanOfGoodsInfo goods) {
            this.goods = goods;
        }

        public List<BeanOFGoodsPrice> getPrices() {
            return prices;
        }

        /**
         * The caller's list is stored itself, not copied, so later changes to that list show
         * through getPrices.
         */
        public void setPrices(List<BeanOFGoodsPrice> prices) {
            this.prices = prices;
        }

        /** 商品基础信息 */
        public BeanOfGoodsInfo goods;

        /**
         * prices starts as null, not as an empty list, so iterating it needs a null check when it
         * was never set.
         */
        public List<BeanOFGoodsPrice> prices;
    }

    /**
     * Goods attributes kept as raw values: text for names, times, addresses and descriptions, and
     * ints for the return, minimum-buy and property-type values. Most fields are declared after
     * their accessors.
     */
    public class BeanOfGoodAttributes {

        /** 生产厂家 */
        public String CompanyName;
        /** 生产编号 */
        public String ProduceNum;
        /** 是否可以退货 */
        public int IsReturn;

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getProduceNum() {
            return ProduceNum;
        }

        public void setProduceNum(String produceNum) {
            ProduceNum = produceNum;
        }

        /**
         * IsReturn is an int rather than a boolean, and no value of it is interpreted here.
         */
        public int getIsReturn() {
            return IsReturn;
        }

        public void setIsReturn(int isReturn) {
            IsReturn = isReturn;
        }

        public String getPropertyName() {
            return PropertyName;
        }

        public void setPropertyName(String propertyName) {
            PropertyName = propertyName;
        }

        public int getPropertyType() {
            return PropertyType;
        }

        public void setPropertyType(int propertyType) {
            PropertyType = propertyType;
        }

        public String getPublishAddress() {
            return PublishAddress;
        }

        public void setPublishAddress(String publishAddress) {
            PublishAddress = publishAddress;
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

        /** 最小购买量 */
        public int MinBuyCount;

        /**
         * An unset MinBuyCount reads as 0, and nothing here rejects 0 or negative values.
         */
        public int getMinBuyCount() {
            return MinBuyCount;
        }

        public void setMinBuyCount(int minBuyCount) {
            MinBuyCount = minBuyCount;
        }

        public String getReturnDesc() {
            return ReturnDesc;
        }

        public void setReturnDesc(String returnDesc) {
            ReturnDesc = returnDesc;
        }

        /** 退货说明 */
        public String ReturnDesc;

        /** 属性名称 */
        public String PropertyName;
        /**
         * PropertyType is an int whose values get no meaning in this class.
         */
        public int PropertyType;
        /** 发布地址 */
        public String PublishAddress;
        /** 发布时间 */
        public String PublishTime;
        /** 有效期 */
        public String QualityTime;
    }

    /**
     * Shop data for the detail: the supplier record plus delivery text and three averages. The
     * averages are ints, so they hold only whole numbers; a value such as 4.6 has to be converted
     * before it can be stored.
     */
    public class BeanOfShopInfo {
        /**
         * setShop stores the given BeanOfSupplier reference, so changes made through either
         * reference are seen by both.
         */
        public BeanOfSupplier shop;

        public String DeliveryConditions;

        public int AvrQuality;

        public int AvrPackage;

        public int AvrServer;

        public BeanOfSupplier getShop() {
            return shop;
        }

        public void setShop(BeanOfSupplier shop) {
            this.shop = shop;
        }

        public String getDeliveryConditions() {
            return DeliveryConditions;
        }

        public void setDeliveryConditions(String deliveryConditions) {
            DeliveryConditions = deliveryConditions;
        }

        public int getAvrQuality() {
            return AvrQuality;
        }

        public void setAvrQuality(int avrQuality) {
            AvrQuality = avrQuality;
        }

        public int getAvrPackage() {
            return AvrPackage;
        }

        public void setAvrPackage(int avrPackage) {
            AvrPackage = avrPackage;
        }

        public int getAvrServer() {
            return AvrServer;
        }

        public void setAvrServer(int avrServer) {
            AvrServer = avrServer;
        }

    }

}
