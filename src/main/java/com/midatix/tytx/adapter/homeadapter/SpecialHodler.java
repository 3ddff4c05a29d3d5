/*
 * Builds the special-sale block of the home list: a horizontal row of goods, an ad image and a
 * scroll indicator bar. The constructor wires clicks and sends the goods request, and reLoadData
 * fills the row when it answers. A title click opens the special list, while an ad click opens a
 * screen picked by the ad's type. Unlike the sale holder, this block runs no timer; it only passes
 * the parsed server time to its adapter.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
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

//特卖 ViewHolder
public class SpecialHodler extends RecyclerView.ViewHolder implements xxCommHttpCallBack {
    Context context;
    RecyclerView hlv_goods;       //特卖商品
    ImageView iv_ad;             //广告图片
    LinearLayout ll_all;

    /**
     * Nothing in this class assigns dt or dateFlag. Ad type 7 therefore always sends null and 0.
     */
    String dt = null;
    int dateFlag = 0;

    //特卖商品集合
    List<BeanOfGoods> dataArray = new ArrayList<>();
    RelativeLayout rl_title;
    LinearLayout ll_fater;
    LinearLayout v_red;// 滚动指示条
    /**
     * Measured pixel widths of the indicator track (father) and the bar (child), zero until the
     * first layout pass; their difference is how far the bar can move.
     */
    int father;
    int child;
    /**
     * The bar's own layout params, changed in place by the scroll listener and set back on the
     * bar.
     */
    final LinearLayout.LayoutParams vParams;


    LinearLayoutManager lm;

    public SpecialHodler(View itemView, final Context context, final ADOfBean bean) {
        super(itemView);
        this.context = context;
        hlv_goods = itemView.findViewById(R.id.lv_mainspecial_goods);
        lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        hlv_goods.setLayoutManager(lm);

        iv_ad = itemView.findViewById(R.id.iv_mainspecial_ad);
        Glide.with(context).load(bean.getAdImg()).into(iv_ad);

        ll_all = itemView.findViewById(R.id.ll_mainnew_all);
        rl_title = itemView.findViewById(R.id.rl_specail_title);
        ll_fater = itemView.findViewById(R.id.ll_fater);
        v_red = itemView.findViewById(R.id.v_red);
        // The listener is never removed, so child is refreshed on every layout pass.
        v_red.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //指示条的宽度，通过视图树获取宽度,因为在对应界面绘制之前宽度是0，必须加监听
                child = v_red.getMeasuredWidth();
            }
        });
        vParams = (LinearLayout.LayoutParams) v_red.getLayoutParams();
        ll_fater.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取父视图宽度，必须监听 ，原因同上
                father = ll_fater.getMeasuredWidth();
            }
        });
        // Each click uses its own anonymous callback, so this class needs no id switch.
        rl_title.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                Intent intent = new Intent(context, SpecialListActivity.class);
                context.startActivity(intent);
            }
        }));
        // The ad type is read from the bean passed to the constructor at each click; types other
        // than 1 to 8 do nothing.
        iv_ad.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                Intent intent;
                switch (bean.getAdType()) {
                    case 1:
                        //商品详情
                        intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsid", bean.getGoodID());
                        context.startActivity(intent);
                        break;
                    case 2:
                        //商家详情
                        intent = new Intent(context, ShopActivity.class);
                        intent.putExtra("shopId", String.valueOf(bean.getShopID()));
                        context.startActivity(intent);
                        break;
                    case 3:
                        //三类栏目商品列表
                        intent = new Intent(context, CateGoodsActivity.class);
                        intent.putExtra("cateId", bean.getCateID());
                        context.startActivity(intent);
                        break;
                    case 4:
                        //web浏览
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", bean.getLinkAddress());
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("goodsId", bean.getGoodID());
                        context.startActivity(intent);
                        break;
                    case 5:
                        //搜索商品列表
                        intent = new Intent(context, SearchGoodsActivity.class);
                        intent.putExtra("searchText", bean.getKeyWords());
                        context.startActivity(intent);
                        break;
                    case 6:
                        //组合详情
                        intent = new Intent(context, ComboActivity.class);
                        intent.putExtra("comnpid", bean.getMergeID());
                        context.startActivity(intent);
                        break;
                    case 7:
                        //秒杀商品列表
                        intent = new Intent(context, SeckillListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("date", dt);
                        // timetag here is the device clock at click time, not the server time held
                        // in timeNew.
                        intent.putExtra("timetag", System.currentTimeMillis());
                        intent.putExtra("dateFlag", dateFlag);
                        context.startActivity(intent);
                        break;
                    case 8:
                        //特卖列表
                        context.startActivity(new Intent(context, SpecialListActivity.class));
                        break;
                }
            }
        }));
        // reLoadData acts only on request code 0, the code used here.
        xxCommRequest.GetSpeciSaleGoods(context, this, 0);
    }

    //特卖 接口回调
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Only a result of 1 for request code 0 is handled; anything else leaves the row empty.
        if (reBean.getResult() == 1 && requestCode == 0) {
            BeanOfSkillGoods data = (BeanOfSkillGoods) reBean.getData();
            // An empty list removes every child of the container and leaves the track's visibility
            // as laid out. Otherwise the server time is unwrapped, e.g. "/Date(123456)/" gives
            // 123456 ms, and passed to the adapter with the goods.
            if (data.json.size() == 0) {
                //隐藏所有控件
                ll_all.removeAllViews();
            } else {
                //去掉 /Date( 和 )/ ，获取毫秒数
                timeNew = Long.valueOf(data.getSystemTime().replace("/Date(", "").replace(")/", ""));
                // Goods are appended, so a later successful response adds to the items already
                // held, and the divisor below grows with them.
                dataArray.addAll(data.getJson());
                adapter = new AdapterOfMainSpecial(context, dataArray, timeNew);
                hlv_goods.setAdapter(adapter);
                // The track is shown only for more than three items, which keeps the
                // dataArray.size() − 3 divisor at one or more.
                if (dataArray.size() > 3) {
                    ll_fater.setVisibility(View.VISIBLE);
                    hlv_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // When scrolling stops, leftMargin = (father − child) × firstItem /
                            // (size − 3). Example: father 300, child 60, 6 items, first visible 1
                            // gives 240 × 1 / 3 = 80 px.
                            super.onScrollStateChanged(recyclerView, newState);
                            //newState有三种状态，分别是
                            //RecyclerView.SCROLL_STATE_IDLE 停止滑动时
                            //RecyclerView.SCROLL_STATE_DRAGGING 拖动时
                            //RecyclerView.SCROLL_STATE_SETTLING 惯性滑动
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                //拿到第一个可见条目索引
                                int firstItem = lm.findFirstVisibleItemPosition();
                                //指定移动距离
                                vParams.leftMargin = (father - child) * firstItem / (dataArray.size() - 3);
                                v_red.setLayoutParams(vParams);

                            }
                        }
                    });
                } else {
                    ll_fater.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Both are set only by a successful reLoadData and stay null until then.
     */
    AdapterOfMainSpecial adapter;
    Long timeNew;

}
