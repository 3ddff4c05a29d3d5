// Server stand-in: account area (login, register, codes, passwords, profile, user types, version files).
package com.midatix.tytx.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class AccountApi {

    static void register(StubServer s) {
        StubData d = s.data;
        Map<Integer, String> sent = new HashMap<>();
        Random random = new Random();
        s.route("Basic/Login2", req -> {
            Account a = s.account(req.p("UserName"));
            if (a == null || !a.Password.equals(req.p("Password"))) {
                throw new StubError("Wrong user name or password");
            }
            s.login(req, a);
            return login(d, a);
        });
        s.route("Basic/RegisterPhone", req -> {
            if (s.account(req.p("PhoneNo")) != null) {
                throw new StubError("This phone number is already registered");
            }
            return "";
        });
        s.route("System/SendCode", req -> {
            String code = String.format("%06d", random.nextInt(1000000));
            s.codes.put(req.p("phone"), code);
            sent.put(sent.size() + 1, code);
            return new StubServer.Msg("The code has been sent", sent.size());
        });
        s.route("System/CheckCode", req -> {
            check(sent, req);
            return null;
        });
        s.route("Basic/Register", req -> {
            if (s.account(req.p("Mobile")) != null) {
                throw new StubError("This phone number is already registered");
            }
            Account a = new Account();
            for (Account other : s.accounts) {
                a.uid = Math.max(a.uid, other.uid + 1);
            }
            a.ssid = 1;
            a.UserName = req.p("UserName");
            a.Phone = req.p("Mobile");
            a.Password = req.p("Password");
            a.PayPassword = "";
            a.SupermarketName = req.p("SupermarketName");
            a.type = req.p("type");
            a.UserType_Wholesale = req.i("Wholesale");
            a.Referee = req.p("Referee");
            profile(a, req);
            s.accounts.add(a);
            return null;
        });
        s.route("Basic/sendCodeForUserName", req -> {
            Account a = s.account(req.p("UserName"));
            if (a == null) {
                throw new StubError("No account with this phone number");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.codes.put(a.Phone, code);
            sent.put(sent.size() + 1, code);
            JsonObject id = new JsonObject();
            id.addProperty("ID", sent.size());
            return id;
        });
        s.route("Basic/pwdChageAjax_CheckCode", req -> {
            check(sent, req);
            Account a = s.account(req.p("UserName"));
            if (a == null) {
                throw new StubError("No account with this phone number");
            }
            a.Password = req.p("NewPassword");
            return null;
        });
        s.route("Basic/pwdAjax", req -> {
            Account a = s.account(req.p("UserName"));
            if (a == null || !a.Password.equals(req.p("OldPassword"))) {
                throw new StubError("The old password is wrong");
            }
            a.Password = req.p("NewPassword");
            return null;
        });
        s.route("Basic/editAjax", req -> {
            Account a = req.user();
            if (req.p("TypeFirstName") != null && !req.p("TypeFirstName").isEmpty()) {
                a.type = req.p("TypeSecondName") == null || req.p("TypeSecondName").isEmpty()
                        ? req.p("TypeFirstName") : req.p("TypeFirstName") + "|" + req.p("TypeSecondName");
            }
            a.Referee = req.p("Referee");
            profile(a, req);
            return null;
        });
        s.route("Basic/UpImage", req -> {
            req.user().avatar = req.p("base64txt");
            return "uploadImgs/" + req.user().uid + ".jpg";
        });
        s.route("Basic/GetUserInfo", req -> {
            Account a = req.user();
            JsonObject member = CatalogApi.copy(d.find("levels", "UserLevel", a.UserLevel), "UserLevel", "Descript", "Descript2");
            member.addProperty("UserID", a.uid);
            member.addProperty("UserLevelTime", StubData.date(d.start + 180 * 86400000L));
            return member;
        });
        s.route("Basic/getusertypeNew", req -> {
            JsonElement types = d.root.getAsJsonObject("userTypes").get(req.p("UserType"));
            return types == null ? new JsonArray() : types;
        });
        s.route("Basic/AnticipationSSID", req -> {
            for (JsonElement e : d.list("provinces")) {
                String name = e.getAsJsonObject().get("ProvinceName").getAsString();
                if (req.p("ProvinceName") != null && req.p("ProvinceName").contains(name)) {
                    return e.getAsJsonObject().get("UserTypes").getAsString();
                }
            }
            return "1234";
        });
        s.route("Basic/FeedbackAjax", req -> {
            if (req.p("FeedbContentfeed") == null || req.p("FeedbContentfeed").trim().isEmpty()) {
                throw new StubError("Please write your feedback");
            }
            req.user().feedback.add(req.p("FeedbContentfeed"));
            return new StubServer.Msg("Thank you for your feedback", null);
        });
        s.route("Basic/ContactServiceStationAjax", req -> {
            if (req.p("Phone") == null || req.p("Phone").trim().isEmpty()) {
                throw new StubError("Please give a phone number");
            }
            req.user().recommendations.add(new String[]{req.p("UserType"), req.p("Contact"), req.p("Phone"), req.p("RecommendName")});
            return new StubServer.Msg("Thank you for your recommendation", null);
        });
        s.route("Basic/getEnjoyPrefSsid", req -> d.list("enjoySsid"));
        s.route("Android.json", req -> d.root.get("version"));
    }

    private static void check(Map<Integer, String> sent, Req req) {
        String code = req.p("id") != null && req.p("id").matches("\\d+") ? sent.get(req.i("id")) : null;
        if (code == null || !code.equals(req.p("code"))) {
            throw new StubError("Wrong verification code");
        }
    }

    /** The address and contact fields Register and editAjax share. */
    private static void profile(Account a, Req req) {
        a.District = req.p("District");
        a.Streets = req.p("Streets");
        a.ReceiptAddress = req.p("ReceiptAddress");
        a.Linkman = req.p("Linkman");
        a.TypeFirst = req.p("TypeFirst");
        a.TypeFirstName = req.p("TypeFirstName");
        a.TypeSecond = req.p("TypeSecond");
        a.TypeSecondName = req.p("TypeSecondName");
        a.Longitude = req.p("Longitude");
        a.Latitude = req.p("Latitude");
        a.IsMuslim = "1".equals(req.p("IsMuslim"));
    }

    /** The account as a BeanOfLogin, its address names found from the street code. */
    static JsonObject login(StubData d, Account a) {
        JsonObject street = find(d, "streets", "StreetCode", a.Streets);
        JsonObject district = find(d, "districts", "DistrictId", str(street, "DistrictId"));
        JsonObject city = find(d, "cities", "CityId", str(district, "CityId"));
        JsonObject province = find(d, "provinces", "ProvinceId", str(city, "ProvinceId"));
        JsonObject user = new JsonObject();
        user.addProperty("UserID", a.uid);
        user.addProperty("SupermarketID", a.uid);
        user.addProperty("SupermarketName", a.SupermarketName);
        user.addProperty("UserName", a.UserName);
        user.addProperty("Phone", a.Phone);
        user.addProperty("State", 1);
        user.addProperty("type", a.type);
        user.addProperty("Address", a.ReceiptAddress);
        user.addProperty("ReceiptAddress", a.ReceiptAddress);
        user.addProperty("Linkman", a.Linkman);
        user.addProperty("Referee", a.Referee);
        user.addProperty("UserLevel", a.UserLevel);
        user.addProperty("UserType_Wholesale", a.UserType_Wholesale);
        user.addProperty("paypwdState", a.PayPassword == null || a.PayPassword.isEmpty());
        user.addProperty("IsMuslim", a.IsMuslim);
        JsonObject login = new JsonObject();
        login.addProperty("uid", a.uid);
        login.addProperty("ssid", a.ssid);
        login.addProperty("speSSID", "0");
        login.addProperty("IsCoupins", 1);
        login.addProperty("IsOnline", 0);
        login.addProperty("BusinessState", a.BusinessState);
        login.addProperty("Information", a.Information);
        login.addProperty("ImgUrl", str(d.root, "imageHost"));
        login.addProperty("specialSpt", "");
        login.add("SSDistriAreaIDlist", new JsonArray());
        login.addProperty("ProvinceName", str(province, "ProvinceName"));
        login.addProperty("ProvinceId", str(province, "ProvinceId"));
        login.addProperty("CityName", str(city, "CityName"));
        login.addProperty("CityId", str(city, "CityId"));
        login.addProperty("DistrictName", str(district, "DistrictName"));
        login.addProperty("DistrictId", str(district, "DistrictId"));
        login.addProperty("StreetName", str(street, "StreetName"));
        login.addProperty("StreetId", str(street, "StreetId"));
        login.addProperty("StreetCode", str(street, "StreetCode"));
        login.add("UserInfo", user);
        return login;
    }

    private static JsonObject find(StubData d, String list, String key, String value) {
        for (JsonElement e : d.list(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return CatalogApi.str(o, key);
    }
}
