/*
 * Event object carrying a total as text; the BigDecimal constructor stores String.valueOf(total),
 * so a null total becomes the text "null".
 */
package com.midatix.tytx.EvenBean;

import java.math.BigDecimal;

public class CarTotalEven {
    String total;
    public CarTotalEven(){}
    public CarTotalEven(BigDecimal total){ this.total = String.valueOf(total); }
    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }
}
