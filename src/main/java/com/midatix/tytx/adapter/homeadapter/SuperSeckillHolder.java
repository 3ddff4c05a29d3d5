/*
 * Shows a flash-sale block on the home page: one banner ad, a title row and a horizontal strip of
 * sale goods fetched from the server. The constructor loads the banner, sets the strip to a
 * horizontal layout and starts the sale-goods request. reLoadData fills the strip and, through
 * CHangeTime, records the server time in curTimeMil, dt and dateFlag. The title row and a type-7
 * banner send these fields when tapped, so taps made before the reply carry 0, null and 0.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuperSeckillHolder extends RecyclerView.ViewHolder
        implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {
    Context context;
    RecyclerView rv_goods;
    ImageView iv_ad;
    LinearLayoutManager lm;
    AdapterOfSuperMainSpecial adapter;
    ConstraintLayout ll_all;
    RelativeLayout rl_title;
    /**
     * Server date as yyyy-MM-dd, set by CHangeTime; null until the reply arrives.
     */
    String dt = null;
    /**
     * 1 when the server hour is 21 or later, else 0; set by CHangeTime.
     */
    int dateFlag = 0;

    /**
     * Server time in milliseconds taken from the reply; 0 until then.
     */
    long curTimeMil = 0;

    ADOfBean bean;

    /**
     * Goods shown in the strip; reLoadData appends to it, so each successful reply adds to the
     * items already there.
     */
    List<BeanOfGoods> dataArray = new ArrayList<>();


    public SuperSeckillHolder(View view, final Context context, ADOfBean bean) {
        super(view);
        this.context = context;
        this.bean = bean;
        iv_ad = view.findViewById(R.id.iv_iss_ad);
        rv_goods = view.findViewById(R.id.rv_iss_goods);
        ll_all = view.findViewById(R.id.cl_iss_all);
        rl_title = view.findViewById(R.id.rl_iss_title);
        Glide.with(context).load(bean.getAdImg()).into(iv_ad);
        iv_ad.setOnClickListener(new xxBaseOnClick("", this));

        lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_goods.setLayoutManager(lm);

        // A title tap opens the sale list with the server time only, without type, date or
        // dateFlag.
        rl_title.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                Intent intent = new Intent(context, SeckillListActivity.class);
                intent.putExtra("timetag", curTimeMil);
                context.startActivity(intent);
            }
        }));


        // Request code 0 matches the check in reLoadData.
        xxCommRequest.GetSkillGoods(context, this, 0);
    }

    @Override
    public void xxClick(View v) {
        // Only the banner uses this callback; any other view id is ignored.
        if (v.getId() == R.id.iv_iss_ad) {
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
                    intentOfSeckill.putExtra("timetag", curTimeMil);
                    intentOfSeckill.putExtra("dateFlag", dateFlag);
                    context.startActivity(intentOfSeckill);
                    break;

                case 8:
                    Intent intentOfSpecial = new Intent(context, SpecialListActivity.class);
                    context.startActivity(intentOfSpecial);
                    break;
            }

        }
    }

    // Parses a "/Date(millis)/" string and derives the date and day flag
    public void CHangeTime(String DateStr) {
        // Strips the wrapper so only the digits remain: "/Date(1000)/" becomes "1000", which
        // Long.valueOf then parses. Any other text left in the string makes it throw
        // NumberFormatException.
        String dateStr = DateStr.replace("/Date(", "").replace(")/", "");


        curTimeMil = Long.valueOf(dateStr);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String messageTime = dateFormat.format(new Date(curTimeMil));

        Date serverDate = new Date(curTimeMil);


        // getHours reads the hour in the device's default time zone. Hours 21 to 23 set dateFlag
        // to 1, while 20:59 gives hour 20, which is not above 20, so dateFlag stays 0. dt gets the
        // same formatted date in both branches.
        if (serverDate.getHours()>20){
            dt = dateFormat.format(new Date(curTimeMil).getTime());
            dateFlag=1;
        }else {
            dt = dateFormat.format(new Date(curTimeMil).getTime());
            dateFlag=0;
        }


    }


    @Override
    public void reLoadData(int requestCode, final BaseBean reBean) {
        if (reBean.getResult() == 1) {
            if (requestCode == 0) {

                BeanOfSkillGoods bean = (BeanOfSkillGoods) reBean.getData();
                // An empty list removes every child of the block's root layout, so the block shows
                // nothing; CHangeTime does not run and the time fields keep their defaults.
                if (bean.getJson().size() == 0) {
                    ll_all.removeAllViews();
                } else {
                    // Runs before the adapter is set, so the time fields are filled by the time
                    // the goods appear.
                    CHangeTime(bean.getSystemTime());
                    dataArray.addAll(bean.getJson());
                    // A new adapter over the shared dataArray replaces any earlier one; this
                    // holder passes mode 2, where the special-sale holder passes 1.
                    adapter = new AdapterOfSuperMainSpecial(context, dataArray, 2);
                    rv_goods.setAdapter(adapter);
                }
            }
        }
    }
}
