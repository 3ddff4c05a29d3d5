/*
 * One node of the category tree. ChildList holds the next level as the same type, so a tree of any
 * depth parses into it. A node whose reply has no ChildList key keeps the field null, because it
 * has no initial value.
 */
package com.midatix.tytx.bean;

import java.util.List;

public class BeanOfMainCate {
    public String CatId;
    public String Name;
    public String ImagePath;
    public int State;//0即将推出 1在售
    public String Flag;//一级id_二级id[_三级id]
    public List<BeanOfMainCate> ChildList;

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        CatId = catId;
    }

    public String getName() {
        return Name;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public int getState() {
        return State;
    }

    public String getFlag() {
        return Flag;
    }

    public List<BeanOfMainCate> getChildList() {
        return ChildList;
    }

    public void setChildList(List<BeanOfMainCate> childList) {
        ChildList = childList;
    }
}
