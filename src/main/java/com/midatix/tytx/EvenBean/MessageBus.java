/*
 * Event carrying one string, what, set at construction and read back.
 */
package com.midatix.tytx.EvenBean;

public class MessageBus {
    String what;
    public MessageBus(String what){ this.what = what; }
    public String getWhat() {
        return what;
    }
}
