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

/**
 * Home-page holder for the special-sale block: two ad images, a horizontal goods list, and a title
 * that opens SpecialListActivity. The block is hidden when there are no goods.
 */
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
     * Both ad beans are dereferenced immediately for their images and are captured by the click
     * handlers.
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

        // Request code 0 is the only code reLoadData handles.
        xxCommRequest.GetSpeciSaleGoods(context, this, 0);


    }

    public void adOnClick(ADOfBean bean) {
        // Types 1 to 8 open the same screens as in the other home holders. Any other type is
        // ignored.
        switch (bean.getAdType()) {
            case 1:
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsid", bean.getGoodID());
                context.startActivity(intent);
                break;

            case 2:
                Intent intent1 = new Intent(context, ShopActivity.class);
                // The shop id is sent as a String extra.
                intent1.putExtra("shopId", String.valueOf(bean.getShopID()));
                context.startActivity(intent1);
                break;

            case 3:
                Intent intent2 = new Intent(context, CateGoodsActivity.class);
                intent2.putExtra("cateId", bean.getCateID());
                context.startActivity(intent2);
                break;

            case 4:
                Intent intent3 = new Intent(context, WebActivity.class);
                intent3.putExtra("url", bean.getLinkAddress());
                intent3.putExtra("title", bean.getTitle());
                intent3.putExtra("goodsId", bean.getGoodID());
                context.startActivity(intent3);
                break;

            case 5:
                Intent intent4 = new Intent(context, SearchGoodsActivity.class);
                intent4.putExtra("searchText", bean.getKeyWords());
                context.startActivity(intent4);
                break;

            case 6:
                Intent intent5 = new Intent(context, ComboActivity.class);
                intent5.putExtra("comnpid", bean.getMergeID());
                context.startActivity(intent5);
                break;


            // 秒杀下 1秒杀列表
            case 7:
                Intent intent6 = new Intent(context, SeckillListActivity.class);
                intent6.putExtra("type", 1);
                intent6.putExtra("date", dt);
                intent6.putExtra("timetag", System.currentTimeMillis());
                intent6.putExtra("dateFlag", dateFlag);
                context.startActivity(intent6);
                break;

            case 8:
                Intent intent7 = new Intent(context, SpecialListActivity.class);
                context.startActivity(intent7);
                break;
        }
    }


    @Override
    public void reLoadData(int requestCode, final BaseBean reBean) {
        if (reBean.getResult() == 1) {
            if (requestCode == 0) {
                BeanOfSkillGoods bean = (BeanOfSkillGoods) reBean.getData();

                String dateStr = bean.getSystemTime().replace("/Date(", "").replace(")/", "");



                // The size check runs after appending, so it counts anything already in dataArray
                // as well as the new goods.
                dataArray.addAll(bean.getJson());
                if (dataArray.size()==0){
                    // GONE also frees the block's layout space, so the block no longer takes room
                    // in the parent.
                    ll_special.setVisibility(View.GONE);
                }else {
                    ll_special.setVisibility(View.VISIBLE);
                    // Passes 1 where SuperSeckillHolder passes 2 to the same adapter class. A new
                    // adapter is created on each successful response.
                    adapter = new AdapterOfSuperMainSpecial(context, dataArray, 1);
                    rv_goods.setAdapter(adapter);
                }


            }
        }
    }

}
