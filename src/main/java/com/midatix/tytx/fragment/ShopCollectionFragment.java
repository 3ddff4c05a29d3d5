/*
 * Shows the user's saved shops in a vertical list and refetches them every time the fragment
 * resumes. onResume sends the shop-collection request with request code 0. reLoadData is then
 * called back on the main thread and passes the returned list to the adapter only when the result
 * is 1. The back icon closes the host activity, and the top icon scrolls the list to its first
 * row.
 */
package com.midatix.tytx.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.ShopListAdapter;
import com.midatix.tytx.base.xxBaseV4Fragment;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_collection_shop)
public class ShopCollectionFragment extends xxBaseV4Fragment implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack{
    @ViewInject(R.id.supplierc_lv)
    RecyclerView rv_list;
    @ViewInject(R.id.sr_shopcollection_list)
    SmartRefreshLayout rl_list;
    @ViewInject(R.id.my_edit)
    ImageView iv_edit;
    ShopListAdapter adapter;
    @ViewInject(R.id.comm_back)
    ImageView iv_back;
    @ViewInject(R.id.supplierc_iv_backtop)
    ImageView iv_toTop;
    @Override
    protected void InitView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Both gestures are off, so the list is never pulled or paged, and onResume is the only
        // path that refetches it.
        rl_list.setEnableRefresh(false);
        rl_list.setEnableLoadMore(false);

        rv_list.setLayoutManager(manager);
        adapter = new ShopListAdapter(mContext, 1);
        rv_list.setAdapter(adapter);
        iv_edit.setVisibility(View.GONE);
        // Both icons use one xxBaseOnClick route back to xxClick, which tells them apart by view
        // id.
        iv_back.setOnClickListener(new xxBaseOnClick("",this));
        iv_toTop.setOnClickListener(new xxBaseOnClick("",this));
    }

    @Override
    public void onResume() {
        xxCommRequest.getShopCollection(mContext, 0, this);
        super.onResume();
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Any other result, including the 500 and 404 beans that xxCommConnect delivers on
        // failure, is ignored, and the list keeps what it showed before.
        if (reBean.getResult() == 1 && requestCode == 0){
            // This is a raw cast, so getData must hold a List whenever request code 0 succeeds.
            adapter.addDate((List) reBean.getData());
        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()){
            case R.id.comm_back:
                getActivity().finish();
                break;
            case R.id.supplierc_iv_backtop:
                xxUtil.smoothMoveToPosition(rv_list, 0);
                break;
        }
    }
}
