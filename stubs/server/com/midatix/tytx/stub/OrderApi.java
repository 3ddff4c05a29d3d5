// Server stand-in: order area (orders from the cart and from seckill/special buys, order list, cancel, receipt, comment, buy again, coupons).
package com.midatix.tytx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/*
 * Order states: 0 submitted (cash on delivery), 1 confirmed, 2 preparing, 3 shipped, 4 received, 5 cancelled, 8 to pay, 9 paid, 10 refund.
 * Sample orders (stub-trade.json) stand in for what shops move on: nothing here ships an order.
 */
final class OrderApi {

    static void register(StubServer s) {
        s.route("Order/Index", req -> submit(s, req));
        s.route("Order/SubmitOrder", req -> activity(s, req.user(), "seckills", req.i("ID"), req.i("GoodsID"), req.i("ShopsID"), req.i("GoodCount"), req.i("_SecGoodsTimes"), 8));
        s.route("Order/SubmitOrder_Delivery", req -> activity(s, req.user(), "seckills", req.i("ID"), req.i("GoodsID"), req.i("ShopsID"), req.i("GoodCount"), req.i("_SecGoodsTimes"), 0));
        s.route("Order/OrderAdd", req -> activity(s, req.user(), "specials", req.i("specialId"), req.i("goodsId"), req.i("shopsId"), req.i("count"), 0, 8));
        s.route("Order/OrderAdd_Delivery", req -> activity(s, req.user(), "specials", req.i("specialId"), req.i("goodsId"), req.i("shopsId"), req.i("count"), 0, 0));
        s.route("Order/JsonIndex", req -> {
            Trade t = Trade.of(s, req.user());
            String kw = CatalogApi.text(req.p("kw")).toLowerCase(Locale.ROOT);
            List<Trade.Order> found = new ArrayList<>();
            for (Trade.Order o : t.orders) {
                StringBuilder text = new StringBuilder(o.OrderNumber + "|" + o.ShopName);
                o.goods.forEach(g -> text.append('|').append(g.get("Title").getAsString()));
                if ((req.p("state").equals("-1") || req.p("state").equals(String.valueOf(o.State)))
                        && text.toString().toLowerCase(Locale.ROOT).contains(kw)) {
                    found.add(o);
                }
            }
            found.sort((x, y) -> Long.compare(y.time, x.time));
            List<JsonObject> rows = new ArrayList<>();
            for (Trade.Order o : found) {
                JsonObject info = new JsonObject();
                info.add("orderAndShops", StubServer.GSON.toJsonTree(o));
                info.add("DiscountInfo", CartApi.strings(o.discounts));
                JsonArray union = new JsonArray();
                t.orders(o.union).forEach(u -> union.add(u.OrderNumber));
                info.add("UnionOrderNumbers", union);
                JsonArray goods = new JsonArray();
                o.goods.forEach(goods::add);
                info.add("GoodsInfo", goods);
                rows.add(info);
            }
            JsonObject page = new JsonObject();
            page.add("goodsModel_Orders", CatalogApi.page(rows, req.i("page")));
            page.addProperty("TotalCount", found.size());
            page.addProperty("TotalPageCount", (found.size() + CatalogApi.PAGE - 1) / CatalogApi.PAGE);
            return page;
        });
        s.route("Order/StatisticsOrder", req -> counts(Trade.of(s, req.user())));
        s.route("Order/AddCartList", req -> {
            for (JsonObject g : Trade.of(s, req.user()).order(req.p("OrderID")).goods) {
                if (g.get("GoodPrice").getAsDouble() > 0) {
                    CartApi.add(s, req.user(), g.get("GoodsID").getAsInt(), g.get("Count").getAsInt(), g.get("ShopsID").getAsInt());
                }
            }
            return null;
        });
        s.route("Order/CancelByID", req -> {
            Trade.Order o = Trade.of(s, req.user()).order(req.p("Id"));
            if (o.State != 0 && o.State != 8) {
                throw new StubError("This order can no longer be cancelled");
            }
            o.State = 5;
            o.undo.run();
            return null;
        });
        s.route("Order/Confirm_goods", req -> {
            Account a = req.user();
            Trade t = Trade.of(s, a);
            Trade.Order o = t.order(req.p("orderId"));
            if (o.State != 3) {
                throw new StubError("This order has not been shipped");
            }
            o.State = 4;
            JsonObject credit = t.credit(a, 1, o.cents / 100, System.currentTimeMillis());
            credit.addProperty("OrderId", Integer.parseInt(o.ID));
            credit.addProperty("OrderNumber", o.OrderNumber);
            return null;
        });
        s.route("Basic/AddPj", req -> {
            Trade t = Trade.of(s, req.user());
            Trade.Order o = t.order(req.p("OrderId"));
            if (o.State != 4 || o.PjNum != 0) {
                throw new StubError("This order can not be commented");
            }
            for (int i = 1; i <= 5; i++) {
                if (req.i("Score" + i) < 1 || req.i("Score" + i) > 5) {
                    throw new StubError("Please give 1 to 5 stars");
                }
            }
            o.PjNum = 1;
            return new StubServer.Msg("Thank you for your comment", counts(t));
        });
        s.route("Commodity/GetUserAllCoupons", req -> {
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            for (JsonObject c : Trade.of(s, req.user()).coupons) {
                boolean out = Trade.time(c.get("EndTime").getAsString()) < now;
                if (c.get("state").getAsString().equals(req.p("state")) && (req.p("state").equals("2") || out == req.p("isTimeOut").equals("1"))) {
                    list.add(c);
                }
            }
            return list;
        });
    }

    /** Order/Index: one order per shop from the chosen cart lines, with the cart's discounts, the chosen gifts and coupons. */
    static StubServer.Msg submit(StubServer s, Req req) {
        Account a = req.user();
        Trade t = Trade.of(s, a);
        String[] shops = req.p("ShopID").split(",");
        String[] lines = req.p("chk_list").split(";");
        String[] remarks = CatalogApi.text(req.p("ramark")).split("\\|", -1);
        List<CartApi.Row> rows = new ArrayList<>();
        List<JsonObject> used = new ArrayList<>();
        for (int i = 0; i < shops.length; i++) {
            for (String id : lines[i].split(",")) {
                JsonObject l = CartApi.line(t, id);
                if (!l.get("ShopID").getAsString().equals(shops[i])) {
                    throw new StubError("Your cart has changed, please check it again");
                }
                CartApi.Row r = new CartApi.Row(s, a, l.get("GoodsID").getAsInt(), l.get("Count").getAsInt(), l.get("ShopID").getAsInt());
                if (r.count > r.g.get("Count").getAsInt()) {
                    throw new StubError(r.g.get("Title").getAsString() + ": only " + r.g.get("Count").getAsInt() + " left");
                }
                if (r.count < r.g.get("MinBuyCount").getAsInt()) {
                    throw new StubError(r.g.get("Title").getAsString() + ": buy at least " + r.g.get("MinBuyCount").getAsInt());
                }
                rows.add(r);
                used.add(l);
            }
        }
        CartApi.Offers offers = new CartApi.Offers(s, a, rows);
        for (String shopId : shops) {
            JsonObject shop = CatalogApi.shop(s.data, Integer.parseInt(shopId));
            if (offers.subtotal.getOrDefault(Integer.parseInt(shopId), 0L) < Trade.cents(shop.get("ShopMinPrice").getAsDouble())) {
                throw new StubError(shop.get("ShopName").getAsString() + ": the minimum order is " + shop.get("ShopMinPrice").getAsString());
            }
        }
        List<JsonObject> gifts = new ArrayList<>();
        Set<String> activities = new HashSet<>();
        for (String gift : CatalogApi.text(req.p("PremGoodcs")).split("\\|")) {
            if (gift.isEmpty()) {
                continue;
            }
            String[] f = gift.split(",");
            JsonObject option = null;
            for (JsonElement group : offers.gifts) {
                for (JsonElement e : group.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("ActivityId").getAsString().equals(f[0]) && o.get("GoodsID").getAsString().equals(f[1]) && o.get("Number").getAsString().equals(f[2])) {
                        option = o;
                    }
                }
            }
            if (option == null || !activities.add(f[0])) {
                throw new StubError("A gift is no longer offered, please check your cart again");
            }
            gifts.add(option);
        }
        Map<JsonObject, Integer> coupons = new LinkedHashMap<>();
        for (String id : CatalogApi.text(req.p("Coupons")).split("\\|")) {
            if (id.isEmpty() || id.equals("0")) {
                continue;
            }
            JsonObject coupon = null;
            int group = 0;
            for (Map.Entry<Integer, JsonArray> e : offers.coupons.entrySet()) {
                for (JsonElement c : e.getValue()) {
                    if (c.getAsJsonObject().get("CouponsID").getAsString().equals(id)) {
                        coupon = c.getAsJsonObject();
                        group = e.getKey();
                    }
                }
            }
            if (coupon == null || coupons.put(coupon, group) != null) {
                throw new StubError("A coupon can not be used for this order");
            }
        }
        long now = System.currentTimeMillis();
        Map<Integer, Trade.Order> orders = new LinkedHashMap<>();
        for (int i = 0; i < shops.length; i++) {
            Trade.Order o = t.order(s, Integer.parseInt(shops[i]), "1".equals(req.p("IfCashOnDelivery")) ? 0 : 8, now);
            o.Remark = i < remarks.length ? remarks[i] : "";
            orders.put(o.shopId, o);
        }
        for (CartApi.Row r : rows) {
            orders.get(r.shop).line(r.g, r.count, r.unit);
            take(orders.get(r.shop), r.g, r.count);
        }
        for (Object[] note : offers.notes) {
            orders.get((Integer) note[0]).off((Long) note[1], (String) note[2]);
        }
        for (JsonObject option : gifts) {
            Trade.Order o = orders.get(option.get("ShopsID").getAsInt());
            JsonObject g = s.data.goods(option.get("GoodsID").getAsInt());
            o.line(g, option.get("Number").getAsInt(), 0);
            o.discounts.add("Gift: " + g.get("Title").getAsString() + " x" + option.get("Number").getAsInt());
            take(o, g, option.get("Number").getAsInt());
        }
        for (Map.Entry<JsonObject, Integer> e : coupons.entrySet()) {
            JsonObject c = e.getKey();
            Trade.Order o = e.getValue() == 0 ? orders.values().iterator().next() : orders.get(e.getValue());
            o.off(c.get("value").getAsLong() * 100, "Coupon NO." + c.get("CouponsNo").getAsString() + ": " + c.get("value").getAsInt() + " off");
            c.addProperty("state", "2");
            o.undo(() -> c.addProperty("state", "1"));
        }
        t.cart.removeAll(used);
        Trade.Order first = orders.values().iterator().next();
        long amount = 0;
        for (Trade.Order o : orders.values()) {
            o.union = orders.size() > 1 ? "U" + first.OrderNumber.substring(1) : o.OrderNumber;
            amount += o.cents;
        }
        return submitted(first.union, amount, first.State);
    }

    /** A seckill (SecSaleId) or special sale (SpecialSaleId) bought alone: its price, limits and stock. */
    static StubServer.Msg activity(StubServer s, Account a, String list, int id, int goodsId, int shopId, int count, int limitTimes, int state) {
        boolean sec = list.equals("seckills");
        JsonObject act = s.data.find(list, sec ? "SecSaleId" : "SpecialSaleId", id);
        long now = System.currentTimeMillis();
        if (act == null || act.get("GoodsID").getAsInt() != goodsId || now < s.data.at(act.get("BeginMinutes").getAsInt()) || now >= CatalogApi.end(s.data, act)) {
            throw new StubError("This offer is not running now");
        }
        JsonObject g = CatalogApi.goods(s.data, goodsId);
        if (g.get("ShopsID").getAsInt() != shopId) {
            throw new StubError("This goods is not sold by that shop");
        }
        String stock = sec ? "SecSales" : "SpecialStockCount";
        int min = act.get(sec ? "SecMinCount" : "MinLimitCount").getAsInt();
        int max = act.get(sec ? "SecMaxCount" : "MaxLimitCount").getAsInt();
        if (count < Math.max(1, min) || max > 0 && count > max) {
            throw new StubError("Buy " + Math.max(1, min) + (max > 0 ? " to " + max : " or more"));
        }
        if (count > act.get(stock).getAsInt()) {
            throw new StubError("Only " + act.get(stock).getAsInt() + " left");
        }
        int times = sec ? limitTimes : act.get("LimitBuyTimes").getAsInt();
        Trade t = Trade.of(s, a);
        String key = list + ":" + id;
        if (times > 0 && t.orders.stream().filter(o -> o.activity.equals(key) && o.State != 5).count() >= times) {
            throw new StubError("You may buy this offer " + times + " time(s) only");
        }
        Trade.Order o = t.order(s, shopId, state, now);
        o.activity = key;
        long unit = Trade.cents(act.get(sec ? "SecPrice" : "SpecialPrice").getAsDouble());
        o.line(g, count, unit);
        o.discounts.add((sec ? "Seckill" : "Special offer") + " price " + Trade.yuan(unit) + ", was " + Trade.yuan(Trade.cents(CatalogApi.price(g, a.UserLevel, count))));
        act.addProperty(stock, act.get(stock).getAsInt() - count);
        o.undo(() -> act.addProperty(stock, act.get(stock).getAsInt() + count));
        take(o, g, count);
        return submitted(o.OrderNumber, o.cents, state);
    }

    /** Takes count goods from stock; a cancel gives them back. */
    static void take(Trade.Order o, JsonObject g, int count) {
        g.addProperty("Count", g.get("Count").getAsInt() - count);
        o.undo(() -> g.addProperty("Count", g.get("Count").getAsInt() + count));
    }

    /** An OrderSubmitBean: the order (or union) number and the amount in cents, with a message by state (0 cash on delivery, 8 to pay). */
    static StubServer.Msg submitted(String number, long cents, int state) {
        JsonObject bean = new JsonObject();
        bean.addProperty("OrderId", number);
        bean.addProperty("Amount", cents);
        return new StubServer.Msg(state == 0 ? "Order " + number + " placed, to be paid on delivery" : "Order " + number + " placed, please pay", bean);
    }

    /** A BeanOfOrderNum: orders per state. */
    static JsonObject counts(Trade t) {
        int[] n = new int[11];
        t.orders.forEach(o -> n[o.State]++);
        JsonObject counts = new JsonObject();
        counts.addProperty("submit", n[0]);
        counts.addProperty("confirm", n[1]);
        counts.addProperty("peihuo", n[2]);
        counts.addProperty("fahuo", n[3]);
        counts.addProperty("yifukuan", n[9]);
        counts.addProperty("weifukuan", n[8]);
        return counts;
    }
}
