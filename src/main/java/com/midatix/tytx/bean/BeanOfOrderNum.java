/*
 * Holds six order counts, one per status. Each is an int that starts at 0 and can be read and
 * written through plain accessors or directly, since the fields are public.
 */
package com.midatix.tytx.bean;

public class BeanOfOrderNum {

    public int submit;     //提交订单
    public int confirm ;   //订单确认
    public int peihuo;     //配货
    public int fahuo ;     //发货
    /**
     * yifukuan and weifukuan are separate counters; nothing here ties them to the four stage
     * counts above or checks that totals add up.
     */
    public int yifukuan ;  //已付款
    public int weifukuan ; //未付款

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public int getPeihuo() {
        return peihuo;
    }

    public void setPeihuo(int peihuo) {
        this.peihuo = peihuo;
    }

    public int getFahuo() {
        return fahuo;
    }

    public void setFahuo(int fahuo) {
        this.fahuo = fahuo;
    }

    public int getYifukuan() {
        return yifukuan;
    }

    public void setYifukuan(int yifukuan) {
        this.yifukuan = yifukuan;
    }

    public int getWeifukuan() {
        return weifukuan;
    }

    public void setWeifukuan(int weifukuan) {
        this.weifukuan = weifukuan;
    }
}
