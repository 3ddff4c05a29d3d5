/*
 * Event object carrying one int type value; getType and setType read and write the public retype
 * field.
 */
package com.midatix.tytx.EvenBean;

public class CarChangeEven {
    public int retype;
    public CarChangeEven(){}
    public CarChangeEven(int retype){ this.retype = retype; }
    public int getType() {
        return retype;
    }
    public void setType(int retype) {
        this.retype = retype;
    }
}
