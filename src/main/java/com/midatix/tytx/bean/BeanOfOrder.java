/*
 * One order as the server lists it, with money and times kept as strings. State and PjNum are
 * plain ints with no meaning fixed here. CreateTime must have its wrapped milliseconds parsed
 * before it can be shown as a date.
 */
package com.midatix.tytx.bean;

public class BeanOfOrder {
    public String ID;
    public int State;
    public String ShopName;
    public String SaleAmount;
    public String OrderNumber;
    public String Remark;
    public int PjNum;
    public String CreateTime;// /Date(毫秒数)/

    public String getID() {
        return ID;
    }

    public int getState() {
        return State;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getSaleAmount() {
        return SaleAmount;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public int getPjNum() {
        return PjNum;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
