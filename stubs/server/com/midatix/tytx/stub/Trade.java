// Server stand-in: one account's trade state (cart, orders, coupons, credits, bank cards, bill stream, payments), seeded from stub-trade.json.
package com.midatix.tytx.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class Trade {

    private static final AtomicInteger IDS = new AtomicInteger(1);

    /** Cart lines {ID, GoodsID, ShopID, Count, CreateTime}, in the order added. */
    final List<JsonObject> cart = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    /** BeanOfCoupon, BeanOfIntger (newest first), BeanOfBanckCard and BeanOfMoenyDetail (newest first) records. */
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> credits = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> bills = new ArrayList<>();
    final Map<Integer, Payment> payments = new HashMap<>();
    /** Cents of Balance held by withdrawals the bank has not paid out yet. */
    long frozen;

    /** An order: the BeanOfOrder fields, then what only the server keeps. */
    static final class Order {
        String ID;
        int State;
        String ShopName;
        String SaleAmount;
        String OrderNumber;
        String Remark = "";
        int PjNum;
        String CreateTime;
        transient int shopId;
        transient long time;
        transient long cents;
        transient String union;
        /** "seckills:<SecSaleId>" or "specials:<SpecialSaleId>" for an activity buy. */
        transient String activity = "";
        transient final List<JsonObject> goods = new ArrayList<>();
        transient final List<String> discounts = new ArrayList<>();
        /** Gives back stock and coupons when the order is cancelled. */
        transient Runnable undo = () -> { };

        /** Adds a BeanOfGoods row of count goods at unit cents each (0 for a gift). */
        void line(JsonObject g, int count, long unit) {
            JsonObject row = CatalogApi.copy(g, "GoodsID", "ShopsID", "Title", "Specifications", "SCount", "Unit");
            row.addProperty("Image", CatalogApi.image(g));
            row.addProperty("Count", count);
            row.addProperty("GoodPrice", unit / 100.0);
            row.addProperty("SumPrice", yuan(unit * count));
            goods.add(row);
            cents += unit * count;
            SaleAmount = yuan(cents);
        }

        void off(long c, String text) {
            cents = Math.max(0, cents - c);
            SaleAmount = yuan(cents);
            discounts.add(text);
        }

        /** Adds a step to undo, run after the ones before. */
        void undo(Runnable step) {
            Runnable before = undo;
            undo = () -> {
                before.run();
                step.run();
            };
        }
    }

    /** An online payment started by Payment/ChooseBank (orders) or Payment/CZChooseBank (recharge, no orders). */
    static final class Payment {
        final int onlinID = id();
        long cents;
        List<Order> orders = new ArrayList<>();
        boolean paid;
    }

    static int id() {
        return IDS.getAndIncrement();
    }

    static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static Trade of(StubServer s, Account a) {
        if (a.trade == null) {
            a.trade = new Trade();
            a.trade.seed(s, a);
        }
        return a.trade;
    }

    /** This server's copy of stub-trade.json (its stock counts change), kept beside the catalog. */
    static JsonObject data(StubServer s) {
        if (!s.data.root.has("trade")) {
            try (InputStream in = Trade.class.getResourceAsStream("/stub-trade.json")) {
                s.data.root.add("trade", JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return s.data.root.getAsJsonObject("trade");
    }

    /** The time of a "Days" offset, counted like the catalog's activity offsets. */
    static long day(StubServer s, JsonElement days) {
        return s.data.start + days.getAsLong() * 86400000L;
    }

    static long time(String date) {
        return Long.parseLong(date.replace("/Date(", "").replace(")/", ""));
    }

    long available(Account a) {
        return cents(a.Balance) - frozen;
    }

    /** A new order of this account, numbered from its time. */
    Order order(StubServer s, int shopId, int state, long time) {
        Order o = new Order();
        o.ID = String.valueOf(id());
        o.State = state;
        o.shopId = shopId;
        o.ShopName = CatalogApi.str(s.data.shop(shopId), "ShopName");
        o.OrderNumber = "D" + new SimpleDateFormat("yyyyMMdd").format(new Date(time)) + String.format("%06d", Integer.parseInt(o.ID));
        o.union = o.OrderNumber;
        o.time = time;
        o.CreateTime = StubData.date(time);
        o.SaleAmount = yuan(0);
        orders.add(o);
        return o;
    }

    Order order(String id) {
        for (Order o : orders) {
            if (o.ID.equals(id)) {
                return o;
            }
        }
        throw new StubError("Order not found");
    }

    /** The orders with this order number, or of this union number. */
    List<Order> orders(String number) {
        List<Order> found = new ArrayList<>();
        for (Order o : orders) {
            if (o.OrderNumber.equals(number) || o.union.equals(number)) {
                found.add(o);
            }
        }
        return found;
    }

    JsonObject credit(Account a, int type, long record, long time) {
        JsonObject c = new JsonObject();
        c.addProperty("CreditDetailId", id());
        c.addProperty("SuperMarketId", a.uid);
        c.addProperty("CreditType", type);
        c.addProperty("CreditRecord", record);
        c.addProperty("CreateTime", StubData.date(time));
        c.addProperty("IsDel", false);
        c.addProperty("State", 1);
        credits.add(0, c);
        return c;
    }

    /** A bill stream entry of amount cents (negative = spent); balances are the available money before and now. */
    void bill(Account a, int type, long amount, long before, String number, String description) {
        JsonObject b = new JsonObject();
        b.addProperty("UserID", String.valueOf(a.uid));
        b.addProperty("UserName", a.UserName);
        b.addProperty("StreamType", type);
        b.addProperty("StreamAmount", yuan(amount));
        b.addProperty("BeforeBalance", yuan(before));
        b.addProperty("AfterBalance", yuan(available(a)));
        b.addProperty("StreamNumber", number);
        b.addProperty("StreamDescription", description);
        b.addProperty("StreamDate", StubData.date(System.currentTimeMillis()));
        bills.add(0, b);
    }

    private void seed(StubServer s, Account a) {
        JsonObject user = data(s).getAsJsonObject("users").getAsJsonObject(String.valueOf(a.uid));
        if (user == null) {
            return;
        }
        for (JsonObject c : CatalogApi.objects(user.getAsJsonArray("coupons"))) {
            c = c.deepCopy();
            c.addProperty("userid", a.uid);
            c.addProperty("StartTime", StubData.date(day(s, c.remove("StartDays"))));
            c.addProperty("EndTime", StubData.date(day(s, c.remove("EndDays"))));
            c.add("CreateTime", c.get("StartTime"));
            coupons.add(c);
        }
        for (JsonObject seed : CatalogApi.objects(user.getAsJsonArray("credits"))) {
            JsonObject c = credit(a, seed.get("CreditType").getAsInt(), seed.get("CreditRecord").getAsLong(), day(s, seed.get("Days")));
            for (String key : new String[]{"OrderNumber", "GoodsName", "CreditGoodId"}) {
                if (seed.has(key)) {
                    c.add(key, seed.get(key));
                }
            }
        }
        for (JsonObject card : CatalogApi.objects(user.getAsJsonArray("cards"))) {
            card = card.deepCopy();
            card.addProperty("BankCardID", id());
            card.addProperty("UserID", a.uid);
            cards.add(card);
        }
        for (JsonObject b : CatalogApi.objects(user.getAsJsonArray("bills"))) {
            b = b.deepCopy();
            b.addProperty("UserID", String.valueOf(a.uid));
            b.addProperty("UserName", a.UserName);
            b.addProperty("StreamDate", StubData.date(day(s, b.remove("Days"))));
            bills.add(0, b);
        }
        for (JsonObject seed : CatalogApi.objects(user.getAsJsonArray("orders"))) {
            Order o = order(s, seed.get("ShopsID").getAsInt(), seed.get("State").getAsInt(), day(s, seed.get("Days")));
            for (JsonElement e : seed.getAsJsonArray("goods")) {
                JsonObject g = s.data.goods(e.getAsJsonArray().get(0).getAsInt());
                int count = e.getAsJsonArray().get(1).getAsInt();
                o.line(g, count, cents(CatalogApi.price(g, a.UserLevel, count)));
            }
        }
    }
}
