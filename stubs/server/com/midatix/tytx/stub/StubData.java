// Server stand-in: the catalog data file stub-data.json (on the test class path), read once per server.
package com.midatix.tytx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StubData {

    public final JsonObject root;
    /** When the data was read: activity offsets ("BeginMinutes"...) count from here. */
    public final long start = System.currentTimeMillis();

    private StubData(JsonObject root) {
        this.root = root;
    }

    static StubData load() throws IOException {
        try (InputStream in = StubData.class.getResourceAsStream("/stub-data.json")) {
            return new StubData(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** A top-level array of the data file, e.g. "goods", "shops". */
    public JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    /** The goods with this GoodsID (BeanOfGoods fields plus detail fields), or null. */
    public JsonObject goods(int id) {
        return find("goods", "GoodsID", id);
    }

    /** The shop with this ShopsID (BeanOfSupplier fields), or null. */
    public JsonObject shop(int id) {
        return find("shops", "ShopsID", id);
    }

    public JsonObject find(String list, String key, int id) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The time minutes after start. */
    public long at(int minutes) {
        return start + minutes * 60000L;
    }

    /** The app's time text "/Date(ms)/". */
    public static String date(long ms) {
        return "/Date(" + ms + ")/";
    }
}
