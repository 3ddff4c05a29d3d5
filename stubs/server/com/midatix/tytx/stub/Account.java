// Server stand-in: one user account (sample ones come from stub-data.json "accounts").
package com.midatix.tytx.stub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Account {

    public int uid;
    public int ssid;
    public String UserName;
    public String Phone;
    public String Password;
    public String PayPassword;
    public String SupermarketName;
    public String Linkman;
    public String type;
    public String TypeFirst;
    public String TypeFirstName;
    public String TypeSecond;
    public String TypeSecondName;
    public int UserType_Wholesale;
    public String District;
    public String Streets;
    public String ReceiptAddress;
    public String Referee;
    public String Longitude;
    public String Latitude;
    public boolean IsMuslim;
    public int UserLevel;
    public double Balance;
    /** 0 stops checkout and buying; Information is the message shown (both go out with the login reply). */
    public int BusinessState = 1;
    public String Information = "";
    /** The last avatar UpImage received (base64 JPEG). */
    public String avatar;
    /** Feedback texts FeedbackAjax received. */
    public List<String> feedback = new ArrayList<>();
    /** Recommendations ContactServiceStationAjax received: user type, contact, phone, recommended name. */
    public List<String[]> recommendations = new ArrayList<>();
    /** Collected goods: GoodsID to collect id (GoodsDetail reads it). */
    public Map<Integer, Integer> collects = new LinkedHashMap<>();
    /** Collected shops' ShopsID (GetModel, SearchShop read it). */
    public Set<Integer> shopCollects = new HashSet<>();
    /** Viewed GoodsIDs, newest first (GoodsDetail adds). */
    public List<Integer> viewed = new ArrayList<>();
    /** Cart, orders, coupons, credits, cards, bill stream (Trade.of fills it; transient: not sent). */
    transient Trade trade;
}
