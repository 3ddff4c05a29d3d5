/*
 * Fields keep the server's snake_case names. Because package is a Java keyword, the field is named
 * packages, so plain name matching fills it only from a key spelled packages.
 */
package com.midatix.tytx.bean;

public class BeanOfWXPayMsg {
    public String appid;
    public String mch_id;
    public String prepay_id;
    public String packages;
    public String nonce_str;
    public String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackages() {
        return packages;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
