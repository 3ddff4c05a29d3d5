/*
 * Groups a list of BeanOfCombo goods under an int MergeID; GoodList is null until set, so check it
 * before iterating.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfComboAll {
    public int MergeID;
    public List<BeanOfCombo> GoodList;

    public int getMergeID() {
        return MergeID;
    }

    public void setMergeID(int mergeID) {
        MergeID = mergeID;
    }

    public List<BeanOfCombo> getGoodList() {
        return GoodList;
    }

    public void setGoodList(List<BeanOfCombo> goodList) {
        GoodList = goodList;
    }
}
