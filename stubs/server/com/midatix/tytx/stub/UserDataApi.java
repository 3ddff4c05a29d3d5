// Server stand-in: user data area (credits and credit goods, collected goods and shops, viewed goods).
package com.midatix.tytx.stub;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Credit record types: 0 register, 1 order received, 2 order cancelled, 3 goods exchanged, 4 frozen.
 * JsonCreditList's CreditType: 1 earned (0, 1), 2 frozen (4), 3 spent (2, 3), 4 expired (none kept).
 */
final class UserDataApi {

    static void register(StubServer s) {
        s.route("Order/StatisticsCredit", req -> credits(Trade.of(s, req.user())));
        s.route("Integral/JsonCreditList", req -> {
            String type = req.p("CreditType");
            long from = time(req.p("StarTime"), false);
            long to = time(req.p("EndTime"), true);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : Trade.of(s, req.user()).credits) {
                int kind = c.get("CreditType").getAsInt();
                long at = Trade.time(c.get("CreateTime").getAsString());
                if ((type.equals("1") ? kind <= 1 : type.equals("2") ? kind == 4 : type.equals("3") && (kind == 2 || kind == 3))
                        && from <= at && at <= to) {
                    found.add(c);
                }
            }
            int n = req.i("pageIndex");
            JsonObject page = new JsonObject();
            page.addProperty("StartRecordIndex", (n - 1) * CatalogApi.PAGE + 1);
            page.addProperty("EndRecordIndex", Math.min(n * CatalogApi.PAGE, found.size()));
            page.addProperty("TotalPageCount", (found.size() + CatalogApi.PAGE - 1) / CatalogApi.PAGE);
            page.addProperty("TotalItemCount", found.size());
            page.add("data", CatalogApi.page(found, n));
            return page;
        });
        s.route("Integral/JsonCreditGoodList", req -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : CatalogApi.objects(Trade.data(s).getAsJsonArray("creditGoods"))) {
                JsonObject bean = g.deepCopy();
                bean.addProperty("BeginTime", StubData.date(Trade.day(s, bean.remove("BeginDays"))));
                bean.addProperty("EndTime", StubData.date(Trade.day(s, bean.remove("EndDays"))));
                bean.add("GoodImages", g.get("GoodImage"));
                bean.addProperty("CreditGoodState", 1);
                goods.add(bean);
            }
            JsonObject store = new JsonObject();
            store.add("list", CatalogApi.page(goods, req.i("pageIndex")));
            store.addProperty("SystemTime", StubData.date(System.currentTimeMillis()));
            return store;
        });
        s.route("Integral/ExchangeGoods", req -> {
            Account a = req.user();
            Trade t = Trade.of(s, a);
            JsonObject g = null;
            for (JsonObject o : CatalogApi.objects(Trade.data(s).getAsJsonArray("creditGoods"))) {
                g = o.get("CreditGoodId").getAsInt() == req.i("creditGoodId") ? o : g;
            }
            long now = System.currentTimeMillis();
            if (g == null || now < Trade.day(s, g.get("BeginDays")) || now > Trade.day(s, g.get("EndDays"))) {
                throw new StubError("This goods can not be exchanged now");
            }
            if (Double.parseDouble(req.p("creditPrice")) != g.get("CreditPrice").getAsDouble()) {
                throw new StubError("The credit price has changed");
            }
            int count = req.i("creditGoodCount");
            if (count < 1 || count > g.get("CreditStock").getAsInt()) {
                throw new StubError("Only " + g.get("CreditStock").getAsInt() + " left");
            }
            int had = 0;
            for (JsonObject c : t.credits) {
                had += c.get("CreditType").getAsInt() == 3 && CartApi.num(c, "CreditGoodId") == req.i("creditGoodId") ? CartApi.num(c, "Count") : 0;
            }
            int limit = g.get("CreditLimit").getAsInt();
            if (limit > 0 && had + count > limit) {
                throw new StubError("You may exchange " + limit + " of this goods only");
            }
            long price = g.get("CreditPrice").getAsLong() * count;
            if (price > credits(t).get("AvailableCredit").getAsLong()) {
                throw new StubError("You do not have enough credits");
            }
            JsonObject c = t.credit(a, 3, price, now);
            c.add("CreditGoodId", g.get("CreditGoodId"));
            c.add("GoodsName", g.get("CreditGoodTitle"));
            c.addProperty("Count", count);
            g.addProperty("CreditStock", g.get("CreditStock").getAsInt() - count);
            g.addProperty("CreditCount", g.get("CreditCount").getAsInt() + count);
            return new StubServer.Msg("Exchanged " + g.get("CreditGoodTitle").getAsString() + " x" + count, null);
        });
        s.route("UserInfo/AddCollection", req -> req.user().collects.computeIfAbsent(CatalogApi.goods(s.data, req.i("goodsId")).get("GoodsID").getAsInt(), k -> Trade.id()));
        s.route("UserInfo/delAjax", req -> {
            uncollect(req.user(), req.p("id"));
            return null;
        });
        s.route("Collect/GetCollection", req -> {
            List<Integer> ids = new ArrayList<>(req.user().collects.keySet());
            Collections.reverse(ids);
            return CatalogApi.page(goods(s, req.user(), ids), req.i("page"));
        });
        s.route("Collect/delAjax_ALL", req -> {
            for (String id : req.p("id").split(",")) {
                uncollect(req.user(), id);
            }
            return null;
        });
        s.route("UserInfo/AddShop_Collection", req -> {
            req.user().shopCollects.add(CatalogApi.shop(s.data, req.i("shopID")).get("ShopsID").getAsInt());
            return null;
        });
        s.route("UserInfo/RemoveShop_Collection", req -> {
            req.user().shopCollects.remove(req.i("shopID"));
            return null;
        });
        s.route("Collect/GetShopCollection", req -> {
            List<JsonObject> shops = new ArrayList<>();
            for (int id : req.user().shopCollects) {
                shops.add(CatalogApi.supplier(s, s.data.shop(id), req.user()));
            }
            return shops;
        });
        s.route("Commodity/GetHistoricalRecords", req -> CatalogApi.page(goods(s, req.user(), req.user().viewed), req.i("pageNum")));
    }

    /** A BeanOfPersonalIntegration from the credit records. */
    static JsonObject credits(Trade t) {
        long earned = 0;
        long spent = 0;
        long frozen = 0;
        for (JsonObject c : t.credits) {
            int kind = c.get("CreditType").getAsInt();
            long n = c.get("CreditRecord").getAsLong();
            earned += kind <= 1 ? n : 0;
            spent += kind == 2 || kind == 3 ? n : 0;
            frozen += kind == 4 ? n : 0;
        }
        JsonObject p = new JsonObject();
        p.addProperty("AvailableCredit", earned - spent - frozen);
        p.addProperty("ConsumeCredit", spent);
        p.addProperty("OverdueCredit", 0);
        p.addProperty("FreezeCredit", frozen);
        return p;
    }

    /** "yyyy-MM-dd" (a whole day) or "yyyy-MM-dd HH:mm:ss"; empty is no limit. */
    static long time(String text, boolean end) throws ParseException {
        if (CatalogApi.text(text).isEmpty()) {
            return end ? Long.MAX_VALUE : 0;
        }
        if (text.length() > 10) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        }
        return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime() + (end ? 86400000L - 1 : 0);
    }

    static void uncollect(Account a, String collectId) {
        if (!a.collects.values().remove(Integer.valueOf(collectId))) {
            throw new StubError("This goods is not in your collection");
        }
    }

    static List<JsonObject> goods(StubServer s, Account a, List<Integer> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ids) {
            rows.add(CatalogApi.goodsItem(s, s.data.goods(id), a));
        }
        return rows;
    }
}
