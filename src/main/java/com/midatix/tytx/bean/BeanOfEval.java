/*
 * Holds one evaluation tied to an order and product, with user and SSID identifiers, the
 * evaluation text and time, and quality, package, credibility and delivery-speed values. It also
 * holds a reply with its id and time, and two status values. Every field, including ids and times,
 * is a String, so no numeric or date checking happens here and an unset field reads null. Fields
 * are private and reached only through the getter/setter pairs declared above them.
 */
package com.midatix.tytx.bean;

public class BeanOfEval {


    /**
     * The accessors come before the fields they use. This compiles because Java resolves field
     * names across the whole class body.
     */
    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getEvaluationtxt() {
        return Evaluationtxt;
    }

    public void setEvaluationtxt(String evaluationtxt) {
        Evaluationtxt = evaluationtxt;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getQuality() {
        return Quality;
    }

    public void setQuality(String quality) {
        Quality = quality;
    }

    public String getPackage() {
        return Package;
    }

    /**
     * package is a Java keyword, so the parameter is named aPackage. getPackage/setPackage still
     * give introspection a property called package.
     */
    public void setPackage(String aPackage) {
        Package = aPackage;
    }

    public String getCredibility() {
        return credibility;
    }

    /**
     * This field is lowercase unlike the others, so the setter needs this. to reach it past the
     * same-named parameter.
     */
    public void setCredibility(String credibility) {
        this.credibility = credibility;
    }

    public String getDeliverySpeed() {
        return DeliverySpeed;
    }

    public void setDeliverySpeed(String deliverySpeed) {
        DeliverySpeed = deliverySpeed;
    }

    public String getReplyID() {
        return ReplyID;
    }

    public void setReplyID(String replyID) {
        ReplyID = replyID;
    }

    public String getReply() {
        return Reply;
    }

    public void setReply(String reply) {
        Reply = reply;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public String getWhether() {
        return Whether;
    }

    public void setWhether(String whether) {
        Whether = whether;
    }

    /**
     * Whether and Delete hold text rather than booleans, so callers compare strings, and null
     * means the value was never set.
     */
    public String getDelete() {
        return Delete;
    }

    public void setDelete(String delete) {
        Delete = delete;
    }

    private String OrderNumber;//就是订单号
    private String ProductID;
    private String UserID;
    private String UserName;
    private String SSID;
    private String Evaluationtxt;
    private String EvaluationTime;
    private String Quality;
    private String Package;
    private String credibility;
    private String DeliverySpeed;
    private String ReplyID;
    private String Reply;
    private String ReplyTime;
    private String Whether;
    private String Delete;
}
