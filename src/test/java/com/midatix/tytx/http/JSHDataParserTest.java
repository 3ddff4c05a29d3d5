/*
 * Checks how JSHDataParser.parseData turns a reply of Result, Message and Data into a BaseBean. A
 * Data array becomes a List of the given class, and an object becomes one instance. A string or
 * number becomes a BeanOfResultString when that class is asked for. Text that is not JSON gives
 * Result 0, null Data and a non-empty message instead of an exception.
 */
package com.midatix.tytx.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfResultString;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class JSHDataParserTest {

    @Test
    public void arrayGivesListOfClass() {
        BaseBean bean = JSHDataParser.parseData("{\"Result\":1,\"Message\":\"\",\"Data\":[{\"AdName\":\"a\",\"GoodID\":7},{\"AdName\":\"b\"}]}", ADOfBean.class);
        List<ADOfBean> list = (List<ADOfBean>) bean.getData();
        assertEquals(1, bean.getResult());
        assertEquals(2, list.size());
        assertEquals(7, list.get(0).getGoodID());
        // With Integer.class, an array of numbers comes back as a plain List of Integers.
        assertEquals(Arrays.asList(1, 3), JSHDataParser.parseData("{\"Result\":1,\"Data\":[1,3]}", Integer.class).getData());
    }

    @Test
    public void objectGivesClass() {
        BaseBean bean = JSHDataParser.parseData("{\"Result\":1,\"Message\":\"ok\",\"Data\":{\"AdName\":\"a\",\"CateID\":\"1_11\"}}", ADOfBean.class);
        assertEquals("ok", bean.getMessage());
        assertEquals("1_11", ((ADOfBean) bean.getData()).getCateID());
    }

    @Test
    public void stringAndNumberAreWrapped() {
        assertEquals("abc", ((BeanOfResultString) JSHDataParser.parseData("{\"Result\":1,\"Data\":\"abc\"}", BeanOfResultString.class).getData()).getResultString());
        // A number in Data is given as its text, so 12 becomes "12".
        assertEquals("12", ((BeanOfResultString) JSHDataParser.parseData("{\"Result\":1,\"Data\":12}", BeanOfResultString.class).getData()).getResultString());
        assertNull(((BeanOfResultString) JSHDataParser.parseData("{\"Result\":1,\"Data\":null}", BeanOfResultString.class).getData()).getResultString());
        // With String.class, a string Data is returned as the same text, and this date-shaped
        // value is not converted.
        assertEquals("/Date(5)/", JSHDataParser.parseData("{\"Result\":1,\"Data\":\"/Date(5)/\"}", String.class).getData());
    }

    @Test
    public void failureAndBadJson() {
        // Result 0 still carries the server's Message.
        BaseBean failed = JSHDataParser.parseData("{\"Result\":0,\"Message\":\"Wrong\",\"Data\":null}", BaseBean.class);
        assertEquals(0, failed.getResult());
        assertEquals("Wrong", failed.getMessage());
        // Input that is not JSON does not throw; the bean reports the failure instead.
        BaseBean bad = JSHDataParser.parseData("<html>oops", ADOfBean.class);
        assertEquals(0, bad.getResult());
        assertNull(bad.getData());
        assertEquals(true, bad.getMessage().length() > 0);
    }
}
