/*
 * Saved login form state, read back through ShareUserInfoUtil.getLoginMsg. pwd is kept only when
 * the password is remembered, and autoLogin drives the login that runs by itself on the next
 * start.
 */
package com.midatix.tytx.bean;

public class BeanOfLoginMsg {
    public String name;
    public String pwd;
    public boolean remember;
    public boolean autoLogin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean getRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
