/*
 * Maps one street row of the xUtils table StreetTable to an object, with each field mapped to the
 * column of the same name and a getter and setter for each of the five fields.
 */
package com.midatix.tytx.SqlBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "StreetTable")
public class StreetTable {
    /**
     * autoGen is false, so the database does not assign StreetId: it must be set before the row is
     * saved, and it is the key that identifies the row.
     */
    @Column(name = "StreetId", isId = true, autoGen = false)
    private Integer StreetId;
    @Column(name = "DistrictId")
    private Integer DistrictId;
    @Column(name = "DistrictCode")
    private String DistrictCode;
    @Column(name = "StreetName")
    private String StreetName;
    @Column(name = "StreetCode")
    private String StreetCode;

    public Integer getStreetId() {
        return StreetId;
    }

    public void setStreetId(Integer streetId) {
        StreetId = streetId;
    }

    public Integer getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(Integer districtId) {
        DistrictId = districtId;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public String getStreetCode() {
        return StreetCode;
    }

    public void setStreetCode(String streetCode) {
        StreetCode = streetCode;
    }
}
