/*
 * Event carrying one goods count, set at construction.
 */
package com.midatix.tytx.EvenBean;

public class GoodsNumEven {
    int count;
    public GoodsNumEven(int count){ this.count = count; }
    public int getCount() {
        return count;
    }
}
