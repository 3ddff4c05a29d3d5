/*
 * Builds a home-page section with three ads, taken from adlist slots 6 to 8, above a grid of goods
 * fetched by GetHotGoods when the holder is created. Ad taps open a screen chosen by the ad's
 * type. Grid taps open one chosen by the goods item's own type codes. The response reaches
 * reLoadData, which adds every returned item to the list the grid adapter holds.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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
import com.midatix.tytx.adapter.AdapterOfHotGoods;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfHotGoods;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.view.MyListView;
import com.midatix.tytx.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class NewHolder extends RecyclerView.ViewHolder implements xxCommHttpCallBack {
    MyListView lv_ad;
    NoScrollGridView gv_goods;
    List<ADOfBean> fadlist;
    ADlistAdapter adadapter;
    Context context;
    String dt = null;
    int dateFlag = 0;

    /**
     * Shared by the grid adapter and the grid click handler, so a tapped position indexes the same
     * item that was drawn.
     */
    private List<BeanOfHotGoods> hotGoodsList = new ArrayList<BeanOfHotGoods>();
    AdapterOfHotGoods adapterOfHotGoods;

    public NewHolder(View itemView, final Context context, List<ADOfBean> adlist) {
        super(itemView);

        this.context = context;
        // subList gives a view, not a copy, of indices 6, 7 and 8 of the caller's list, so adlist
        // needs at least 9 entries.
        fadlist = adlist.subList(6, 9);
        gv_goods = (NoScrollGridView) itemView.findViewById(R.id.gv_mainnew_goods);
        lv_ad = (MyListView) itemView.findViewById(R.id.lv_mainnew_ad);
        adadapter = new ADlistAdapter(context, fadlist);
        lv_ad.setAdapter(adadapter);
        lv_ad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // Same ad-type routing as HotHolder; a type outside 1 to 8 does nothing.
                int type = fadlist.get(i).getAdType();
                switch (type) {
                    case 1://商品
                        intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsid", fadlist.get(i).getGoodID());
                        context.startActivity(intent);
                        break;
                    case 2://店铺
                        intent = new Intent(context, ShopActivity.class);
                        intent.putExtra("shopId", String.valueOf(fadlist.get(i).getShopID()));
                        context.startActivity(intent);
                        break;
                    case 3://分类
                        intent = new Intent(context, CateGoodsActivity.class);
                        intent.putExtra("cateId", fadlist.get(i).getCateID());
                        context.startActivity(intent);
                        break;
                    case 4://外网链接
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", fadlist.get(i).getLinkAddress());
                        // Web ads also pass the ad's goods id along with the link and title.
                        intent.putExtra("title", fadlist.get(i).getTitle());
                        intent.putExtra("goodsId",fadlist.get(i).getGoodID());
                        context.startActivity(intent);
                        break;
                    case 5://商品搜索
                        intent = new Intent(context, SearchGoodsActivity.class);
                        intent.putExtra("searchText", fadlist.get(i).getKeyWords());
                        context.startActivity(intent);
                        break;
                    case 6://组合搭配
                        intent = new Intent(context, ComboActivity.class);
                        intent.putExtra("comnpid", fadlist.get(i).getMergeID());
                        context.startActivity(intent);
                        break;
                    // Unlike HotHolder's seckill case, no date or dateFlag extras are sent here.
                    case 7://秒杀
                        intent = new Intent(context, SeckillListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("timetag", System.currentTimeMillis());
                        context.startActivity(intent);
                        break;
                    case 8://专题
                        intent = new Intent(context, SpecialListActivity.class);
                        context.startActivity(intent);
                        break;
                }
            }
        });
        gv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // Goods items use their own codes, only 1 to 3: goods detail, web page and
                // category; any other value ignores the tap.
                switch (hotGoodsList.get(i).getType()) {
                    case 1://商品
                        intent = new Intent(context, GoodsDetailActivity.class);
                        // The goods id is put as an Integer extra, converted from getID() by
                        // Integer.valueOf.
                        intent.putExtra("goodsid", Integer.valueOf(hotGoodsList.get(i).getID()));
                        context.startActivity(intent);
                        break;
                    case 2://网页
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", hotGoodsList.get(i).getLink());
                        intent.putExtra("title", "");
                        context.startActivity(intent);
                        break;
                    case 3://分类
                        intent = new Intent(context, CateGoodsActivity.class);
                        // cateID may carry a second-level id after an underscore: "12_34" sends
                        // cateId "12" and secCateId 34, while "12" sends only cateId.
                        String[] s = hotGoodsList.get(i).getCateID().split("_");
                        intent.putExtra("cateId", s[0]);
                        if (s.length > 1) {
                            intent.putExtra("secCateId", Integer.parseInt(s[1]));
                        }
                        context.startActivity(intent);
                        break;
                }
            }
        });
        adapterOfHotGoods = new AdapterOfHotGoods(context, hotGoodsList, 1);
        gv_goods.setAdapter(adapterOfHotGoods);


        // Request code 0 is the only code reLoadData handles; the grid stays empty until it
        // answers.
        xxCommRequest.GetHotGoods(context, this, 0);
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // A result other than 1 leaves the grid empty.
        if (reBean.getResult() == 1) {
            if (requestCode == 0) {
                List<BeanOfHotGoods> lisTem = (List<BeanOfHotGoods>) reBean.getData();
                // Every returned item is appended, none skipped as in HotHolder; a further
                // response would add its items after the earlier ones.
                hotGoodsList.addAll(lisTem);
                adapterOfHotGoods.notifyDataSetChanged();
            }
        }
    }
}
