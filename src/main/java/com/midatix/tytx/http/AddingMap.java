/*
 * Chainable parameter builder: each put returns the same map, and toParamString serialises it with
 * Gson.
 */
package com.midatix.tytx.http;

import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;

/**
 * 请求参数：按加入顺序保存，toParamString 输出 JSON 对象（值为字符串或 null）
 */
public class AddingMap {

    private final LinkedHashMap<String, String> map = new LinkedHashMap<>();

    public static AddingMap getNewInstance() {
        return new AddingMap();
    }

    public AddingMap put(String key, String value) {
        // A repeated key keeps its first position but takes the new value. For example, a=1, then
        // b=null, then a=2 gives {"a":"2","b":null}.
        map.put(key, value);
        return this;
    }

    public String toParamString() {
        // serializeNulls keeps keys whose value is null in the output instead of dropping them.
        return new GsonBuilder().serializeNulls().create().toJson(map);
    }
}
