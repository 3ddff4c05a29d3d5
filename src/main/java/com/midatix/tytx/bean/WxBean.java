/*
 * Holds one int flag, IsWXOPEN, readable directly or through accessors.
 */
package com.midatix.tytx.bean;

public class WxBean {
  public int  IsWXOPEN;

public int getIsWXOPEN() {
    return IsWXOPEN;
}

public void setIsWXOPEN(int isWXOPEN) {
    IsWXOPEN = isWXOPEN;
}  
}
