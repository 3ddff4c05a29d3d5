/*
 * Home-page item filled from the reply by field name, so each public field must keep the server's
 * key spelling. Money and Specifications stay text rather than numbers.
 */
package com.midatix.tytx.bean;

public class BeanOfHotGoods {
    public int Type;//1商品 2网页 3分类
    public String ID;
    public String Link;
    public String CateID;
    public String Image;
    public String GoodName;
    public String Money;
    public String Specifications;

    public int getType() {
        return Type;
    }

    public String getID() {
        return ID;
    }

    public String getLink() {
        return Link;
    }

    public String getCateID() {
        return CateID;
    }

    public String getImage() {
        return Image;
    }

    public String getGoodName() {
        return GoodName;
    }

    public String getMoney() {
        return Money;
    }

    public String getSpecifications() {
        return Specifications;
    }
}
