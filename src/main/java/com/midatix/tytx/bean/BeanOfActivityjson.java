/*
 * Data holder with an int SSID, an int OPEN and two image strings, Image and Image_Open. The
 * fields are public and also wrapped by accessors. The ints read 0 and the strings null until set.
 */
package com.midatix.tytx.bean;

public class BeanOfActivityjson {

    public int SSID;
    public int OPEN;
    public String Image;
    public String Image_Open;

    public int getSSID() {
        return SSID;
    }

    public void setSSID(int SSID) {
        this.SSID = SSID;
    }

    public int getOPEN() {
        return OPEN;
    }

    public void setOPEN(int OPEN) {
        this.OPEN = OPEN;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getImage_Open() {
        return Image_Open;
    }

    public void setImage_Open(String image_Open) {
        Image_Open = image_Open;
    }
}
