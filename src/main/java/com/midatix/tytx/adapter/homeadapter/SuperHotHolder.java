/*
 * Shows a home-page block of five hot-goods images plus a list of ads, and turns a tap on either
 * into a jump to another screen. The constructor binds the views, attaches the ad list adapter and
 * starts the hot-goods request. The reply comes back through reLoadData, which stores the goods in
 * lisTem and loads one image per slot. Image taps reach xxClick, which picks the good by slot and
 * passes it to IntentClick; taps on ad rows are handled inline against the adlist given to the
 * constructor.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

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
import com.midatix.tytx.adapter.ADlistAdapter;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfHotGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.view.MyListView;

import java.util.List;

public class SuperHotHolder extends RecyclerView.ViewHolder
        implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {

    /**
     * Used both for image loading and to start every activity launched from this holder.
     */
    Context context;
    ImageView iv_goods1;
    ImageView iv_goods2;
    ImageView iv_goods3;
    ImageView iv_goods4;
    ImageView iv_goods5;
    MyListView rv_ad;
    /**
     * Null until the hot-goods reply succeeds; afterwards image slot i shows element i.
     */
    List<BeanOfHotGoods> lisTem;
    ADlistAdapter adadapter;


    /**
     * The same list object is handed to ADlistAdapter, so a row position in rv_ad indexes straight
     * into it.
     */
    List<ADOfBean>adlist;
    @Override
    public void xxClick(View v) {
        // Each image id maps to a fixed index in lisTem. The index order must match the order in
        // which reLoadData fills the five images. Before the hot goods arrive a tap does nothing.
        if (lisTem == null) {
            return;
        }
        // A view id other than the five image ids matches no case and the tap does nothing.
        switch (v.getId()){
            case R.id.iv_ismh_goods1:
                IntentClick(lisTem.get(0));
                break;

            case R.id.iv_ismh_goods2:
                IntentClick(lisTem.get(1));
                break;


            case R.id.iv_ismh_goods3:
                IntentClick(lisTem.get(2));
                break;

            case R.id.iv_ismh_goods4:
                IntentClick(lisTem.get(3));
                break;


            case R.id.iv_ismh_goods5:
                IntentClick(lisTem.get(4));
                break;
        }
    }

    // 1-商品，2-网址，3-类别
    public void IntentClick(BeanOfHotGoods bean){
        // Only types 1, 2 and 3 start a screen; any other type value is ignored and the tap has no
        // effect.
        switch (bean.getType()){
            case 1:
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The good's id goes out as an Integer extra under the key "goodsid".
                intent.putExtra("goodsid", Integer.valueOf(bean.getID()));
                context.startActivity(intent);
                break;

            case 2:

                Intent intentOfWeb = new Intent(context, WebActivity.class);
                intentOfWeb.putExtra("url", bean.getLink());
                // Hot-goods links pass an empty title, while ad links pass the ad's own title.
                intentOfWeb.putExtra("title", "");
                context.startActivity(intentOfWeb);
                break;

            case 3:

                Intent intentOfCate = new Intent(context, CateGoodsActivity.class);
                // The category id may carry a second-level id after an underscore: "12_34" gives
                // cateId "12" and secCateId 34, while "12" gives only cateId. The part after the
                // underscore must parse as an int, or parseInt throws.
                String[] ss = bean.getCateID().split("_");
                intentOfCate.putExtra("cateId", ss[0]);
                if (ss.length>1){
                    intentOfCate.putExtra("secCateId", Integer.parseInt(ss[1]));
                }
                context.startActivity(intentOfCate);
                break;


        }

    }




    /**
     * The view must contain the five goods images and lv_mainhot_ad; adlist is shared with the
     * adapter and read again on each row tap.
     */
    public SuperHotHolder(View view, final Context context, final List<ADOfBean> adlist) {
        super(view);
        this.context = context;
        this.adlist = adlist;
        iv_goods1 = view.findViewById(R.id.iv_ismh_goods1);
        iv_goods2 = view.findViewById(R.id.iv_ismh_goods2);
        iv_goods3 = view.findViewById(R.id.iv_ismh_goods3);
        iv_goods4 = view.findViewById(R.id.iv_ismh_goods4);
        iv_goods5 = view.findViewById(R.id.iv_ismh_goods5);
        rv_ad = view.findViewById(R.id.lv_mainhot_ad);
        adadapter = new ADlistAdapter(context, adlist);
        rv_ad.setAdapter(adadapter);
        // Request code 0 is the code reLoadData checks before treating the reply as hot goods; the
        // images stay empty until that reply arrives.
        xxCommRequest.GetHotGoods(context,this,0);


        iv_goods1.setOnClickListener(new xxBaseOnClick("", this));
        iv_goods2.setOnClickListener(new xxBaseOnClick("", this));
        iv_goods3.setOnClickListener(new xxBaseOnClick("", this));
        iv_goods4.setOnClickListener(new xxBaseOnClick("", this));
        iv_goods5.setOnClickListener(new xxBaseOnClick("", this));

        // Ad types 1 to 8 each open one screen with the extras that screen is given; a type
        // outside that range leaves the tap unhandled.
        rv_ad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (adlist.get(position).getAdType()) {
                    case 1:
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsid", adlist.get(position).getGoodID());
                        context.startActivity(intent);
                        break;

                    case 2:
                        Intent intentOfShop = new Intent(context, ShopActivity.class);
                        // The shop id is sent as a String, while the goods id in case 1 keeps
                        // whatever type its getter returns.
                        intentOfShop.putExtra("shopId", String.valueOf(adlist.get(position).getShopID()));
                        context.startActivity(intentOfShop);
                        break;

                    case 3:
                        Intent intentOfCate = new Intent(context, CateGoodsActivity.class);
                        intentOfCate.putExtra("cateId", adlist.get(position).getCateID());
                        context.startActivity(intentOfCate);
                        break;

                    case 4:
                        Intent intentOfWeb = new Intent(context, WebActivity.class);
                        intentOfWeb.putExtra("url", adlist.get(position).getLinkAddress());
                        intentOfWeb.putExtra("title", adlist.get(position).getTitle());
                        intentOfWeb.putExtra("goodsId", adlist.get(position).getGoodID());
                        context.startActivity(intentOfWeb);
                        break;

                    case 5:
                        Intent intentOfSearch = new Intent(context, SearchGoodsActivity.class);
                        intentOfSearch.putExtra("searchText", adlist.get(position).getKeyWords());
                        context.startActivity(intentOfSearch);
                        break;

                    case 6:
                        Intent intentOfCombo = new Intent(context, ComboActivity.class);
                        intentOfCombo.putExtra("comnpid", adlist.get(position).getMergeID());
                        context.startActivity(intentOfCombo);
                        break;


                    // 秒杀下 1秒杀列表
                    case 7:
                        Intent intentOfSeckill = new Intent(context, SeckillListActivity.class);
                        intentOfSeckill.putExtra("type", 1);
                        // Timetag is the device clock at tap time, not a server time.
                        intentOfSeckill.putExtra("timetag", System.currentTimeMillis());
                        context.startActivity(intentOfSeckill);
                        break;

                    case 8:
                        // Type 8 opens the special list with no extras.
                        Intent intentOfSpecial = new Intent(context, SpecialListActivity.class);
                        context.startActivity(intentOfSpecial);
                        break;
                }
            }
        });
    }

    @Override
    public void reLoadData(int requestCode, final BaseBean reBean) {
        // Any result other than 1 leaves lisTem null and the images blank, so image taps keep
        // returning early.
        if (reBean.getResult()==1){
            if (requestCode==0){
                // The cast relies on the hot-goods request returning a list of BeanOfHotGoods; the
                // five loads below read indices 0 to 4, so the reply needs at least five items.
                lisTem = (List<BeanOfHotGoods>) reBean.getData();
                Glide.with(context).load(lisTem.get(0).getImage()).into(iv_goods1);
                Glide.with(context).load(lisTem.get(1).getImage()).into(iv_goods2);
                Glide.with(context).load(lisTem.get(2).getImage()).into(iv_goods3);
                Glide.with(context).load(lisTem.get(3).getImage()).into(iv_goods4);
                Glide.with(context).load(lisTem.get(4).getImage()).into(iv_goods5);
            }
        }
    }
}
