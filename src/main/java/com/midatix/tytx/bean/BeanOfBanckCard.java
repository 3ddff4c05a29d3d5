/*
 * Serializable holder for bank card details, so a whole instance can be put into an Intent or
 * Bundle extra. All fields are private and reached through their accessors.
 */
package com.midatix.tytx.bean;

import java.io.Serializable;

public class BeanOfBanckCard implements Serializable {
    //银行卡信息
    private String Area;
    private String Bank;
    /**
     * Card and ID numbers are kept as Strings, which keeps leading zeros and lengths beyond the
     * int range.
     */
    private String BankCardNumber;
    private String DepositBank;
    private String IDCardNumber;
    private String Name;
    /**
     * BankCardID and UserID are ints and read 0 until set, which looks the same as an explicit 0.
     */
    private int BankCardID;
    private int UserID;

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    public String getBankCardNumber() {
        return BankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        BankCardNumber = bankCardNumber;
    }

    public String getDepositBank() {
        return DepositBank;
    }

    public void setDepositBank(String depositBank) {
        DepositBank = depositBank;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getBankCardID() {
        return BankCardID;
    }

    public void setBankCardID(int bankCardID) {
        BankCardID = bankCardID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
