/*
 * Groups a goods activity's price, integral, buy limits, end time, sales and special stock as
 * public fields.
 */
package com.midatix.tytx.bean;

public class BeanOfGoodsActivity {
    public double ActivityPrice;
    public int Integral;
    public int MaxLimitCount;
    public int MinLimitCount;
    public String EndTime;
    public int Sales;
    public int SpecialStockCount;

}
