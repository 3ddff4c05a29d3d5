// Server stand-in: cart area (cart lines per shop, combos to cart, discounts/gifts/coupons of the chosen goods).
package com.midatix.tytx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class CartApi {

    static void register(StubServer s) {
        s.route("Shopping/GetShoppingCartListByUserID", req -> carts(s, req.user()));
        s.route("Shopping/AddToShoppingCart", req -> {
            JsonObject car = new JsonObject();
            car.add("CarId", add(s, req.user(), req.i("goodsId"), req.i("count"), req.i("shopId")).get("ID"));
            return car;
        });
        s.route("Shopping/UpdateCountByID", req -> {
            if (req.i("Count") < 1) {
                throw new StubError("The count must be at least 1");
            }
            line(Trade.of(s, req.user()), req.p("ID")).addProperty("Count", req.i("Count"));
            return null;
        });
        s.route("Shopping/DelAll", req -> {
            List<String> ids = Arrays.asList(req.p("Ids").split(","));
            Trade.of(s, req.user()).cart.removeIf(l -> ids.contains(l.get("ID").getAsString()));
            return new StubServer.Msg("Deleted", null);
        });
        s.route("Shopping/AddGroupToShoppingCart", req -> {
            int rows = 0;
            for (String row : req.p("Info").split("\\|")) {
                if (!row.isEmpty()) {
                    String[] f = row.split(",");
                    add(s, req.user(), Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]));
                    rows++;
                }
            }
            return rows;
        });
        s.route("Commodity/CalculationTotal", req -> {
            List<Row> rows = new ArrayList<>();
            for (String row : req.p("GoodsInfo").split("\\|")) {
                if (!row.isEmpty()) {
                    String[] f = row.split(",");
                    rows.add(new Row(s, req.user(), Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])));
                }
            }
            Offers o = new Offers(s, req.user(), rows);
            JsonObject r = new JsonObject();
            r.add("PreActList_DiffStr", strings(o.reduceText));
            r.addProperty("TotleDiscount", sum(o.combo) / 100.0);
            r.addProperty("PreDiscount", sum(o.reduce) / 100.0);
            r.addProperty("Flag_GUID", req.p("GUID"));
            r.add("GoodList", o.comboGoods);
            r.addProperty("FavorableNews", o.news);
            r.add("PreActList_Add", o.gifts);
            JsonArray coupons = new JsonArray();
            o.coupons.values().forEach(coupons::add);
            r.add("CouponsList_List", coupons);
            return r;
        });
    }

    /** Adds count goods to the user's cart (to its line if the goods is there already). */
    static JsonObject add(StubServer s, Account a, int goodsId, int count, int shopId) {
        JsonObject g = CatalogApi.goods(s.data, goodsId);
        if (g.get("ShopsID").getAsInt() != shopId) {
            throw new StubError("This goods is not sold by that shop");
        }
        if (count < 1) {
            throw new StubError("The count must be at least 1");
        }
        Trade t = Trade.of(s, a);
        for (JsonObject l : t.cart) {
            if (l.get("GoodsID").getAsInt() == goodsId) {
                l.addProperty("Count", l.get("Count").getAsInt() + count);
                return l;
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("ID", String.valueOf(Trade.id()));
        l.addProperty("GoodsID", goodsId);
        l.addProperty("ShopID", shopId);
        l.addProperty("Count", count);
        l.addProperty("CreateTime", StubData.date(System.currentTimeMillis()));
        t.cart.add(l);
        return l;
    }

    static JsonObject line(Trade t, String id) {
        for (JsonObject l : t.cart) {
            if (l.get("ID").getAsString().equals(id)) {
                return l;
            }
        }
        throw new StubError("This goods is no longer in your cart");
    }

    /** The cart as BeanOfCart per shop, each with its BeanOfGoodsInCart lines. */
    static JsonArray carts(StubServer s, Account a) {
        Map<Integer, JsonObject> carts = new LinkedHashMap<>();
        for (JsonObject l : Trade.of(s, a).cart) {
            int shopId = l.get("ShopID").getAsInt();
            JsonObject shop = s.data.shop(shopId);
            JsonObject cart = carts.get(shopId);
            if (cart == null) {
                String[] hours = CatalogApi.str(shop, "OpenTime").split("-");
                cart = new JsonObject();
                cart.addProperty("ID", String.valueOf(shopId));
                cart.addProperty("ShopID", String.valueOf(shopId));
                cart.add("ShopName", shop.get("ShopName"));
                cart.addProperty("ShopMinPrice", shop.get("ShopMinPrice").getAsDouble());
                // OpenMinutes: today's hours shifted to open that many minutes after the data was read (tests at any time of day).
                long shift = shop.has("OpenMinutes") ? s.data.at(shop.get("OpenMinutes").getAsInt()) - today(hours[0]) : 0;
                cart.addProperty("WorkTimeB", StubData.date(today(hours[0]) + shift));
                cart.addProperty("WorkTimeE", StubData.date(today(hours[1]) + shift));
                cart.addProperty("IsClose", 0);
                cart.add("gl", new JsonArray());
                cart.addProperty("timeState", num(shop, "TimeState"));
                cart.add("mandatoryTimes", shop.has("DeliveryTimes") ? shop.get("DeliveryTimes") : new JsonArray());
                carts.put(shopId, cart);
            }
            JsonObject g = s.data.goods(l.get("GoodsID").getAsInt());
            int count = l.get("Count").getAsInt();
            JsonObject item = CatalogApi.copy(l, "ID", "Count", "CreateTime");
            item.addProperty("ShopID", String.valueOf(shopId));
            item.add("ShopName", shop.get("ShopName"));
            item.addProperty("UserID", a.uid);
            item.addProperty("GoodsID", l.get("GoodsID").getAsString());
            item.add("GoodsName", g.get("Title"));
            item.addProperty("Image", CatalogApi.image(g));
            item.addProperty("GoodsPrice", Trade.yuan(Trade.cents(CatalogApi.price(g, a.UserLevel, count))));
            item.add("Specifications", g.get("Specifications"));
            item.add("SCount", g.get("SCount"));
            item.add("Unit", g.get("Unit"));
            item.add("Stock", g.get("Count"));
            item.addProperty("State", 1);
            item.addProperty("IsCashOnDelivery", !g.has("IsCashOnDelivery") || g.get("IsCashOnDelivery").getAsBoolean());
            item.add("minByCount", g.get("MinBuyCount"));
            item.add("prices", g.get("prices"));
            cart.getAsJsonArray("gl").add(item);
        }
        JsonArray list = new JsonArray();
        carts.values().forEach(list::add);
        return list;
    }

    /** Today at "HH:mm". */
    static long today(String hm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm.trim().split(":")[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm.trim().split(":")[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** One chosen goods: count of it bought from shop at the user's unit price (cents). */
    static final class Row {
        final JsonObject g;
        final int id;
        final int count;
        final int shop;
        final long unit;

        Row(StubServer s, Account a, int id, int count, int shop) {
            this.g = CatalogApi.goods(s.data, id);
            this.id = id;
            this.count = count;
            this.shop = shop;
            this.unit = Trade.cents(CatalogApi.price(g, a.UserLevel, count));
        }
    }

    /** The combos, reductions, gifts and usable coupons (stub-trade.json, the catalog's combos) for chosen goods. */
    static final class Offers {
        /** Per shop, in cents: the goods' sum, the combo discount, the reduction. */
        final Map<Integer, Long> subtotal = new LinkedHashMap<>();
        final Map<Integer, Long> combo = new HashMap<>();
        final Map<Integer, Long> reduce = new HashMap<>();
        /** Each combo or reduction: {shop, cents off, text}. */
        final List<Object[]> notes = new ArrayList<>();
        final List<String> reduceText = new ArrayList<>();
        /** BeanOfCombo rows of the combos made up. */
        final JsonArray comboGoods = new JsonArray();
        /** Per gift won, its options as BeanOfGoods rows (ActivityId, Number). */
        final JsonArray gifts = new JsonArray();
        /** Usable BeanOfCoupon per group: a shop, or 0 for coupons of any shop. */
        final Map<Integer, JsonArray> coupons = new TreeMap<>();
        String news = "";

        Offers(StubServer s, Account a, List<Row> rows) {
            Map<Integer, Integer> counts = new HashMap<>();
            for (Row r : rows) {
                subtotal.merge(r.shop, r.unit * r.count, Long::sum);
                counts.merge(r.id, r.count, Integer::sum);
            }
            Map<Integer, Integer> left = new HashMap<>(counts);
            for (JsonObject c : CatalogApi.objects(s.data.list("combos"))) {
                List<JsonObject> items = CatalogApi.objects(c.getAsJsonArray("items"));
                int bundles = Integer.MAX_VALUE;
                long off = 0;
                for (JsonObject item : items) {
                    bundles = Math.min(bundles, left.getOrDefault(item.get("Goods_ID").getAsInt(), 0) / item.get("Goods_Number").getAsInt());
                    off += Trade.cents(item.get("Goods_Discount").getAsDouble()) * item.get("Goods_Number").getAsInt();
                }
                if (bundles > 0) {
                    int shop = 0;
                    for (JsonObject item : items) {
                        left.merge(item.get("Goods_ID").getAsInt(), -bundles * item.get("Goods_Number").getAsInt(), Integer::sum);
                        JsonObject row = item.deepCopy();
                        shop = s.data.goods(item.get("Goods_ID").getAsInt()).get("ShopsID").getAsInt();
                        row.addProperty("ShopID", shop);
                        row.add("SSID", c.get("SSID"));
                        comboGoods.add(row);
                    }
                    combo.merge(shop, off * bundles, Long::sum);
                    notes.add(new Object[]{shop, off * bundles, "Combo " + c.get("MergeID").getAsInt() + " x" + bundles + ": " + Trade.yuan(off * bundles) + " off"});
                }
            }
            JsonObject trade = Trade.data(s);
            for (JsonObject rule : CatalogApi.objects(trade.getAsJsonArray("reductions"))) {
                int shop = rule.get("ShopsID").getAsInt();
                int times = times(rule, counts);
                long off = Trade.cents(rule.get("Minus").getAsDouble()) * times;
                if (times > 0) {
                    reduce.merge(shop, off, Long::sum);
                    String text = what(s, rule) + ", " + Trade.yuan(off) + " off";
                    reduceText.add(text);
                    notes.add(new Object[]{shop, off, text});
                } else {
                    news(s, rule, Trade.yuan(Trade.cents(rule.get("Minus").getAsDouble())) + " off");
                }
            }
            for (JsonObject rule : CatalogApi.objects(trade.getAsJsonArray("gifts"))) {
                int times = times(rule, counts);
                if (times > 0) {
                    JsonArray options = new JsonArray();
                    for (JsonElement e : rule.getAsJsonArray("options")) {
                        JsonObject option = CatalogApi.goodsItem(s, s.data.goods(e.getAsJsonArray().get(0).getAsInt()), a);
                        option.add("ActivityId", rule.get("ActivityId"));
                        option.addProperty("Number", e.getAsJsonArray().get(1).getAsInt() * times);
                        option.add("ShopsID", rule.get("ShopsID"));
                        options.add(option);
                    }
                    gifts.add(options);
                } else {
                    news(s, rule, "a gift");
                }
            }
            long now = System.currentTimeMillis();
            for (JsonObject c : Trade.of(s, a).coupons) {
                long[] scope = scope(c, rows);
                if (c.get("state").getAsString().equals("1") && Trade.time(c.get("StartTime").getAsString()) <= now
                        && now <= Trade.time(c.get("EndTime").getAsString())
                        && scope[1] > 0 && scope[1] >= c.get("Conditions").getAsLong() * 100) {
                    coupons.computeIfAbsent((int) scope[0], k -> new JsonArray()).add(c);
                }
            }
        }

        /** How often a rule is met: a whole-shop rule (GoodsID 0) once its sum reaches Full, a goods rule per Full of it. */
        private int times(JsonObject rule, Map<Integer, Integer> counts) {
            int goods = rule.get("GoodsID").getAsInt();
            if (goods == 0) {
                return subtotal.getOrDefault(rule.get("ShopsID").getAsInt(), 0L) >= rule.get("Full").getAsLong() * 100 ? 1 : 0;
            }
            return counts.getOrDefault(goods, 0) / rule.get("Full").getAsInt();
        }

        private static String what(StubServer s, JsonObject rule) {
            int goods = rule.get("GoodsID").getAsInt();
            return goods == 0 ? CatalogApi.str(s.data.shop(rule.get("ShopsID").getAsInt()), "ShopName") + ": orders over " + rule.get("Full").getAsInt()
                    : CatalogApi.str(s.data.goods(goods), "Title") + ": every " + rule.get("Full").getAsInt();
        }

        /** Tells the first whole-shop rule not reached yet in a shop with chosen goods. */
        private void news(StubServer s, JsonObject rule, String prize) {
            long sum = subtotal.getOrDefault(rule.get("ShopsID").getAsInt(), 0L);
            if (news.isEmpty() && rule.get("GoodsID").getAsInt() == 0 && sum > 0) {
                news = CatalogApi.str(s.data.shop(rule.get("ShopsID").getAsInt()), "ShopName") + ": buy "
                        + Trade.yuan(rule.get("Full").getAsLong() * 100 - sum) + " more to get " + prize;
            }
        }

        /** {group, cents} of the chosen goods a coupon covers: range 1 one goods, 2 a category, 3 a shop (Range 1) or all. */
        static long[] scope(JsonObject c, List<Row> rows) {
            int range = c.get("CouponsRange").getAsInt();
            boolean anyShop = range == 3 && num(c, "Range") != 1;
            long[] scope = {0, 0};
            for (Row r : rows) {
                if (range == 1 ? r.id == num(c, "CouponsRangeID")
                        : range == 2 ? Arrays.asList(r.g.get("CatFlag").getAsString().split("_")).contains(String.valueOf(num(c, "CouponsRangeID")))
                        : range == 3 && (anyShop || r.shop == num(c, "RangeID"))) {
                    scope[0] = anyShop ? 0 : r.shop;
                    scope[1] += r.unit * r.count;
                }
            }
            return scope;
        }
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static long sum(Map<Integer, Long> cents) {
        return cents.values().stream().mapToLong(Long::longValue).sum();
    }

    static JsonArray strings(List<String> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }
}
