/*
 * Holds one coupon record as a mutable data holder, with its ids, range, threshold and value
 * fields as ints and its codes, state, channel and timestamps as Strings. Every field is public
 * and also has a plain getter and setter, so direct field access and accessor calls read and write
 * the same storage. No method validates, converts or derives anything, and no constructor is
 * declared. A new instance therefore starts with 0 in its ints and null in its Strings until a
 * caller sets them.
 */
package com.midatix.tytx.bean;

public class BeanOfCoupon {

    /**
     * The public fields start with a capital letter, but JavaBeans introspection takes property
     * names from the accessors, so getCouponsID gives couponsID. Code that maps by field and code
     * that maps by accessor will see different key spellings.
     */
    public int CouponsID;
    public  int CouponsType;
    public  int CouponsRange;
    public  int CouponsRangeID;
    public  int Range;
    public  int RangeID;
    public  int Conditions;
    public  int Basic;
    public  int Min;
    public  int Max;
    public String  Payment;
    /**
     * Unlike its neighbours, this field starts with a lowercase letter, so setValue needs this. to
     * tell the field apart from its same-named parameter.
     */
    public int value;

    public String CouponsNo;
    public String CouponsCode;
    public String state;
    public String channel;
    /**
     * Also lowercase, so setUserid uses this. to reach the field. An instance that is never given
     * a user id reports 0, which looks the same as a stored id of 0.
     */
    public int userid;
    /**
     * Times are kept as raw Strings. Nothing here parses them or checks that StartTime comes
     * before EndTime, so format and order depend on whoever fills the object.
     */
    public String CreateTime;
    public String Publisher;
    public String UpdateTime;
    public String StartTime;// 开始时间
    public String EndTime;// 结束时间

    /**
     * Any int is accepted for Effective. 0 is both the default and a storable value, so an unset
     * flag cannot be told apart from one set to 0.
     */
    public int Effective;
    public String Remarks; // 备注

    public int getCouponsID() {
        return CouponsID;
    }

    public void setCouponsID(int couponsID) {
        // The parameter differs from the field only in case, so the bare name on the left resolves
        // to the field without this.
        CouponsID = couponsID;
    }

    public int getCouponsType() {
        return CouponsType;
    }

    public void setCouponsType(int couponsType) {
        CouponsType = couponsType;
    }

    public int getCouponsRange() {
        return CouponsRange;
    }

    public void setCouponsRange(int couponsRange) {
        CouponsRange = couponsRange;
    }

    public int getCouponsRangeID() {
        return CouponsRangeID;
    }

    public void setCouponsRangeID(int couponsRangeID) {
        CouponsRangeID = couponsRangeID;
    }

    public int getRange() {
        return Range;
    }

    public void setRange(int range) {
        Range = range;
    }

    public int getRangeID() {
        return RangeID;
    }

    public void setRangeID(int rangeID) {
        RangeID = rangeID;
    }

    public int getConditions() {
        return Conditions;
    }

    public void setConditions(int conditions) {
        Conditions = conditions;
    }

    public int getBasic() {
        return Basic;
    }

    public void setBasic(int basic) {
        Basic = basic;
    }

    public int getMin() {
        return Min;
    }

    public void setMin(int min) {
        Min = min;
    }

    public int getMax() {
        return Max;
    }

    public void setMax(int max) {
        Max = max;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getCouponsNo() {
        return CouponsNo;
    }

    public void setCouponsNo(String couponsNo) {
        CouponsNo = couponsNo;
    }

    public String getCouponsCode() {
        return CouponsCode;
    }

    public void setCouponsCode(String couponsCode) {
        CouponsCode = couponsCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getEffective() {
        return Effective;
    }

    public void setEffective(int effective) {
        Effective = effective;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
