/*
 * One option: an int Key paired with its Value string.
 */
package com.midatix.tytx.bean;

public class BeanOfUnit {
    public int Key;
    public String Value;

    public int getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
