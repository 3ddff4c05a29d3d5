/*
 * Shows goods related to one goods ID in a two-column grid. The constructor sets up the grid and
 * starts the request at once, passing itself as the callback with request code 0. reLoadData then
 * builds a GoodsOrderAdapter from the returned list. No adapter is set until a reply with result 1
 * arrives, so the grid stays empty on any other result.
 */
package com.midatix.tytx.adapter.goodsadapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.GoodsOrderAdapter;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

public class GoodsOtherHolder extends RecyclerView.ViewHolder implements xxCommHttpCallBack {
    List<BeanOfGoods> list = new ArrayList<>();
    RecyclerView rv_goodslist;
    Context context;

    public GoodsOtherHolder(View itemView,Context mContext, String goodsid) {
        super(itemView);
        this.context =mContext;
        rv_goodslist = (RecyclerView) itemView.findViewById(R.id.rv_goodsdetail_order);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_goodslist.setLayoutManager(gridLayoutManager);
        xxCommRequest.getOrderGoods(context, 0, this, goodsid);
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        if (reBean.getResult() == 1) {
            // Unchecked cast: the reply data must be a List of BeanOfGoods.
            this.list = (List<BeanOfGoods>) reBean.getData();
            GoodsOrderAdapter goodsAdapter = new GoodsOrderAdapter(context, list);
            rv_goodslist.setAdapter(goodsAdapter);
        }

    }
}
