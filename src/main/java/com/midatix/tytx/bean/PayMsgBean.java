/*
 * Pairs an int identifier with a double total as public fields with direct getters and setters.
 */
package com.midatix.tytx.bean;

public class PayMsgBean {
   public int onlinID;
   public double moneyAll;
public int getOnlinID() {
    return onlinID;
}
public void setOnlinID(int onlinID) {
    this.onlinID = onlinID;
}
public double getMoneyAll() {
    return moneyAll;
}
public void setMoneyAll(double moneyAll) {
    this.moneyAll = moneyAll;
}

}
