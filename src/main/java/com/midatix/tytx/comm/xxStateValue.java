/*
 * Process-wide mutable state in public static fields: category lists, unit names, cart goods and
 * totals, coupons, gifts, delivery info and selected carts. There are no methods here, so values
 * persist until other code changes or clears them; only the Vector fields synchronise their own
 * operations.
 */
package com.midatix.tytx.comm;

import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfCoupon;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.bean.BeanOfMainCate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class xxStateValue {

    /**
     * Malay (Malaysia) locale, used by xxUtil for language code 2.
     */
    static Locale MELAYU = new Locale("ms", "MY");

    public static int Jpush_tag_code = 1111;
    public static Map<String, String> PermissionMap = new HashMap<>();

    /**
     * Starts at 0; xxBaseOnClick stamps every click log with its current value.
     */
    public static long SYS_TIME=0;
    public static List<BeanOfMainCate> firstCateList = new ArrayList<>();
    public static List<BeanOfMainCate> firstMenuCateList = new ArrayList<>();
    public static Map<Integer, String> units = new HashMap<>();
    public static Map<String, BeanOfGoodsInCart> carGoods = new HashMap<String, BeanOfGoodsInCart>();
    /**
     * Totals start as an exact zero; BigDecimal keeps money sums free of binary rounding.
     */
    public static BigDecimal carTotal = new BigDecimal(0.0);
    public static BigDecimal carOTotal = new BigDecimal(0.0);
    public static List<List<BeanOfCoupon>> UserCoupon = new ArrayList<List<BeanOfCoupon>>();
    public static Vector<BeanOfCoupon> OptCoupon = new Vector<BeanOfCoupon>();
    public static Vector<BeanOfGoods> giftFlist = new Vector<BeanOfGoods>();
    public static BigDecimal cutdown = new BigDecimal(0.0);

    public static Map<String, String> deliverInfoMap = new HashMap<>();

    public static List<BeanOfCart> selCartMap = new ArrayList<BeanOfCart>();
}
