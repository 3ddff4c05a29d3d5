/*
 * Carries three separate lists of BeanOfMainCate, one per category level. Nothing here links an
 * entry to its parent. Each list stays null until set, so callers must check before iterating.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfAllCate {

    public List<BeanOfMainCate> FirstCategory;
    public List<BeanOfMainCate> SecondCategory;
    public List<BeanOfMainCate> ThirdCategory;

    public List<BeanOfMainCate> getFirstCategory() {
        return FirstCategory;
    }

    public void setFirstCategory(List<BeanOfMainCate> firstCategory) {
        FirstCategory = firstCategory;
    }

    public List<BeanOfMainCate> getSecondCategory() {
        return SecondCategory;
    }

    public void setSecondCategory(List<BeanOfMainCate> secondCategory) {
        SecondCategory = secondCategory;
    }

    public List<BeanOfMainCate> getThirdCategory() {
        return ThirdCategory;
    }

    public void setThirdCategory(List<BeanOfMainCate> thirdCategory) {
        ThirdCategory = thirdCategory;
    }
}
