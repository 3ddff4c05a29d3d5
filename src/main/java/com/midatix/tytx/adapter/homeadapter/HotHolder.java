/*
 * Builds the hot-goods row of the home page. It has a vertical ad list, whose taps open a screen
 * chosen by each ad's type, and a horizontal RecyclerView of goods fetched by GetHotGoods when the
 * holder is created. The response comes back through reLoadData, which drops the first four goods.
 * When more than three remain, it moves the v_red indicator across ll_fater as scrolling settles.
 * The indicator's range comes from father and child, widths recorded by layout listeners, and
 * vParams is the one params object each update edits and reapplies.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.midatix.tytx.adapter.AdapterOfRHotGoods;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfHotGoods;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HotHolder extends RecyclerView.ViewHolder implements xxCommHttpCallBack {
    RecyclerView hlv_goods;
    MyListView lv_ad;
    LinearLayout ll_all, ll_fater;
    LinearLayout v_red;

    ADlistAdapter adadapter;
    AdapterOfRHotGoods adapterOfHotGoods;

    Context context;
    String dt = null;
    int dateFlag = 0;

    /**
     * Backing list handed to AdapterOfRHotGoods; reLoadData appends to this same instance so
     * notifyDataSetChanged shows the new goods.
     */
    private List<BeanOfHotGoods> hotGoodsList = new ArrayList<BeanOfHotGoods>();
    final LinearLayout.LayoutParams vParams;
    LinearLayoutManager lm;
    /**
     * Pixel widths of ll_fater and v_red; both stay 0 until the first layout pass, so an earlier
     * scroll update would give a margin of 0.
     */
    int father,child;
    public HotHolder(View itemView, final Context context, final List<ADOfBean> adlist) {
        super(itemView);
        this.context = context;
        hlv_goods = (RecyclerView) itemView.findViewById(R.id.lv_mainhot_goods);
        lm= new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        hlv_goods.setLayoutManager(lm);
        lv_ad = (MyListView) itemView.findViewById(R.id.lv_mainhot_ad);
        ll_all = (LinearLayout) itemView.findViewById(R.id.ll_mainhot_all);
        ll_fater = (LinearLayout) itemView.findViewById(R.id.ll_fater);

        v_red = (LinearLayout) itemView.findViewById(R.id.v_red);
        // Global-layout callbacks fire on every layout pass, so child follows v_red's current
        // measured width, not just its first one.
        v_red.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                child = v_red.getMeasuredWidth();
            }
        });
        // Read once and kept; the scroll listener edits its leftMargin and passes the same object
        // back to setLayoutParams. The cast assumes v_red's parent is a LinearLayout.
        vParams=(LinearLayout.LayoutParams)v_red.getLayoutParams();

        ll_fater.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               father=ll_fater.getMeasuredWidth();
            }
        });


        adadapter = new ADlistAdapter(context, adlist);
        lv_ad.setAdapter(adadapter);
        lv_ad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // Position i indexes adlist directly, so ADlistAdapter's rows must keep adlist's
                // order; a type outside 1 to 8 matches no case and the tap does nothing.
                int type = adlist.get(i).getAdType();
                switch (type) {
                    case 1://商品
                        intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsid", adlist.get(i).getGoodID());
                        context.startActivity(intent);
                        break;
                    case 2://店铺
                        intent = new Intent(context, ShopActivity.class);
                        intent.putExtra("shopId", String.valueOf(adlist.get(i).getShopID()));
                        context.startActivity(intent);
                        break;
                    case 3://分类
                        intent = new Intent(context, CateGoodsActivity.class);
                        intent.putExtra("cateId", adlist.get(i).getCateID());
                        context.startActivity(intent);
                        break;
                    case 4://外网链接
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", adlist.get(i).getLinkAddress());
                        intent.putExtra("title", adlist.get(i).getTitle());
                        intent.putExtra("goodsId", adlist.get(i).getGoodID());
                        context.startActivity(intent);
                        break;
                    case 5://商品搜索
                        intent = new Intent(context, SearchGoodsActivity.class);
                        intent.putExtra("searchText", adlist.get(i).getKeyWords());
                        context.startActivity(intent);
                        break;
                    case 6://组合搭配
                        intent = new Intent(context, ComboActivity.class);
                        intent.putExtra("comnpid", adlist.get(i).getMergeID());
                        context.startActivity(intent);
                        break;
                    case 7://秒杀
                        intent = new Intent(context, SeckillListActivity.class);
                        intent.putExtra("type", 1);
                        // dt and dateFlag are never assigned in this class, so they are sent as
                        // null and 0.
                        intent.putExtra("date", dt);
                        intent.putExtra("timetag", System.currentTimeMillis());
                        intent.putExtra("dateFlag", dateFlag);
                        context.startActivity(intent);
                        break;
                    case 8://专题
                        intent = new Intent(context, SpecialListActivity.class);
                        context.startActivity(intent);
                        break;
                }
            }
        });

        adapterOfHotGoods = new AdapterOfRHotGoods(context, hotGoodsList);
        hlv_goods.setAdapter(adapterOfHotGoods);


        // Request code 0 is the only code reLoadData handles; the request is made once, when the
        // holder is built.
        xxCommRequest.GetHotGoods(context, this, 0);

    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Results other than 1 are ignored, leaving the row with no goods.
        if (reBean.getResult() == 1) {
            if (requestCode == 0) {
                // The response's own list; the removals below change it in place, and the scroll
                // listener reads its size later.
                final List<BeanOfHotGoods> lisTem = (List<BeanOfHotGoods>) reBean.getData();
                // Four or fewer goods leave nothing after the first four are skipped, so the first
                // two children of ll_all are removed, the indicator track is hidden and
                // hotGoodsList stays empty.
                if(lisTem.size()<=4){
                    ll_all.removeViewAt(0);
                    ll_all.removeViewAt(0);
                    ll_fater.setVisibility(View.GONE);
                    return;
                }
                // Skips the first four goods; with 10 received, 6 remain.
                for(int i=0;i<4;i++){
                    lisTem.remove(0);
                }
                // The indicator appears only when more than three goods remain, which also keeps
                // the divisor below at least 1.
                if(lisTem.size()>3){
                    ll_fater.setVisibility(View.VISIBLE);

                    hlv_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // The indicator moves only when scrolling stops.
                            if(newState==RecyclerView.SCROLL_STATE_IDLE){
                                int firstItem=lm.findFirstVisibleItemPosition();
                                // Maps the first visible position onto the track. With father 300,
                                // child 60 and 8 goods left, the divisor is 5: position 0 gives
                                // margin 0, position 2 gives 240*2/5 = 96 in integer division, and
                                // position 5 gives 240, putting v_red against the right end.
                                vParams.leftMargin=(father-child)*firstItem/(lisTem.size()-3);
                                v_red.setLayoutParams(vParams);
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                        }
                    });
                }else{
                    // Three or fewer remaining goods are still listed, only without the indicator.
                    ll_fater.setVisibility(View.GONE);
                }

                hotGoodsList.addAll(lisTem);
                adapterOfHotGoods.notifyDataSetChanged();
            }
        }
    }
}
