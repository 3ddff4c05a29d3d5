/*
 * xUtils row mapping for a district in DistrictTable, grouped under a city through its CityId
 * column.
 */
package com.midatix.tytx.SqlBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "DistrictTable")
public class DistrictTable {
    /**
     * autoGen is false, so each row must come with its own DistrictId, and saving the same id
     * again addresses the same primary key.
     */
    @Column(name = "DistrictId", isId = true, autoGen = false)
    private Integer DistrictId;
    @Column(name = "CityId")
    private Integer CityId;
    @Column(name = "DistrictName")
    private String DistrictName;
    @Column(name = "DistrictCode")
    private String DistrictCode;

    public Integer getDistrictId() {
        return DistrictId;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }
}
