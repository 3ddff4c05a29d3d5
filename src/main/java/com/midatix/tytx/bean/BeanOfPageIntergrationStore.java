/*
 * One page of points-store goods, plus the server's time sent in the same reply.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfPageIntergrationStore {
    public List<BeanOfCreditGoods> list;
    public String SystemTime;// /Date(毫秒数)/

    public List<BeanOfCreditGoods> getList() {
        return list;
    }

    public String getSystemTime() {
        return SystemTime;
    }
}
