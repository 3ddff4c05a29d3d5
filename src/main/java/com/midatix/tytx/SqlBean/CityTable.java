/*
 * xUtils row mapping for a city in CityTable, placed under a province by its ProvinceId column.
 */
package com.midatix.tytx.SqlBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CityTable")
public class CityTable {
    /**
     * autoGen is false, so every row must arrive with its own CityId; xUtils does not number it.
     */
    @Column(name = "CityId", isId = true, autoGen = false)
    private Integer CityId;
    @Column(name = "ProvinceId")
    private Integer ProvinceId;
    @Column(name = "CityName")
    private String CityName;
    @Column(name = "CityCode")
    private String CityCode;

    public Integer getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCityCode() {
        return CityCode;
    }
}
