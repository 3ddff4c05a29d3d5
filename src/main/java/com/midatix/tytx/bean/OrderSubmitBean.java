/*
 * Reply to an order submission: the order id and its amount as a long.
 */
package com.midatix.tytx.bean;

public class OrderSubmitBean {
    public String OrderId;//订单号
    public long Amount;//金额(分)

    public String getOrderId() {
        return OrderId;
    }

    public long getAmount() {
        return Amount;
    }
}
