/*
 * Pins AddingMap.toParamString: a JSON object in put order, with null written as null, commas,
 * bars and CJK text left as they are, and the same text on every call.
 */
package com.midatix.tytx.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddingMapTest {

    @Test
    public void keepsOrderAndNulls() {
        AddingMap map = AddingMap.getNewInstance().put("b", "1").put("a", null).put("", "x,y|z;+中文");
        assertEquals("{\"b\":\"1\",\"a\":null,\"\":\"x,y|z;+中文\"}", map.toParamString());
        assertEquals(map.toParamString(), map.toParamString());
    }

    @Test
    public void repeatedKeyLastWins() {
        AddingMap map = AddingMap.getNewInstance().put("Wholesale", "1").put("k", "v").put("Wholesale", "3");
        // Wholesale keeps its first position but takes the later value 3.
        assertEquals("{\"Wholesale\":\"3\",\"k\":\"v\"}", map.toParamString());
    }
}
