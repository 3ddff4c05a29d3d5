/*
 * Paged browsing history in a two-column grid. InitView requests page 1, and each load-more
 * requests the next page. Every response uses request code 0 and is appended to the adapter. An
 * empty page turns off further load-more and, on page 1, clears the list. The cart total label
 * follows CarTotalEven events.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.GoodsOrderAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_history_goods)
public class HistoryActivity extends xxBaseActivity implements OnLoadMoreListener, xxCommHttpCallBack, xxBaseOnClick.xxClickBack, OnRefreshListener {
    List<BeanOfGoods> datalist = new ArrayList<>();
    GoodsOrderAdapter adapter;
    @ViewInject(R.id.id_total_money)
    TextView tv_carnum;
    @ViewInject(R.id.rv_gistory_good)
    RecyclerView rv_list;
    @ViewInject(R.id.id_back_top)
    ImageView iv_top;
    @ViewInject(R.id.rl_history_goods)
    RefreshLayout rl_goods;
    @ViewInject(R.id.id_to_cart)
    RelativeLayout rl_tocar;

    /**
     * Last page requested. Load-more increments it and onRefresh resets it to 1.
     */
    int page = 1;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_history));
        EventBus.getDefault().register(mContext);
        tv_carnum.setText(String.valueOf(xxStateValue.carTotal));
        rl_goods.setOnLoadMoreListener(this);
        // Pull-to-refresh is switched off, so only load-more is active.
        rl_goods.setEnableRefresh(false);
        // Two columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(manager);
        adapter = new GoodsOrderAdapter(mContext, datalist);
        rv_list.setAdapter(adapter);
        // The first page is requested here, since InitData is empty.
        xxCommRequest.getHistory(mContext, 0, this, 1);
        rl_tocar.setOnClickListener(new xxBaseOnClick("", this));
        iv_top.setOnClickListener(new xxBaseOnClick("", this));
    }

    @Override
    protected void InitData() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more after the initial load asks for
        // page 2.
        page++;
        xxCommRequest.getHistory(mContext, 0, this, page);
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        switch (requestCode) {
            case 0:
                // Both finish calls run, so whichever indicator is active stops.
                rl_goods.finishLoadMore();
                rl_goods.finishRefresh();
                List<BeanOfGoods> list = (List<BeanOfGoods>) reBean.getData();
                // An empty page clears the list only when it is page 1, and turns off load-more in
                // either case. A non-empty page turns load-more back on and appends its items.
                if (list.size() == 0) {
                    if (page == 1) {
                        adapter.ClearList();
                    }
                    rl_goods.setEnableLoadMore(false);
                } else {
                    rl_goods.setEnableLoadMore(true);
                    adapter.addDate(list);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarTotal(CarTotalEven value) {
        // Keeps the label in step with cart totals posted by other screens.
        tv_carnum.setText(value.getTotal());
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_to_cart:
                Intent cart = new Intent(mContext, CarActivity.class);
                startActivity(cart);
                break;
            case R.id.id_back_top:
                // Scrolls the grid back to its first item.
                xxUtil.smoothMoveToPosition(rv_list, 0);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 and requests it; the response goes through the same request-code-0 path
        // as load-more.
        page = 1;
        xxCommRequest.getHistory(mContext, 0, this, 1);
    }
}
