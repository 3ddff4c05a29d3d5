/*
 * Carries one user's wallet figures, identity and pay password as public mutable fields; each
 * accessor reads or writes its field directly, with no validation. The class keeps no relation
 * between Balance, AvailableMoney and FrozenMoney, so any consistency between them depends on
 * whoever sets them. It declares the same fields and accessors as BeanOfUserBalance, yet neither
 * type extends the other, so one cannot be passed where the other is expected.
 */
package com.midatix.tytx.bean;

/**
 * 用户钱包信息
 * 
 */
public class BeanOfWallet {
    /** '钱包余额' */
    public double Balance;
    /** '可用余额' */
    public double AvailableMoney;
    /** 冻结金额 */
    public double FrozenMoney;
    /** '最后更新时间' */
    public String LastTime;
    /** 用户名 */
    public String UserName;
    /** '用户ID' */
    public int UserID;

    /** 支付密码 */
    public String PayPassword;

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getAvailableMoney() {
        return AvailableMoney;
    }

    public void setAvailableMoney(double availableMoney) {
        AvailableMoney = availableMoney;
    }

    public double getFrozenMoney() {
        return FrozenMoney;
    }

    public void setFrozenMoney(double frozenMoney) {
        FrozenMoney = frozenMoney;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getPayPassword() {
        return PayPassword;
    }

    public void setPayPassword(String payPassword) {
        PayPassword = payPassword;
    }

}
