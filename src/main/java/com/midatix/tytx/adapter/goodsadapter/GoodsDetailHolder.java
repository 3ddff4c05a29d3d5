/*
 * Fills the header item of a goods detail list from one BeanOfgoodsDetail: price, stock, purchase
 * limits, shop, ratings, after-sales text and a tiered-price panel. It also keeps a purchase
 * quantity between a minimum and a maximum. The constructor starts an SKU request, looks up the
 * views and calls InitView. InitView starts a combo-list request and picks limits and prices by
 * the type passed in: 0 uses the goods' own stock and prices, 1 the seckill info and 2 the
 * special-sale info. Server replies come back through reLoadData and clicks through xxClick.
 * Quantity changes go out on EventBus as GoodsNumEven and cart totals as a sticky CarTotalEven.
 */
package com.midatix.tytx.adapter.goodsadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.EvenBean.ComboEven;
import com.midatix.tytx.EvenBean.GoodsNumEven;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.BeanOFGoodsPrice;
import com.midatix.tytx.activity.ComboActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfCombo;
import com.midatix.tytx.bean.BeanOfComboAll;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfGoodsInfo;
import com.midatix.tytx.bean.BeanOfSupplier;
import com.midatix.tytx.bean.BeanOfgoodsDetail;
import com.midatix.tytx.comm.Adensity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.view.AutoBreakViewGroup;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the click target for its own views and the HTTP callback for the SKU, combo-list
 * and group-add requests, which reLoadData tells apart by request type.
 */
public class GoodsDetailHolder extends RecyclerView.ViewHolder implements xxBaseOnClick.xxClickBack, xxCommHttpCallBack {
    TextView tv_name, tv_price, tv_sale, tv_num, tv_inventory, tv_integration, tv_shop, tv_agentproducts, tv_deliveryconditions, tv_preferential, tv_name2, tv_specification, tv_manufacturer, tv_brand, tv_life, tv_date, tv_combo_price, tv_combo_rel, tv_return, tv_relPrice, tv_combo_more,
            tv_service, tv_r_product, tv_r_distribution, tv_r_service;
    ImageView iv_des, iv_add;
    LinearLayout ll_goshop, ll_combo, ll_sku, ll_gombo_goods, ll_prices;
    RatingBar rb_comment_product, rb_comment_delivery, rb_comment_service;
    RelativeLayout rl_tocombo;
    AutoBreakViewGroup av_sku_goods;
    Button btn_combo_addcar;
    /**
     * count is the quantity chosen on this screen and starts at 0. carCount is how many of this
     * goods the shared cart map already holds. InitView sets mincount and max by type; for a type
     * other than 0, 1 or 2 both stay 0.
     */
    int carCount, count, max, mincount, type;
    Context context;
    BeanOfGoodsInfo bean;
    BeanOfSupplier shopBean;
    /**
     * Price entries of the goods. Entry 0 supplies the base price shown for types 0, 1 and 2. More
     * than one entry turns on the tiered-price panel.
     */
    List<BeanOFGoodsPrice> plist;
    BeanOfgoodsDetail allbean;
    BeanOfgoodsDetail.BeanOfGoodAttributes goodsA;
    /**
     * Combo price after discounts, set from the combo-list reply and added to the shared cart
     * total when the group add succeeds.
     */
    BigDecimal addComboTotal = new BigDecimal(0);
    /**
     * First combo of the combo-list reply. It stays null until a non-empty reply arrives, and the
     * combo click handlers read it.
     */
    BeanOfComboAll cbean;

    /**
     * allbean and type are stored before the SKU request and InitView because both read them.
     * context is stored just before InitView, which uses the field.
     */
    public GoodsDetailHolder(View itemView, Context context, BeanOfgoodsDetail allbean, int type) {
        super(itemView);
        this.allbean = allbean;
        this.type = type;
        carCount = 0;
        count = 0;
        // The goods ID is sent as a string. Request type 2 routes the reply to the SKU branch of
        // reLoadData.
        xxCommRequest.getSKU(context, 2, this, allbean.getGoodsDetails_new().getGoods().getGoodsID() + "");
        tv_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tv_price = (TextView) itemView.findViewById(R.id.tv_good_price);
        tv_num = (TextView) itemView.findViewById(R.id.tv_good_num);
        tv_sale = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        tv_inventory = (TextView) itemView.findViewById(R.id.tv_goods_inventory);
        tv_integration = (TextView) itemView.findViewById(R.id.tv_goods_integration);
        tv_shop = (TextView) itemView.findViewById(R.id.tv_good_shop);
        tv_agentproducts = (TextView) itemView.findViewById(R.id.tv_goods_agentproducts);
        tv_deliveryconditions = (TextView) itemView.findViewById(R.id.tv_goods_deliveryconditions);
        tv_preferential = (TextView) itemView.findViewById(R.id.tv_goods_preferential);
        tv_name2 = (TextView) itemView.findViewById(R.id.tv_goods_des_name);
        tv_specification = (TextView) itemView.findViewById(R.id.tv_goods_des_specification);
        tv_manufacturer = (TextView) itemView.findViewById(R.id.tv_goods_des_manufacturer);
        tv_brand = (TextView) itemView.findViewById(R.id.tv_goods_des_brand);
        ll_goshop = (LinearLayout) itemView.findViewById(R.id.ll_goods_shop);
        tv_life = (TextView) itemView.findViewById(R.id.tv_goods_des_life);
        tv_date = (TextView) itemView.findViewById(R.id.tv_goods_des_date);
        iv_des = (ImageView) itemView.findViewById(R.id.iv_goods_des);
        iv_add = (ImageView) itemView.findViewById(R.id.iv_goods_add);
        ll_combo = (LinearLayout) itemView.findViewById(R.id.gdetail_ll_combo);
        ll_sku = (LinearLayout) itemView.findViewById(R.id.ll_goodsdetail_sku);
        tv_combo_price = (TextView) itemView.findViewById(R.id.gdetail_tv_price);
        tv_combo_rel = (TextView) itemView.findViewById(R.id.gdetail_tv_comboOP);
        rb_comment_product = (RatingBar) itemView.findViewById(R.id.rb_goods_comment_product);
        rb_comment_delivery = (RatingBar) itemView.findViewById(R.id.rb_goods_comment_delivery);
        rb_comment_service = (RatingBar) itemView.findViewById(R.id.rb_goods_comment_service);
        ll_gombo_goods = (LinearLayout) itemView.findViewById(R.id.ll_gdetail_combogoods);
        tv_return = (TextView) itemView.findViewById(R.id.tv_goods_return);
        tv_relPrice = (TextView) itemView.findViewById(R.id.tv_good_pricerel);
        btn_combo_addcar = (Button) itemView.findViewById(R.id.gdetail_iv_combocar);
        tv_combo_more = (TextView) itemView.findViewById(R.id.gdetail_tv_morecombo);
        rl_tocombo = (RelativeLayout) itemView.findViewById(R.id.rl_gooddetail_tocombo);
        av_sku_goods = (AutoBreakViewGroup) itemView.findViewById(R.id.av_searchmain_hottext);
        ll_prices = (LinearLayout) itemView.findViewById(R.id.ll_goodsdetail_prices);
        // Sets spacing values of 10dp and 5dp, converted to pixels, between the SKU tiles added in
        // the SKU reply.
        av_sku_goods.setSpacing(Adensity.dip2px(10), Adensity.dip2px(5));
        // Strikes through the original price shown next to a seckill or special price. setFlags
        // replaces the paint's existing flags, so anti-aliasing has to be set again here.
        tv_relPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_service = (TextView) itemView.findViewById(R.id.tv_goodsdetail_service);
        // The quantity text and minus button stay hidden until the first tap on the plus button in
        // xxClick.
        tv_num.setVisibility(View.GONE);
        iv_des.setVisibility(View.GONE);
        tv_r_service = (TextView) itemView.findViewById(R.id.tv_goods_comment_service);
        tv_r_distribution = (TextView) itemView.findViewById(R.id.tv_goods_comment_distribution);
        tv_r_product = (TextView) itemView.findViewById(R.id.tv_goods_comment_product);

        this.context = context;
        InitView();
    }

    /**
     * Reads the goods, attributes, shop and price list out of allbean, then computes the quantity
     * limits and fills every static text. It also wires the click listeners and builds the
     * tiered-price rows.
     */
    public void InitView() {
        bean = allbean.getGoodsDetails_new().getGoods();
        goodsA = allbean.getGoodsDetails_new().getGoodsAttributes();
        shopBean = allbean.getShopsInfo().getShop();
        plist = allbean.getGoodsDetails_new().getPrices();
        // The shared cart map is keyed by the goods ID as a string. A missing entry leaves
        // carCount at 0.
        if (xxStateValue.carGoods.get(bean.getGoodsID() + "") != null) {
            carCount = xxStateValue.carGoods.get(bean.getGoodsID() + "").getCount();
        }
        // Type 0 asks for the goods' own minimum only on a first purchase; once the cart holds
        // some, 1 is enough. Its max is stock minus what is in the cart, so stock 50 with 10 in
        // the cart gives 40. Types 1 and 2 take the smaller of their limit and their remaining
        // stock, and a limit of 0 means the stock alone.
        switch (type) {
            case 0:
                if (carCount == 0) {
                    mincount = goodsA.getMinBuyCount();
                } else {
                    mincount = 1;
                }
                max = bean.getCount() - carCount;
                break;
            case 1:
                mincount = allbean.getSeckillInfo().getSecMinCount();
                // Example: a seckill max count of 5 with 3 left gives max 3. A max count of 0 with
                // 3 left also gives 3.
                if (allbean.getSeckillInfo().getSecMaxCount() == 0) {
                    max = allbean.getSeckillInfo().getSecSales();
                } else {
                    if (allbean.getSeckillInfo().getSecMaxCount() > allbean.getSeckillInfo().getSecSales()) {
                        max = allbean.getSeckillInfo().getSecSales();
                    } else {
                        max = allbean.getSeckillInfo().getSecMaxCount();
                    }
                }
                break;
            case 2:
                mincount = allbean.getT_SpecialSales().getMinLimitCount();
                if (allbean.getT_SpecialSales().getMaxLimitCount() == 0) {
                    max = allbean.getT_SpecialSales().getSpecialStockCount();
                } else {
                    if (allbean.getT_SpecialSales().getMaxLimitCount() > allbean.getT_SpecialSales().getSpecialStockCount()) {
                        max = allbean.getT_SpecialSales().getSpecialStockCount();
                    } else {
                        max = allbean.getT_SpecialSales().getMaxLimitCount();
                    }
                }
                break;
        }

        // Request type 0 routes the combo list to the combo branch of reLoadData.
        xxCommRequest.getComboList(context, 0, this, bean.getGoodsID() + "");
        int unit = bean.getUnit();
        // Maps the goods' unit code to its display text. That text is appended after quantities in
        // the specification, limit and ladder-price lines.
        String units = xxStateValue.units.get(unit);
        tv_life.setText(xxUtil.reString(context, R.string.xml_expiration_data) + goodsA.getQualityTime());
        tv_shop.setText(shopBean.getShopName());
        tv_brand.setText(xxUtil.reString(context, R.string.product_blank) + bean.getBrandName());
        tv_date.setText(xxUtil.reString(context, R.string.product_data) + xxUtil.transTime(2, goodsA.getPublishTime()));
        // Fills inventory, price, points and sales by type. Types 1 and 2 show their own price and
        // show the normal price of entry 0 struck through as the original price.
        switch (type) {
            case 0:
                tv_relPrice.setVisibility(View.GONE);
                tv_inventory.setText(xxUtil.reString(context, R.string.inventory) + "：" + bean.getCount());
                tv_price.setText(xxUtil.reString(context, R.string.m_loge) + plist.get(0).getGoodPrice());
                // Points shown equal the price rounded down to an integer, so a price of 12.8
                // gives 12.
                tv_integration.setText(xxUtil.reString(context, R.string.send_integration) + " " + (int) Math.floor(plist.get(0).getGoodPrice()));
                tv_sale.setText(xxUtil.reString(context, R.string.sale_volume) + bean.getSales());
                break;
            case 1:
                tv_relPrice.setVisibility(View.VISIBLE);
                tv_inventory.setText(xxUtil.reString(context, R.string.inventory) + "：" + allbean.getSeckillInfo().getSecSales());
                tv_price.setText(xxUtil.reString(context, R.string.m_loge) + (allbean.getSeckillInfo().getSecPrice()));
                tv_relPrice.setText(xxUtil.reString(context, R.string.m_loge) + (plist.get(0).getGoodPrice()));
                tv_integration.setText(xxUtil.reString(context, R.string.send_integration) + " " + (int) Math.floor(allbean.getSeckillInfo().getSecPrice()));
                if (allbean.getSeckillInfo().getSecMaxCount() == 0) {
                    tv_sale.setText(xxUtil.reString(context, R.string.unlimit));
                } else {
                    // With a limit set, the line reads the limit label followed by min-max and the
                    // unit text, such as 1-5 for a minimum of 1 and a maximum of 5.
                    tv_sale.setText(xxUtil.reString(context, R.string.limit) + allbean.getSeckillInfo().getSecMinCount() + "-" + allbean.getSeckillInfo().getSecMaxCount()
                            + xxStateValue.units.get(bean.getUnit()));
                }
                break;
            case 2:
                tv_relPrice.setVisibility(View.VISIBLE);
                tv_inventory.setText(xxUtil.reString(context, R.string.inventory) + "：" + allbean.getT_SpecialSales().getSpecialStockCount());
                tv_price.setText(xxUtil.reString(context, R.string.m_loge) + (allbean.getT_SpecialSales().getSpecialPrice()));
                tv_relPrice.setText(xxUtil.reString(context, R.string.m_loge) + (plist.get(0).getGoodPrice()));
                // The special price goes through Double.valueOf before flooring, so it has to hold
                // a parsable number.
                tv_integration.setText(xxUtil.reString(context, R.string.send_integration) + " " + (int) Math.floor(Double.valueOf(allbean.getT_SpecialSales().getSpecialPrice())));
                if (allbean.getT_SpecialSales().getMaxLimitCount() == 0) {
                    tv_sale.setText(xxUtil.reString(context, R.string.unlimit));
                } else {
                    tv_sale.setText(xxUtil.reString(context, R.string.limit) + allbean.getT_SpecialSales().getMinLimitCount() + "-" + allbean.getT_SpecialSales().getMaxLimitCount()
                            + xxStateValue.units.get(bean.getUnit()));
                }
                break;
        }
        tv_manufacturer.setText(xxUtil.reString(context, R.string.xml_pro_site) + goodsA.getCompanyName());
        tv_name.setText(bean.getHeadline());
        tv_name2.setText(xxUtil.reString(context, R.string.goods_name) + "：" + bean.getTitle());
        tv_specification.setText(xxUtil.reString(context, R.string.product_speci)
                + bean.getSpecifications() + " * " + bean.getSCount() + units);
        tv_agentproducts.setText(xxUtil.reString(context, R.string.agent_product) + "：" + shopBean.getProxy());
        tv_deliveryconditions.setText(xxUtil.reString(context, R.string.delivery_condition) + "：" + allbean.getShopsInfo().getDeliveryConditions());
        tv_preferential.setText(xxUtil.reString(context, R.string.preferential_policy) + "：" + shopBean.getSalesPromotion());

        // The service line is hidden when the goods' service text is empty.
        if (bean.getServer().equals("")) {
            tv_service.setVisibility(View.GONE);
        } else {
            tv_service.setVisibility(View.VISIBLE);
            tv_service.setText(bean.getServer());
        }
        String returnText = "";
        int isReturn = goodsA.getIsReturn();
        // Return policy codes 1 to 4 each pick one after-sales string. Any other code leaves the
        // text empty.
        switch (isReturn) {
            case 1:
                returnText = xxUtil.reString(context, R.string.aftersale_support_be);
                break;
            case 2:
                returnText = xxUtil.reString(context, R.string.aftersale_unsupport_be);
                break;
            case 3:
                returnText = xxUtil.reString(context, R.string.aftersale_support_back);
                break;
            case 4:
                returnText = xxUtil.reString(context, R.string.aftersale_support_exchange);
                break;
        }
        tv_return.setText(returnText);
        // The shop's average score sets how many stars the bar draws, and the same number is shown
        // as text followed by the grade label.
        rb_comment_product.setNumStars(allbean.getShopsInfo().getAvrPackage());//商品包装
        tv_r_product.setText(allbean.getShopsInfo().getAvrPackage() + xxUtil.reString(context, R.string.grade));
        rb_comment_delivery.setNumStars(allbean.getShopsInfo().getAvrQuality());//配送速度
        tv_r_distribution.setText(allbean.getShopsInfo().getAvrQuality() + xxUtil.reString(context, R.string.grade));
        rb_comment_service.setNumStars(allbean.getShopsInfo().getAvrServer());//服务态度
        tv_r_service.setText(allbean.getShopsInfo().getAvrServer() + xxUtil.reString(context, R.string.grade));
        iv_des.setOnClickListener(new xxBaseOnClick("", this));
        // Sold-out or zero-limit goods (max 0) get a grey plus button that never receives a
        // listener. Otherwise the plus button gets its click handler.
        if (count >= max) {
            iv_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
            iv_add.setClickable(false);
        } else {
            iv_add.setOnClickListener(new xxBaseOnClick("", this));
        }
        ll_goshop.setOnClickListener(new xxBaseOnClick("", this));
        tv_combo_more.setOnClickListener(new xxBaseOnClick("", this));
        rl_tocombo.setOnClickListener(new xxBaseOnClick("", this));
        btn_combo_addcar.setOnClickListener(new xxBaseOnClick("", this));
        tv_num.setOnClickListener(new xxBaseOnClick("", this));
        // A single price entry needs no panel. With several entries, a red header line is added
        // first and then one line per entry.
        if (plist.size() == 1) {
            ll_prices.setVisibility(View.GONE);
        } else {
            ll_prices.setVisibility(View.VISIBLE);
            TextView tv = new TextView(context);
            tv.setTextColor(context.getResources().getColor(R.color.red));
            tv.setTextSize(Adensity.dip2px(10));
            ll_prices.addView(tv);
            // The price type of entry 0 decides the panel. Types 2 and 6 are quantity ladders and
            // 3 and 7 are member-level prices. Any other type adds the header with no text and no
            // rows.
            switch (plist.get(0).getPriceType()) {
                case 2:
                case 6:
                    tv.setText(xxUtil.reString(context, R.string.ladder_goods));
                    DecimalFormat df = new DecimalFormat("0.00");
                    for (int i = 0; i < plist.size(); i++) {
                        TextView t = new TextView(context);
                        // Each ladder row reads min-max, then the unit text, then the price_for
                        // string and the price. An entry for 1 to 10 at 8.5 therefore starts with
                        // 1-10.
                        t.setText(plist.get(i).getMinCount() + "-" + plist.get(i).getMaxCount() + units + xxUtil.reString(context, R.string.price_for) + plist.get(i).getGoodPrice());
                        t.setTextSize(Adensity.dip2px(10));
                        t.setTextColor(context.getResources().getColor(R.color.comm_grey_font_color));
                        ll_prices.addView(t);
                    }
                    break;
                case 3:
                case 7:
                    tv.setText(xxUtil.reString(context, R.string.member_goods));
                    DecimalFormat dff = new DecimalFormat("0.00");
                    for (int i = 0; i < plist.size(); i++) {
                        TextView t = new TextView(context);
                        String levelName = null;
                        // User levels 0, 1 and 2 map to the normal, gold and diamond labels. Any
                        // other level leaves levelName null, and it is concatenated as "null".
                        switch (plist.get(i).getUserLevel()) {
                            case 0:
                                levelName = xxUtil.reString(context, R.string.comm_normal);
                                break;
                            case 1:
                                levelName = xxUtil.reString(context, R.string.comm_gold);
                                break;
                            case 2:
                                levelName = xxUtil.reString(context, R.string.comm_diamond);
                                break;
                        }
                        t.setText(levelName + xxUtil.reString(context, R.string.price_for) + dff.format(plist.get(i).getGoodPrice()));
                        t.setTextSize(Adensity.dip2px(10));
                        // The row whose level equals the logged-in user's level is highlighted in
                        // red. It also replaces the price and points shown above, so the user sees
                        // their own level's price.
                        if (ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserLevel() == plist.get(i).getUserLevel()) {
                            t.setTextColor(context.getResources().getColor(R.color.red));
                            tv_price.setText(xxUtil.reString(context, R.string.m_loge) + (plist.get(i).getGoodPrice()));
                            // Points here take the text before the decimal point of the price, so
                            // 15.6 gives 15.
                            tv_integration.setText(xxUtil.reString(context, R.string.send_integration) + " " + String.valueOf(plist.get(i).getGoodPrice()).split("[.]")[0]);
                        } else {
                            t.setTextColor(context.getResources().getColor(R.color.comm_grey_font_color));
                        }
                        ll_prices.addView(t);
                    }
                    break;
            }
        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.tv_good_num:
                // Opens a number entry dialog. The confirmed text is parsed as an integer, so it
                // must be digits.
                NumberSelectDialog numberDialog = new NumberSelectDialog(context, new NumberSelectDialog.numberDialogCallBack() {
                    @Override
                    public void sureCallBack(String num) {
                        int typedCount = Integer.parseInt(num);
                        // The typed value is clamped to mincount first and to max second, so max
                        // wins when the two conflict. With mincount 5, max 3 and 1 typed, the
                        // value becomes 5 and then 3.
                        if (typedCount <= mincount) {
                            typedCount = mincount;
                            iv_des.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                            iv_des.setClickable(false);
                        } else {
                            iv_des.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icDes));
                            iv_des.setClickable(true);
                        }
                        if (typedCount >= max) {
                            typedCount = max;
                            iv_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
                            iv_add.setClickable(false);
                        } else {
                            iv_add.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icAdd));
                            iv_add.setClickable(true);
                        }
                        count = typedCount;
                        tv_num.setText(count + "");
                        // Every quantity change posts the new count so that other subscribers can
                        // show the same number.
                        EventBus.getDefault().post(new GoodsNumEven(count));
                    }
                });
                numberDialog.setEditType(2);
                numberDialog.show();
                break;
            case R.id.iv_goods_des:
                // After a decrement the count is below max again, so the plus button is re-enabled
                // before the count changes.
                iv_add.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icAdd));
                iv_add.setClickable(true);
                count--;
                tv_num.setText(count + "");
                EventBus.getDefault().post(new GoodsNumEven(count));
                // The minus button greys out once the count reaches the minimum. With mincount 2,
                // a count of 3 drops to 2 and the button is disabled.
                if (count <= mincount) {
                    iv_des.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                    iv_des.setClickable(false);
                }
                break;
            case R.id.iv_goods_add:
                // The first plus tap reveals the quantity text and minus button hidden by the
                // constructor.
                iv_des.setVisibility(View.VISIBLE);
                tv_num.setVisibility(View.VISIBLE);
                count++;
                // A count below the minimum jumps straight to it. With mincount 5, the first tap
                // takes the count from 0 to 5 and leaves minus disabled.
                if (count < mincount) {
                    count = mincount;
                    iv_des.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                    iv_des.setClickable(false);
                } else {
                    iv_des.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icDes));
                    iv_des.setClickable(true);
                }
                // The count stops at the purchasable maximum, which also caps the jump to the
                // minimum, and the add button is disabled there.
                if (count >= max) {
                    count = max;
                    iv_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
                    iv_add.setClickable(false);
                }
                tv_num.setText(count + "");
                EventBus.getDefault().post(new GoodsNumEven(count));
                break;
            case R.id.ll_goods_shop:
                // Opens the shop screen with the shop ID passed as a string extra under shopId.
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("shopId", shopBean.getShopsID() + "");
                context.startActivity(intent);
                break;
            case R.id.gdetail_tv_morecombo:
                // Asks for more combos only by posting an event carrying the goods ID. Whatever
                // subscribes to ComboEven handles it.
                EventBus.getDefault().post(new ComboEven(bean.getGoodsID() + ""));
                break;
            case R.id.rl_gooddetail_tocombo:
                Intent comboIntent = new Intent(context, ComboActivity.class);
                comboIntent.putExtra("goodsId", bean.getGoodsID() + "");
                // The merge ID comes from cbean, so this needs a combo-list reply that held at
                // least one combo. The extra key is used exactly as spelled.
                comboIntent.putExtra("comnpid", cbean.getMergeID() + "");
                context.startActivity(comboIntent);
                break;
            case R.id.gdetail_iv_combocar:
                List list = new ArrayList();
                String userId = ShareUserInfoUtil.getUserInfo(context).getUid() + "";
                // Reads cbean, which is assigned only after a non-empty combo list reply. Each row
                // is user ID, goods ID, quantity and shop ID, and xxUtil.ListreString serializes the
                // rows in this order.
                for (int i = 0; i < cbean.getGoodList().size(); i++) {
                    BeanOfCombo b = cbean.getGoodList().get(i);
                    Object[] objs = {userId, b.getGoods_ID(), b.getGoods_Number(), b.getShopID()};
                    list.add(objs);
                }
                // Request type 1 routes the result to the cart-total branch of reLoadData.
                xxCommRequest.AddGroupCar(context, 1, this, xxUtil.ListreString(list));
                break;
        }
    }

    @Override
    public void reLoadData(int requestType, BaseBean reBean) {
        if (reBean.getResult() == 1) {
            switch (requestType) {
                case 0:
                    // Clears earlier combo rows so that a repeated reply does not add duplicates.
                    ll_gombo_goods.removeAllViews();
                    List<BeanOfComboAll> list = (List<BeanOfComboAll>) reBean.getData();
                    if (list.size() == 0) {
                        ll_combo.setVisibility(View.GONE);
                    } else {
                        // Only the first combo in the list is shown, and it becomes the one used
                        // by the combo click handlers.
                        cbean = list.get(0);
                        ll_combo.setVisibility(View.VISIBLE);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        double goodsPrice = 0, spendPrice = 0;
                        for (int i = 0; i < cbean.getGoodList().size(); i++) {
                            BeanOfCombo b = cbean.getGoodList().get(i);
                            View view = inflater.inflate(R.layout.gdetail_comdo_child, null);
                            TextView money = (TextView) view.findViewById(R.id.child_money);
                            ImageView img = (ImageView) view.findViewById(R.id.dgc_iv_goods);
                            TextView title = (TextView) view.findViewById(R.id.dgc_tv_goodsname);
                            LinearLayout ll = (LinearLayout) view.findViewById(R.id.dgc_ll_price);
                            ImageView add = (ImageView) view.findViewById(R.id.dgc_iv_add);
                            TextView price = (TextView) view.findViewById(R.id.dgc_tv_price);
                            Glide.with(context).load(ConfigMain.imageIp + b.getGoodsImage()).into(img);
                            title.setText(b.getGoods_Name());
                            price.setText(b.getPrice() + "");
                            // Each item adds quantity times price to the original total and
                            // quantity times discount to the savings.
                            spendPrice = spendPrice + (b.getGoods_Discount() * b.getGoods_Number());
                            goodsPrice = goodsPrice + b.getGoods_Number() * b.getPrice();
                            // The last row hides its plus icon, so plus signs appear only between
                            // items.
                            if (i >= cbean.getGoodList().size() - 1) {
                                add.setVisibility(View.GONE);
                            }
                            ll_gombo_goods.addView(view);
                        }
                        // Example: two of an item at 10 with discount 1, plus one at 5 with
                        // discount 0.5, give an original total of 25.00 and a combo price of
                        // 22.50. Both values are rounded half up to two decimals.
                        tv_combo_rel.setText(new BigDecimal(goodsPrice).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                        addComboTotal = new BigDecimal(goodsPrice - spendPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                        tv_combo_price.setText(context.getResources().getString(R.string.m_loge) + addComboTotal);
                    }
                    break;
                case 1:
                    Toast.makeText(context, context.getResources().getString(R.string.suc_add), Toast.LENGTH_LONG).show();
                    // Adds the combo price to the shared cart total. Posting it sticky lets
                    // subscribers that register later still receive the latest total.
                    xxStateValue.carTotal = xxStateValue.carTotal.add(addComboTotal);
                    CarTotalEven total = new CarTotalEven(xxStateValue.carTotal);
                    EventBus.getDefault().postSticky(total);
                    break;
                case 2:
                    List<BeanOfGoods> listsku = (List<BeanOfGoods>) reBean.getData();
                    // An empty SKU list hides the whole SKU section.
                    if (listsku.size() == 0) {
                        ll_sku.setVisibility(View.GONE);
                    } else {
                        ll_sku.setVisibility(View.VISIBLE);
                        for (BeanOfGoods goodsSKU : listsku) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_sku, null);
                            TextView tv_name = (TextView) view.findViewById(R.id.tv_sku_name);
                            ImageView iv_goods=(ImageView)view.findViewById(R.id.iv_sku_goods);
                            tv_name.setText(goodsSKU.getDescription());
                            // An exception from the image load is caught and ignored, so the tile
                            // is still added with its description.
                            try {
                                Glide.with(context).load(ConfigMain.imageIp + goodsSKU.getImage()).into(iv_goods);
                            }catch (Exception e){

                            }
                            // Each tile opens a new detail screen for its own goods ID, passed
                            // under the goodsid extra.
                            view.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
                                @Override
                                public void xxClick(View v) {
                                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                                    intent.putExtra("goodsid", goodsSKU.getGoodsID());
                                    context.startActivity(intent);
                                }
                            }));
                            av_sku_goods.addView(view);
                        }
                    }
                    break;
            }
        }
    }
}
