/*
 * Event pairing a cart id with a number, both fixed by the constructor and read back through the
 * getters.
 */
package com.midatix.tytx.EvenBean;

public class CarNumChangeEven {
    String carId;
    int num;
    public CarNumChangeEven(String carId, int num){ this.carId = carId; this.num = num; }
    public String getCarId() {
        return carId;
    }
    public int getNum() {
        return num;
    }
}
