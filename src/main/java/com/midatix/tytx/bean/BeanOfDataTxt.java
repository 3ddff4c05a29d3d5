/*
 * Holds a creation time, a version id, a maximum index and a list of BeanOfTxtMain entries, in
 * public fields with accessors.
 */
package com.midatix.tytx.bean;

import java.util.List;

//txt解析对象
public class BeanOfDataTxt {
    public String CreateTM;
    public List<BeanOfTxtMain> DBSync_List;
    public int VerID;
    /**
     * Lowercase unlike its siblings, so introspection names the property maxIndex while the
     * setter's parameter is named MaxIndex.
     */
    public int maxIndex;

    public String getCreateTM() {
        return this.CreateTM;
    }

    public void setCreateTM(String CreateTM) {
        this.CreateTM = CreateTM;
    }

    public List<BeanOfTxtMain> getDBSync_List() {
        return this.DBSync_List;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setDBSync_List(List<BeanOfTxtMain> DBSync_List) {
        this.DBSync_List = DBSync_List;
    }

    public int getVerID() {
        return this.VerID;
    }

    public void setVerID(int VerID) {
        this.VerID = VerID;
    }

    public int getMaxIndex() {
        return this.maxIndex;
    }

    public void setMaxIndex(int MaxIndex) {
        this.maxIndex = MaxIndex;
    }


}
