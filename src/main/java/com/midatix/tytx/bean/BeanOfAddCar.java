/*
 * Holds a single CarId string, public and also exposed through accessors.
 */
package com.midatix.tytx.bean;

public class BeanOfAddCar {

    public String CarId;

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }
}
