// Server stand-in: catalog area (categories, goods, shops, ads, activities, units, time, uploads).
package com.midatix.tytx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class CatalogApi {

    static final int PAGE = 10;

    static void register(StubServer s) {
        StubData d = s.data;
        s.route("Commodity/GetAllCategory", req -> {
            JsonObject all = new JsonObject();
            all.add("FirstCategory", categories(d, 0));
            all.add("SecondCategory", categories(d, 1));
            all.add("ThirdCategory", categories(d, 2));
            return all;
        });
        s.route("Commodity/GetFirstCategory", req -> categories(d, 0));
        s.route("Commodity/JsonSearch", req -> {
            String kw = text(req.p("Keywords")).toLowerCase(Locale.ROOT);
            String shop = text(req.p("ShopId")).isEmpty() ? text(req.p("shopId")) : req.p("ShopId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : d.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                String[] cat = g.get("CatFlag").getAsString().split("_");
                int activity = activityType(d, g);
                if ((kw.isEmpty() || (str(g, "Title") + "|" + str(g, "Headline") + "|" + str(g, "BrandName") + "|" + str(g, "Barcode")).toLowerCase(Locale.ROOT).contains(kw))
                        && (shop.isEmpty() || shop.equals(str(g, "ShopsID")))
                        && matches(req.p("FirstCatId"), cat[0]) && matches(req.p("SecCatId"), cat[1]) && matches(req.p("ThirdCatId"), cat[2])
                        && (text(req.p("ActivityType1")).isEmpty() || (req.i("ActivityType1") == -1 ? activity != 0 : activity == req.i("ActivityType1")))
                        && (text(req.p("ActivityType2")).isEmpty() || activity == req.i("ActivityType2"))) {
                    found.add(goodsItem(s, g, user(req)));
                }
            }
            return page(found, req.i("PageIndex"));
        });
        s.route("Commodity/HotGOS", req -> {
            List<JsonObject> keys = objects(d.list("hotKeys"));
            keys.sort((a, b) -> b.get("statistics").getAsInt() - a.get("statistics").getAsInt());
            return keys;
        });
        s.route("Commodity/SearchShop", req -> {
            String kw = text(req.p("kw")).toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : d.list("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if ((str(shop, "ShopName") + "|" + str(shop, "ShopsCategory") + "|" + str(shop, "Proxy")).toLowerCase(Locale.ROOT).contains(kw)) {
                    found.add(supplier(s, shop, user(req)));
                }
            }
            JsonObject page = new JsonObject();
            page.add("ResultData", page(found, req.i("px")));
            return page;
        });
        s.route("Commodity/GetModel", req -> supplier(s, shop(d, req.i("ShopID")), user(req)));
        s.route("Commodity/GoodsDetail", req -> detail(s, req, goods(d, req.i("goodsid")), 0, null));
        s.route("Commodity/GoodsSeckDetail", req -> {
            JsonObject sec = d.find("seckills", "SecSaleId", req.i("id"));
            if (sec == null) {
                throw new StubError("This seckill has ended");
            }
            return detail(s, req, goods(d, sec.get("GoodsID").getAsInt()), 1, sec);
        });
        s.route("Commodity/SpecialSaleInfo", req -> {
            JsonObject special = d.find("specials", "GoodsID", req.i("gid"));
            if (special == null) {
                throw new StubError("This special offer has ended");
            }
            return detail(s, req, goods(d, req.i("gid")), 2, special);
        });
        s.route("Commodity/GetOtherGoods", req -> {
            JsonObject g = goods(d, req.i("godid"));
            List<JsonObject> others = new ArrayList<>();
            for (JsonElement e : d.list("goods")) {
                JsonObject o = e.getAsJsonObject();
                if (o != g && o.get("ShopsID").equals(g.get("ShopsID")) && others.size() < 6) {
                    others.add(goodsItem(s, o, user(req)));
                }
            }
            return others;
        });
        s.route("Commodity/GetGoodsAndAss", req -> {
            JsonObject g = goods(d, req.i("goodsid"));
            List<JsonObject> skus = new ArrayList<>();
            for (JsonElement e : d.list("goods")) {
                JsonObject o = e.getAsJsonObject();
                if (o != g && g.has("SkuGroup") && g.get("SkuGroup").equals(o.get("SkuGroup"))) {
                    skus.add(goodsItem(s, o, user(req)));
                }
            }
            return skus;
        });
        s.route("Commodity/GetMergeGoods_ByMergeID", req -> {
            JsonObject combo = d.find("combos", "MergeID", req.i("MergeID"));
            if (combo == null) {
                throw new StubError("This combo is no longer offered");
            }
            return combo(d, combo);
        });
        s.route("Commodity/GetMergeGoodsList_ByGoodID", req -> {
            List<JsonObject> combos = new ArrayList<>();
            for (JsonElement e : d.list("combos")) {
                for (JsonElement item : e.getAsJsonObject().getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("Goods_ID").getAsInt() == req.i("GoodID")) {
                        combos.add(combo(d, e.getAsJsonObject()));
                    }
                }
            }
            return combos;
        });
        s.route("Commodity/GetUnit", req -> d.list("units"));
        s.route("Ad/GetAdv", req -> d.list("popupAds"));
        s.route("Ad/GetAdvs_New", req -> d.list("listAds"));
        s.route("Ad/GetHoverList", req -> d.list("hoverAds"));
        s.route("Ad/AD", req -> d.list("bannerAds"));
        s.route("Ad/GetSvcNotice", req -> d.root.get("notice"));
        s.route("Ad/HotJosnNew", req -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject h : objects(d.list("hotGoods"))) {
                if (h.get("Type").getAsInt() == 1) {
                    JsonObject g = goods(d, h.get("ID").getAsInt());
                    h = h.deepCopy();
                    h.addProperty("GoodName", str(g, "Headline"));
                    h.addProperty("Money", String.valueOf(price(g, level(user(req)), 1)));
                    h.addProperty("Specifications", str(g, "Specifications") + "*" + str(g, "SCount"));
                    h.addProperty("Image", str(d.root, "imageHost") + image(g));
                }
                hot.add(h);
            }
            return hot;
        });
        s.route("Ad/SpecialSaleGoods_New", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject special : objects(d.list("specials"))) {
                if (d.at(special.get("EndMinutes").getAsInt()) > System.currentTimeMillis()) {
                    items.add(activityItem(s, special, 1, user(req)));
                }
            }
            return activityList(page(items, req.i("page")));
        });
        s.route("Ad/SeckList_ALL", req -> {
            String today = day(System.currentTimeMillis());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject sec : objects(d.list("seckills"))) {
                if (day(d.at(sec.get("BeginMinutes").getAsInt())).equals(today)) {
                    items.add(activityItem(s, sec, 2, user(req)));
                }
            }
            return activityList(items);
        });
        s.route("Ad/SeckList", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject sec : objects(d.list("seckills"))) {
                long begin = d.at(sec.get("BeginMinutes").getAsInt());
                if (day(begin).equals(req.p("dt")) && slot(begin) == req.i("type")) {
                    items.add(activityItem(s, sec, 2, user(req)));
                }
            }
            return activityList(items);
        });
        s.route("gos_api/GetTime", req -> StubData.date(System.currentTimeMillis()));
        s.route("System/UpText", req -> {
            s.upload(req.p("base64txt"));
            return null;
        });
        s.route("System/retun_OnLinePay_Josn", req -> {
            int ssid = user(req) == null ? 1 : user(req).ssid;
            JsonObject way = d.find("payWays", "SSID", ssid);
            return way == null ? d.list("payWays").get(0) : way;
        });
    }

    /** The logged-in account, or null: catalog calls work without a session. */
    static Account user(Req req) {
        return req.session() == null ? null : req.session().account;
    }

    static int level(Account user) {
        return user == null ? 0 : user.UserLevel;
    }

    static JsonObject goods(StubData d, int id) {
        JsonObject g = d.goods(id);
        if (g == null) {
            throw new StubError("This goods is no longer sold");
        }
        return g;
    }

    static JsonObject shop(StubData d, int id) {
        JsonObject shop = d.shop(id);
        if (shop == null) {
            throw new StubError("Shop not found");
        }
        return shop;
    }

    /** The unit price for this user's level (PriceType 3/7) or for this count (PriceType 2/6); else the first price. */
    static double price(JsonObject g, int level, int count) {
        JsonArray prices = g.getAsJsonArray("prices");
        for (JsonElement e : prices) {
            JsonObject p = e.getAsJsonObject();
            int type = p.get("PriceType").getAsInt();
            if ((type == 3 || type == 7) && p.get("UserLevel").getAsInt() == level
                    || (type == 2 || type == 6) && p.get("MinCount").getAsInt() <= count && count <= p.get("MaxCount").getAsInt()) {
                return p.get("GoodPrice").getAsDouble();
            }
        }
        return prices.get(0).getAsJsonObject().get("GoodPrice").getAsDouble();
    }

    static String image(JsonObject g) {
        return "upload/goods/" + g.get("GoodsID").getAsInt() + ".jpg";
    }

    /** A goods as a BeanOfGoods list row. */
    static JsonObject goodsItem(StubServer s, JsonObject g, Account user) {
        JsonObject item = copy(g, "GoodsID", "ShopsID", "Title", "Headline", "Specifications", "SCount", "Unit", "Count", "MinBuyCount", "Description");
        item.addProperty("ShopName", str(s.data.shop(g.get("ShopsID").getAsInt()), "ShopName"));
        item.addProperty("Image", image(g));
        item.addProperty("GoodPrice", price(g, level(user), 1));
        item.addProperty("PriceType", g.getAsJsonArray("prices").get(0).getAsJsonObject().get("PriceType").getAsInt());
        item.addProperty("ActivityType", activityType(s.data, g));
        JsonObject special = active(s.data, "specials", g);
        JsonObject sec = active(s.data, "seckills", g);
        item.addProperty("ActivityPrice", special != null ? special.get("SpecialPrice").getAsDouble() : sec != null ? sec.get("SecPrice").getAsDouble() : 0);
        item.addProperty("BWlink", "");
        if (user != null && user.collects.containsKey(g.get("GoodsID").getAsInt())) {
            item.addProperty("CollectID", user.collects.get(g.get("GoodsID").getAsInt()));
        }
        return item;
    }

    /** A shop as a BeanOfSupplier. */
    static JsonObject supplier(StubServer s, JsonObject shop, Account user) {
        JsonObject sup = shop.deepCopy();
        int count = 0;
        for (JsonElement e : s.data.list("goods")) {
            count += e.getAsJsonObject().get("ShopsID").equals(shop.get("ShopsID")) ? 1 : 0;
        }
        sup.addProperty("GoodsCount", String.valueOf(count));
        sup.addProperty("IsCollection", user != null && user.shopCollects.contains(shop.get("ShopsID").getAsInt()) ? 1 : 0);
        return sup;
    }

    /** 1 during a special sale, 2 during a seckill, else the goods' own mark (3 reduce, 4 gift...). */
    static int activityType(StubData d, JsonObject g) {
        if (active(d, "specials", g) != null) {
            return 1;
        }
        if (active(d, "seckills", g) != null) {
            return 2;
        }
        return g.has("ActivityType") ? g.get("ActivityType").getAsInt() : 0;
    }

    /** The running special sale or seckill of this goods, or null. */
    static JsonObject active(StubData d, String list, JsonObject g) {
        long now = System.currentTimeMillis();
        for (JsonObject a : objects(d.list(list))) {
            if (a.get("GoodsID").equals(g.get("GoodsID")) && d.at(a.get("BeginMinutes").getAsInt()) <= now && now < end(d, a)) {
                return a;
            }
        }
        return null;
    }

    static long end(StubData d, JsonObject activity) {
        return activity.has("EndMinutes") ? d.at(activity.get("EndMinutes").getAsInt())
                : d.at(activity.get("BeginMinutes").getAsInt() + activity.get("Minutes").getAsInt());
    }

    /** A special sale (type 1) or seckill (type 2) as a BeanOfGoods row. */
    static JsonObject activityItem(StubServer s, JsonObject a, int type, Account user) {
        JsonObject g = s.data.goods(a.get("GoodsID").getAsInt());
        JsonObject item = goodsItem(s, g, user);
        item.addProperty("ActivityType", type);
        item.addProperty("ActivityId", str(a, type == 1 ? "SpecialSaleId" : "SecSaleId"));
        item.addProperty("ActivityPrice", a.get(type == 1 ? "SpecialPrice" : "SecPrice").getAsDouble());
        item.addProperty("Count", a.get(type == 1 ? "SpecialStockCount" : "SecSales").getAsInt());
        item.addProperty("MinBuyCount", a.get(type == 1 ? "MinLimitCount" : "SecMinCount").getAsInt());
        item.addProperty("MaxLimitCount", a.get(type == 1 ? "MaxLimitCount" : "SecMaxCount").getAsInt());
        item.addProperty("LimitBuyTimes", type == 1 ? str(a, "LimitBuyTimes") : "0");
        item.addProperty("BeginTime", StubData.date(s.data.at(a.get("BeginMinutes").getAsInt())));
        item.addProperty("EndTime", StubData.date(end(s.data, a)));
        return item;
    }

    static JsonObject activityList(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("json", items);
        list.addProperty("SystemTime", StubData.date(System.currentTimeMillis()));
        return list;
    }

    static JsonObject activityList(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return activityList(array);
    }

    /** A goods as a BeanOfgoodsDetail: type 0 normal, 1 seckill (with its record), 2 special sale. */
    static JsonObject detail(StubServer s, Req req, JsonObject g, int type, JsonObject activity) {
        StubData d = s.data;
        Account user = user(req);
        int id = g.get("GoodsID").getAsInt();
        JsonObject shop = shop(d, g.get("ShopsID").getAsInt());
        JsonObject shopInfo = copy(shop, "DeliveryConditions", "AvrQuality", "AvrPackage", "AvrServer");
        shopInfo.add("shop", supplier(s, shop, user));
        JsonObject info = copy(g, "GoodsID", "Title", "Headline", "Specifications", "SCount", "Unit", "Server", "Sales", "BrandName", "Barcode", "Count", "Description", "CatFlag");
        info.addProperty("Image", image(g));
        info.addProperty("Images", image(g) + "|upload/goods/" + id + "_2.jpg");
        info.addProperty("Price", price(g, level(user), 1));
        info.addProperty("State", 1);
        JsonObject attributes = copy(g, "CompanyName", "ProduceNum", "IsReturn", "PublishAddress", "QualityTime", "MinBuyCount");
        attributes.addProperty("PublishTime", StubData.date(d.start + g.get("PublishDays").getAsLong() * 86400000L));
        JsonObject all = new JsonObject();
        all.add("goodsAttributes", attributes);
        all.add("goods", info);
        all.add("prices", g.get("prices"));
        JsonObject detail = new JsonObject();
        detail.add("ShopsInfo", shopInfo);
        detail.addProperty("SystemTime", StubData.date(System.currentTimeMillis()));
        detail.addProperty("Type", type);
        detail.add("GoodsDetails_new", all);
        if (type == 1) {
            JsonObject sec = copy(activity, "SecSaleId", "SecPrice", "SecMaxCount", "SecMinCount", "SecSales");
            long begin = d.at(activity.get("BeginMinutes").getAsInt());
            sec.addProperty("BeginTime", StubData.date(begin));
            sec.addProperty("EndTime", StubData.date(end(d, activity)));
            sec.addProperty("SsId", user == null ? 1 : user.ssid);
            sec.addProperty("Type", slot(begin));
            sec.addProperty("SecGoodsTimes", slot(begin));
            sec.addProperty("State", System.currentTimeMillis() < begin ? 0 : System.currentTimeMillis() < end(d, activity) ? 1 : 2);
            detail.add("seckillInfo", sec);
        } else if (type == 2) {
            JsonObject special = copy(activity, "SpecialSaleId", "SpecialPrice", "MaxLimitCount", "MinLimitCount", "LimitBuyTimes", "SpecialStockCount");
            special.addProperty("SpecialPrice", str(activity, "SpecialPrice"));
            special.addProperty("BeginTime", StubData.date(d.at(activity.get("BeginMinutes").getAsInt())));
            special.addProperty("EndTime", StubData.date(end(d, activity)));
            detail.add("T_SpecialSales", special);
        }
        if (user != null) {
            detail.addProperty("IsCollect", user.collects.containsKey(id));
            detail.addProperty("CollectID", user.collects.getOrDefault(id, 0));
            user.viewed.remove((Integer) id);
            user.viewed.add(0, id);
        }
        return detail;
    }

    /** A combo as a BeanOfComboAll. */
    static JsonObject combo(StubData d, JsonObject combo) {
        JsonArray list = new JsonArray();
        for (JsonElement e : combo.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = d.goods(item.get("Goods_ID").getAsInt());
            String[] cat = g.get("CatFlag").getAsString().split("_");
            double price = price(g, 0, item.get("Goods_Number").getAsInt());
            JsonObject c = item.deepCopy();
            c.add("SSID", combo.get("SSID"));
            c.addProperty("GoodsImage", image(g));
            c.add("Goods_Name", g.get("Title"));
            c.add("Goods_Namebig", g.get("Headline"));
            c.add("ShopID", g.get("ShopsID"));
            c.add("Unit", g.get("Unit"));
            c.addProperty("Price", price);
            c.addProperty("SumMoney", (price - item.get("Goods_Discount").getAsDouble()) * item.get("Goods_Number").getAsInt());
            c.addProperty("Category1", Integer.parseInt(cat[0]));
            c.addProperty("Category2", Integer.parseInt(cat[1]));
            c.addProperty("Category3", Integer.parseInt(cat[2]));
            list.add(c);
        }
        JsonObject all = new JsonObject();
        all.add("MergeID", combo.get("MergeID"));
        all.add("GoodList", list);
        return all;
    }

    /** Categories of one level (0 first, 1 second, 2 third), told by the "_" count in Flag. */
    static JsonArray categories(StubData d, int level) {
        JsonArray list = new JsonArray();
        for (JsonElement e : d.list("categories")) {
            if (e.getAsJsonObject().get("Flag").getAsString().split("_").length == level + 1) {
                list.add(e);
            }
        }
        return list;
    }

    /** Seckill slot of a time: 1 before 09:00, 2 before 15:00, else 3 (SeckillListActivity's tabs). */
    static int slot(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return hour < 9 ? 1 : hour < 15 ? 2 : 3;
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** Page n (from 1) of PAGE rows. */
    static JsonArray page(List<JsonObject> rows, int n) {
        JsonArray page = new JsonArray();
        for (int i = (n - 1) * PAGE; i >= 0 && i < rows.size() && i < n * PAGE; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    /** A category condition: absent or empty matches all. */
    static boolean matches(String want, String have) {
        return want == null || want.isEmpty() || want.equals(have);
    }
}
