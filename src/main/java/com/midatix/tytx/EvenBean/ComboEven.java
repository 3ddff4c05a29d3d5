/*
 * Event object carrying one goods id string, held in the public Goodsid field.
 */
package com.midatix.tytx.EvenBean;

public class ComboEven {
    public String Goodsid;
    public ComboEven(){}
    public ComboEven(String id){ this.Goodsid = id; }
    public String getGoodsid() {
        return Goodsid;
    }
    public void setGoodsid(String goodsid) {
        Goodsid = goodsid;
    }
}
