// Server stand-in: wallet area (balance, payments, recharge, bill stream, pay password, bank cards, withdrawals).
package com.midatix.tytx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
 * Balance (Account.Balance, yuan) counts the money frozen by withdrawals; the available money is the rest.
 * Online bank and WeChat payments need gateways that are not here: they start (an onlinID, a URL, prepay
 * parameters for the real WeChat SDK) but nothing ever marks them paid. Bill stream types: 1 recharge, 2 payment, 3 withdrawal.
 */
final class WalletApi {

    static void register(StubServer s) {
        s.route("Basic/IsWXPay", req -> CatalogApi.copy(Trade.data(s).getAsJsonObject("pay"), "IsWXOPEN"));
        s.route("UserInfo/GetBalance", req -> {
            Account a = req.user();
            Trade t = Trade.of(s, a);
            JsonObject wallet = new JsonObject();
            wallet.addProperty("Balance", a.Balance);
            wallet.addProperty("AvailableMoney", t.available(a) / 100.0);
            wallet.addProperty("FrozenMoney", t.frozen / 100.0);
            wallet.add("LastTime", t.bills.isEmpty() ? null : t.bills.get(0).get("StreamDate"));
            wallet.addProperty("UserName", a.UserName);
            wallet.addProperty("UserID", a.uid);
            return wallet;
        });
        s.route("Payment/ChooseBank", req -> {
            Trade t = Trade.of(s, req.user());
            Trade.Payment p = new Trade.Payment();
            for (Trade.Order o : t.orders(req.p("OrderID"))) {
                if (o.State == 8) {
                    p.orders.add(o);
                    p.cents += o.cents;
                }
            }
            if (p.orders.isEmpty()) {
                throw new StubError("This order is not waiting for payment");
            }
            if (Math.round(Double.parseDouble(req.p("Amount"))) != p.cents) {
                throw new StubError("The amount does not match the order");
            }
            t.payments.put(p.onlinID, p);
            JsonObject msg = new JsonObject();
            msg.addProperty("onlinID", p.onlinID);
            msg.addProperty("moneyAll", p.cents / 100.0);
            return msg;
        });
        s.route("Payment/BalancePay", req -> {
            Account a = req.user();
            Trade t = Trade.of(s, a);
            checkPayPassword(a, req.p("PayPsw"));
            Trade.Payment p = payment(t, req.p("onlineID"));
            if (p.orders.isEmpty() || !t.orders(req.p("OrderId")).containsAll(p.orders)) {
                throw new StubError("This payment is not for that order");
            }
            if (new BigDecimal(req.p("PayAmount")).compareTo(BigDecimal.valueOf(p.cents, 2)) != 0) {
                throw new StubError("The amount does not match the order");
            }
            for (Trade.Order o : p.orders) {
                if (o.State != 8) {
                    throw new StubError("Order " + o.OrderNumber + " is not waiting for payment");
                }
            }
            long before = t.available(a);
            if (before < p.cents) {
                throw new StubError("Your balance is not enough");
            }
            a.Balance = (Trade.cents(a.Balance) - p.cents) / 100.0;
            p.orders.forEach(o -> o.State = 9);
            p.paid = true;
            t.bill(a, 2, -p.cents, before, req.p("OrderId"), "Order payment");
            return null;
        });
        s.route("Payment/PayNow", req -> gateway(Trade.of(s, req.user()), req.p("onlinid")));
        s.route("MalPay/Pay", req -> gateway(Trade.of(s, req.user()), req.p("onlinid")));
        s.route("PayBack/GetSignApp", req -> {
            payment(Trade.of(s, req.user()), req.p("onlinid"));
            JsonObject pay = Trade.data(s).getAsJsonObject("pay");
            JsonObject msg = CatalogApi.copy(pay, "appid", "mch_id");
            // The prepay_id is a random value made here rather than one issued by WeChat Pay's
            // order API, so, unlike a real prepay order, WeChat Pay has no order behind it to pay.
            msg.addProperty("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
            msg.addProperty("packages", "Sign=WXPay");
            msg.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            msg.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return msg;
        });
        s.route("Payment/CZChooseBank", req -> {
            s.recharges.add(req.p("Amount"));
            Trade.Payment p = new Trade.Payment();
            p.cents = Math.round(Double.parseDouble(req.p("Amount")));
            if (p.cents <= 0) {
                throw new StubError("Please enter the amount to recharge");
            }
            Trade.of(s, req.user()).payments.put(p.onlinID, p);
            JsonObject recharge = new JsonObject();
            recharge.addProperty("onlinID", p.onlinID);
            return recharge;
        });
        s.route("UserInfo/UserBillStream", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : Trade.of(s, req.user()).bills) {
                if ((req.p("StreamType").equals("-1") || req.p("StreamType").equals(b.get("StreamType").getAsString()))
                        && b.get("StreamNumber").getAsString().contains(req.p("StreamNumber"))
                        && b.get("StreamDescription").getAsString().contains(req.p("StreamDescription"))) {
                    found.add(b);
                }
            }
            int size = req.i("PageSize");
            JsonArray page = new JsonArray();
            for (int i = (req.i("CurrentPage") - 1) * size; i >= 0 && i < found.size() && i < req.i("CurrentPage") * size; i++) {
                page.add(found.get(i));
            }
            JsonObject bills = new JsonObject();
            bills.add("json", page);
            return bills;
        });
        s.route("Payment/pwdset", req -> {
            Account a = req.user();
            if (a.PayPassword != null && !a.PayPassword.isEmpty() && !a.PayPassword.equals(req.p("oldpwd"))) {
                throw new StubError("The old pay password is wrong");
            }
            if (CatalogApi.text(req.p("newpwd")).isEmpty()) {
                throw new StubError("Please enter the new pay password");
            }
            a.PayPassword = req.p("newpwd");
            return null;
        });
        s.route("UserInfo/BankCard", req -> Trade.of(s, req.user()).cards);
        s.route("Payment/AddBankCard", req -> {
            Account a = req.user();
            checkPayPassword(a, req.p("pwd"));
            JsonObject card = new JsonObject();
            card.addProperty("BankCardID", Trade.id());
            card.addProperty("UserID", a.uid);
            fill(card, req);
            Trade.of(s, a).cards.add(card);
            return new StubServer.Msg("Bank card added", null);
        });
        s.route("Payment/UpdateBankCard", req -> {
            checkPayPassword(req.user(), req.p("pwd"));
            fill(card(Trade.of(s, req.user()), req.p("BankCardID")), req);
            return null;
        });
        s.route("Payment/DeleteBankCard", req -> {
            Trade t = Trade.of(s, req.user());
            JsonObject card = card(t, req.p("BankCardID"));
            t.cards.remove(card);
            return card;
        });
        s.route("Payment/Withdrawals", req -> {
            Account a = req.user();
            Trade t = Trade.of(s, a);
            checkPayPassword(a, req.p("pwd"));
            JsonObject card = card(t, req.p("bankID"));
            long money = Trade.cents(Double.parseDouble(req.p("money")));
            long before = t.available(a);
            if (money <= 0 || money > before) {
                throw new StubError("You can withdraw up to " + Trade.yuan(before));
            }
            t.frozen += money;
            String number = card.get("BankCardNumber").getAsString();
            t.bill(a, 3, -money, before, "W" + Trade.id(), "Withdrawal to " + card.get("Bank").getAsString() + " *" + number.substring(Math.max(0, number.length() - 4)));
            return new StubServer.Msg("Withdrawal submitted", null);
        });
    }

    static void checkPayPassword(Account a, String pwd) {
        if (a.PayPassword == null || a.PayPassword.isEmpty()) {
            throw new StubError("Please set a pay password first");
        }
        if (!a.PayPassword.equals(pwd)) {
            throw new StubError("The pay password is wrong");
        }
    }

    static Trade.Payment payment(Trade t, String onlinID) {
        Trade.Payment p = t.payments.get(Integer.parseInt(onlinID));
        if (p == null || p.paid) {
            throw new StubError("This payment is not open");
        }
        return p;
    }

    /** Payment/PayNow, MalPay/Pay: the online bank's page for an open payment. */
    static String gateway(Trade t, String onlinID) {
        Trade.Payment p = payment(t, onlinID);
        return "http://newapi.shop.example/Payment/Gateway?onlinid=" + p.onlinID + "&amount=" + Trade.yuan(p.cents);
    }

    static JsonObject card(Trade t, String id) {
        for (JsonObject card : t.cards) {
            if (card.get("BankCardID").getAsString().equals(id)) {
                return card;
            }
        }
        throw new StubError("Bank card not found");
    }

    static void fill(JsonObject card, Req req) {
        String[] keys = {"Name", "IDCardNumber", "Area", "Bank", "DepositBank", "BankCardNumber"};
        for (String key : keys) {
            if (CatalogApi.text(req.p(key)).isEmpty()) {
                throw new StubError("Please fill in all the card details");
            }
        }
        for (String key : keys) {
            card.addProperty(key, req.p(key));
        }
    }
}
