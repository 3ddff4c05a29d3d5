/*
 * Shows a special-sale block on the home page: two banner ads, a title row and a horizontal strip
 * of sale goods from the server. The constructor loads both banners, wires each to adOnClick with
 * its own ad, sends title taps to the special list and starts the request. reLoadData appends the
 * returned goods, then hides the whole block when there are none or shows it with a fresh adapter.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.ComboActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.SearchGoodsActivity;
import com.midatix.tytx.activity.SeckillListActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.activity.SpecialListActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfSkillGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

public class SuperSpecialHodler extends RecyclerView.ViewHolder
        implements xxCommHttpCallBack {
    Context context;
    RecyclerView rv_goods;
    ImageView iv_ad1;
    ImageView iv_ad2;
    LinearLayoutManager lm;
    AdapterOfSuperMainSpecial adapter;
    LinearLayout ll_special;
    RelativeLayout rl_title;
    /**
     * Nothing in this class assigns dt or dateFlag, so ad type 7 always sends null and 0.
     */
    String dt = null;
    int dateFlag = 0;

    List<BeanOfGoods> dataArray = new ArrayList<>();




    /**
     * The click listeners capture bean1 and bean2, so each banner keeps acting on the ad it was
     * built with.
     */
    public SuperSpecialHodler(View view, final Context context, final ADOfBean bean1, final ADOfBean bean2) {
        super(view);
        this.context = context;
        rv_goods = view.findViewById(R.id.rv_isms_goods);
        iv_ad1 = view.findViewById(R.id.iv_isms_ad1);
        iv_ad2 = view.findViewById(R.id.iv_isms_ad2);
        ll_special = view.findViewById(R.id.ll_isms_main);
        rl_title = view.findViewById(R.id.rl_isms_title);
        Glide.with(context).load(bean1.getAdImg()).into(iv_ad1);
        Glide.with(context).load(bean2.getAdImg()).into(iv_ad2);

        lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_goods.setLayoutManager(lm);

        iv_ad1.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                adOnClick(bean1);
            }
        }));

        iv_ad2.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                adOnClick(bean2);
            }
        }));

        rl_title.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                Intent intent = new Intent(context, SpecialListActivity.class);
                context.startActivity(intent);
            }
        }));

        // Request code 0 is what reLoadData checks for; the reply is read as a BeanOfSkillGoods.
        xxCommRequest.GetSpeciSaleGoods(context, this, 0);


    }

    public void adOnClick(ADOfBean bean) {
        // Types 1 to 8 each open one screen, and any other value does nothing.
        switch (bean.getAdType()) {
            case 1:
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsid", bean.getGoodID());
                context.startActivity(intent);
                break;

            case 2:
                Intent intentOfShop = new Intent(context, ShopActivity.class);
                intentOfShop.putExtra("shopId", String.valueOf(bean.getShopID()));
                context.startActivity(intentOfShop);
                break;

            case 3:
                Intent intentOfCate = new Intent(context, CateGoodsActivity.class);
                intentOfCate.putExtra("cateId", bean.getCateID());
                context.startActivity(intentOfCate);
                break;

            case 4:
                Intent intentOfWeb = new Intent(context, WebActivity.class);
                intentOfWeb.putExtra("url", bean.getLinkAddress());
                intentOfWeb.putExtra("title", bean.getTitle());
                intentOfWeb.putExtra("goodsId", bean.getGoodID());
                context.startActivity(intentOfWeb);
                break;

            case 5:
                Intent intentOfSearch = new Intent(context, SearchGoodsActivity.class);
                intentOfSearch.putExtra("searchText", bean.getKeyWords());
                context.startActivity(intentOfSearch);
                break;

            case 6:
                Intent intentOfCombo = new Intent(context, ComboActivity.class);
                intentOfCombo.putExtra("comnpid", bean.getMergeID());
                context.startActivity(intentOfCombo);
                break;


            // 秒杀下 1秒杀列表
            case 7:
                Intent intentOfSeckill = new Intent(context, SeckillListActivity.class);
                intentOfSeckill.putExtra("type", 1);
                intentOfSeckill.putExtra("date", dt);
                // Timetag here is the device clock at tap time rather than a server time.
                intentOfSeckill.putExtra("timetag", System.currentTimeMillis());
                intentOfSeckill.putExtra("dateFlag", dateFlag);
                context.startActivity(intentOfSeckill);
                break;

            case 8:
                Intent intentOfSpecial = new Intent(context, SpecialListActivity.class);
                context.startActivity(intentOfSpecial);
                break;
        }
    }


    @Override
    public void reLoadData(int requestCode, final BaseBean reBean) {
        if (reBean.getResult() == 1) {
            if (requestCode == 0) {
                // getSystemTime must return non-null, since the next line calls replace on it.
                BeanOfSkillGoods bean = (BeanOfSkillGoods) reBean.getData();

                String dateStr = bean.getSystemTime().replace("/Date(", "").replace(")/", "");



                // Goods are appended before the size check, so the block is hidden only while the
                // list holds nothing at all; a later reply adds to what is already there.
                dataArray.addAll(bean.getJson());
                if (dataArray.size()==0){
                    // GONE also removes the block's space from the layout, unlike INVISIBLE.
                    ll_special.setVisibility(View.GONE);
                }else {
                    ll_special.setVisibility(View.VISIBLE);
                    // This holder passes mode 1; the flash-sale holder passes 2.
                    adapter = new AdapterOfSuperMainSpecial(context, dataArray, 1);
                    rv_goods.setAdapter(adapter);
                }


            }
        }
    }

}
