/*
 * Lists shops that match the "searchText" extra in a vertical RecyclerView. InitView builds the
 * list and its ShopListAdapter, InitData sends one search request for page 1 with request code 0,
 * and reLoadData passes the getResultData of the returned page to the adapter.
 */
package com.midatix.tytx.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.ShopListAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfPageShop;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shop_list)
public class ShopListActivity extends xxBaseActivity implements xxCommHttpCallBack {

    @ViewInject(R.id.rv_shoplist_list)
    RecyclerView rv_list;
    @ViewInject(R.id.sr_shoplist)
    RefreshLayout rl_list;


    ShopListAdapter adapter;

    int page = 1;


    @Override
    protected void InitView() {
        InitTitle("");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        adapter = new ShopListAdapter(mContext, 0);
        rv_list.setAdapter(adapter);

    }

    @Override
    protected void InitData() {
        String searchText = getIntent().getStringExtra("searchText");
        // getStringExtra returns null when the extra is absent, and the value is passed on
        // unchanged.
        xxCommRequest.GetSearchShop(mContext, searchText, page, this, 0);
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Failed searches are ignored without any toast.
        if (reBean.getResult() != 1) {
            return;
        }
        switch (requestCode) {
            case 0:
                BeanOfPageShop beanOfPageShop = (BeanOfPageShop) reBean.getData();
                adapter.addDate(beanOfPageShop.getResultData());
                break;
            default:
                break;
        }
    }
}
