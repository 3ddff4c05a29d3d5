/*
 * Wraps the supplier list found under the reply key ResultData.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfPageShop {
    public List<BeanOfSupplier> ResultData;

    public List<BeanOfSupplier> getResultData() {
        return ResultData;
    }
}
