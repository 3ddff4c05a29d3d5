/*
 * JSHDataParser.parseData fills this. Data holds an ArrayList, a single object, a String, a
 * BeanOfResultString or null, depending on the requested class and the reply.
 */
package com.midatix.tytx.bean;

/**
 * 网络请求返回的包装：Result 1 为成功，Message 为服务器消息，Data 为解析后的数据
 */
public class BaseBean {
    private int Result;
    private String Message;
    private Object Data;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }
}
