/*
 * Turns a server reply into a BaseBean. Result and Message are copied first. Data is then
 * converted according to the class the caller asks for. Any parse failure yields a bean with
 * Result 0 instead of an exception, so callers only need to check the Result.
 */
package com.midatix.tytx.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfResultString;

import java.util.ArrayList;

/**
 * 解析服务器返回：{"Result":1,"Message":"…","Data":…}
 * Data 为数组时得到 ArrayList<cls>，为对象时得到 cls，BeanOfResultString 包装字符串；解析失败时 Result 为 0
 */
public class JSHDataParser {

    public static BaseBean parseData(String json, Class cls) {
        BaseBean bean = new BaseBean();
        try {
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            // A missing Result makes get return null and the call throws, which ends in the
            // failure bean.
            bean.setResult(obj.get("Result").getAsInt());
            JsonElement message = obj.get("Message");
            // An absent or null Message becomes an empty message.
            bean.setMessage(message == null || message.isJsonNull() ? "" : message.getAsString());
            JsonElement data = obj.get("Data");
            // A string, a null or a missing Data is wrapped in BeanOfResultString. Object Data
            // falls through to normal Gson parsing instead.
            if (cls == BeanOfResultString.class && (data == null || data.isJsonNull() || data.isJsonPrimitive())) {
                BeanOfResultString result = new BeanOfResultString();
                result.setResultString(data == null || data.isJsonNull() ? null : data.getAsString());
                bean.setData(result);
                return bean;
            }
            // Asking for BaseBean means only Result and Message matter, so Data stays null.
            if (data == null || data.isJsonNull() || cls == BaseBean.class) {
                return bean;
            }
            Gson gson = new Gson();
            if (cls == String.class) {
                // With String, a primitive keeps its text and an object or array becomes its JSON
                // text.
                bean.setData(data.isJsonPrimitive() ? data.getAsString() : data.toString());
            } else if (data.isJsonArray()) {
                // Each element is parsed on its own. For example, [{…},{…}] with BeanOfOrder gives
                // an ArrayList of two BeanOfOrder.
                ArrayList<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray()) {
                    list.add(gson.fromJson(e, cls));
                }
                bean.setData(list);
            } else {
                bean.setData(gson.fromJson(data, cls));
            }
        } catch (Exception e) {
            // Overwrites anything set before the failure, including a Result of 1 already copied.
            bean.setResult(0);
            bean.setMessage("Bad data: " + e.getMessage());
            bean.setData(null);
        }
        return bean;
    }
}
