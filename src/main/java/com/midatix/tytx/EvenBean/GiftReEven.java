/*
 * Event exposing a single int id through getId.
 */
package com.midatix.tytx.EvenBean;

public class GiftReEven {
    int id;
    public int getId() {
        return id;
    }
}
