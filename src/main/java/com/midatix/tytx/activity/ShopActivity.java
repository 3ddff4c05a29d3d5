/*
 * Shows one shop's details and its goods in a two-column grid that loads page by page, along with
 * a search box, a collect toggle and a link to the cart. InitView reads the "shopId" extra,
 * registers with EventBus and sends the first requests through xxCommRequest. Every reply arrives
 * in reLoadData, which branches on the request code: 0 is shop info, 1 a goods page, 2 removing
 * the shop from the collection and 3 adding it. onLoadMore moves page forward before asking for
 * the next goods page, and CarTotalEven events update the cart total label.
 */
package com.midatix.tytx.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.GoodsOrderAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfSupplier;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shop)
public class ShopActivity extends xxBaseActivity implements xxCommHttpCallBack, OnLoadMoreListener, xxBaseOnClick.xxClickBack {

    @ViewInject(R.id.supplier_iv_collection)
    ImageView iv_collection;
    @ViewInject(R.id.id_back_top)
    ImageView iv_top;
    @ViewInject(R.id.id_to_cart)
    RelativeLayout rl_car;
    @ViewInject(R.id.id_supplier_goods)
    TextView tv_goods;
    @ViewInject(R.id.id_eval_policy)
    TextView tv_policy;
    @ViewInject(R.id.id_pstj)
    TextView tv_pstj;
    @ViewInject(R.id.id_supplier_name)
    TextView tv_shopname;
    @ViewInject(R.id.id_search_key)
    EditText searchKey;

    @ViewInject(R.id.id_scroll)
    ScrollView sv_all;
    @ViewInject(R.id.srl_refresh)
    RefreshLayout rl_list;
    @ViewInject(R.id.id_goods_inshop)
    RecyclerView rv_goods;
    GoodsOrderAdapter adapter;

    @ViewInject(R.id.id_total_money)
    TextView tv_money;


    String Shopid;
    BeanOfSupplier shopBean;
    /**
     * Tracks whether the shop is collected. It is set from the shop info and afterwards only when
     * a collect or uncollect request succeeds, and xxClick reads it to choose which request to
     * send.
     */
    boolean collect;
    /**
     * Goods page number, starting at 1. It goes up before each load-more request and back down
     * when that request fails.
     */
    int page = 1;

    /**
     * Backing list handed to GoodsOrderAdapter when the adapter is built.
     */
    List<BeanOfGoods> goodsList = new ArrayList<>();

    @Override
    protected void InitView() {
        InitTitle("");
        // The registration is what lets ChangeCarTotal receive CarTotalEven events.
        EventBus.getDefault().register(mContext);
        Shopid = getIntent().getStringExtra("shopId");

        rl_list.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, so the layout is used only for loading more.
        rl_list.setEnableRefresh(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_goods.setLayoutManager(gridLayoutManager);
        adapter = new GoodsOrderAdapter(mContext, goodsList);
        rv_goods.setAdapter(adapter);


        // Shop info is requested with code 0 and the first goods page with code 1, and both
        // answers come back through reLoadData.
        xxCommRequest.getShopInfo(mContext, 0, this, "" + Shopid);
        xxCommRequest.GetGoodsByCondition(mContext, this, 1, "" + page, Shopid, "shopId", "", Shopid);
        iv_collection.setOnClickListener(new xxBaseOnClick("", this));
        rl_car.setOnClickListener(new xxBaseOnClick("", this));
        iv_top.setOnClickListener(new xxBaseOnClick("", this));

        searchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action with non-blank text is consumed, and it opens
                // SearchGoodsActivity limited to this shop. Blank text returns false, which leaves
                // the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = searchKey.getText().toString().trim();
                    if (searchText == null || searchText.length() == 0) {
                        return false;
                    }
                    Intent searIntent = new Intent(mContext, SearchGoodsActivity.class);
                    searIntent.putExtra("searchText", searchText);
                    searIntent.putExtra("shopId", Shopid);
                    startActivity(searIntent);
                    handled = true;
                }
                return handled;
            }
        });

        searchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field clears both its text and its hint.
                searchKey.setText("");
                searchKey.setHint("");
            }
        });

    }

    @Override
    protected void InitData() {

    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Failed responses show no toast, and the collection state stays unchanged. A failed goods
        // page ends the load-more animation and is asked for again on the next pull.
        if (reBean.getResult() != 1) {
            if (requestCode == 1) {
                rl_list.finishLoadMore();
                page--;
            }
            return;
        }
        switch (requestCode) {
            case 0:
                shopBean = (BeanOfSupplier) reBean.getData();
                InitShop();
                break;
            case 2:
                // Code 2 means a removal succeeded and code 3 means an addition succeeded. Only at
                // that point do the flag and the icon change.
                collect = false;
                iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.supplierd_uncollege));
                break;
            case 3:
                collect = true;
                iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.supplierd_college));
                break;
            case 1:
                ArrayList<BeanOfGoods> list = (ArrayList<BeanOfGoods>) reBean.getData();
                rl_list.finishLoadMore();
                rl_list.finishRefresh();
                // An empty page turns load-more off, and it hides the grid only when it is page 1.
                // A non-empty page turns load-more back on and shows the grid. For example, page 3
                // coming back empty stops further loading and leaves the grid visible.
                if (list.size() == 0) {
                    rl_list.setEnableLoadMore(false);
                    if (page == 1) {
                        rv_goods.setVisibility(View.GONE);
                    }
                } else {
                    rl_list.setEnableLoadMore(true);
                    rv_goods.setVisibility(View.VISIBLE);
                }
                adapter.addDate(list);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request goes out, and the failure branch of reLoadData
        // undoes that step.
        page++;
        xxCommRequest.GetGoodsByCondition(mContext, this, 1, "" + page, Shopid, "shopId", "", Shopid);
    }

    public void InitShop() {
        tv_goods.setText(reString(R.string.agent_product) + "：" + shopBean.getProxy());
        tv_policy.setText(reString(R.string.preferential_policy) + "：" + shopBean.getSalesPromotion());
        tv_pstj.setText(reString(R.string.delivery_condition) + "："
                + reString(R.string.full) + shopBean.getShopMinPrice() + reString(R.string.comm_money_unit) + reString(R.string.start_delivery));
        tv_shopname.setText(shopBean.getShopName());
        // An isCollection value of 0 means not collected, and any other value counts as collected.
        if (shopBean.getIsCollection() == 0) {
            iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.supplierd_uncollege));
            collect = false;
        } else {
            iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.supplierd_college));
            collect = true;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarTotal(CarTotalEven even) {
        // Runs on the main thread, as the subscribe mode asks, so the label can be set directly.
        tv_money.setText(even.getTotal());
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_to_cart:
                startActivity(new Intent(mContext, CarActivity.class));
                break;
            case R.id.supplier_iv_collection:
                // The request sent matches the current flag, and the icon changes only when
                // reLoadData receives the reply.
                if (collect) {
                    xxCommRequest.delShopCollection(mContext, 2, this, "" + Shopid);
                } else {
                    xxCommRequest.addShopCollection(mContext, 3, this, "" + Shopid);
                }
                break;
            case R.id.id_back_top:
                // Scrolls the outer ScrollView back to its top.
                sv_all.scrollTo(0, 0);
                break;
            default:
                break;
        }
    }
}
