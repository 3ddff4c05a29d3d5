/*
 * Two-level type tree in which each type lists its sub-types in SecondList. That list starts
 * empty, so it is never null unless something sets it to null.
 */
package com.midatix.tytx.bean;

import java.util.ArrayList;
import java.util.List;

public class SecUserType {
    public int TypeID;
    public String TypeName;
    public List<SecUserType> SecondList = new ArrayList<>();

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public List<SecUserType> getSecondList() {
        return SecondList;
    }
}
