/*
 * Reply holding one int ID, public and also readable through getID.
 */
package com.midatix.tytx.bean;

public class BeanOfCodeForpwd {
    public int ID;

    public int getID() {
        return ID;
    }
}
