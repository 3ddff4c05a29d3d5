/*
 * Event holding one public int, type, given at construction.
 */
package com.midatix.tytx.EvenBean;

/**
 * Posted when the cart changed on the server, so MainActivity reloads it.
 */
public class CarEven {
    public int type;
    public CarEven(int type){ this.type = type; }
}
