/*
 * Event carrying a date-filter choice and its range, stored as given, with no check that
 * choosetype is 1 to 4 or that st and et parse as dates.
 */
package com.midatix.tytx.EvenBean;

/**
 * Date filter: choosetype 1 all, 2 one month, 3 three months, 4 custom; st and et are the range.
 */
public class ChooseDataEven {
    int choosetype;
    String st;
    String et;
    public ChooseDataEven(int choosetype, String st, String et){ this.choosetype = choosetype; this.st = st; this.et = et; }
    public int getChoosetype() {
        return choosetype;
    }
    public String getSt() {
        return st;
    }
    public String getEt() {
        return et;
    }
}
