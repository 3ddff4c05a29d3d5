/*
 * Wraps the money detail list found under the reply key json.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfPageMoneyDetail {
    public List<BeanOfMoenyDetail> json;

    public List<BeanOfMoenyDetail> getJson() {
        return json;
    }
}
