/*
 * xUtils row mapping for a province, the level above the city and district tables.
 */
package com.midatix.tytx.SqlBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "ProvinceTable")
public class ProvinceTable {
    @Column(name = "ProvinceId", isId = true, autoGen = false)
    private Integer ProvinceId;
    @Column(name = "ProvinceName")
    private String ProvinceName;
    @Column(name = "ProvinceCode")
    private String ProvinceCode;

    public Integer getProvinceId() {
        return ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }
}
