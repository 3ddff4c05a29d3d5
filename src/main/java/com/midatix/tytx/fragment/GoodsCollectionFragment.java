/*
 * Shows the user's favourite goods in a two-column grid, paged by load-more only, with an edit
 * mode for deleting several items at once. Each onResume reloads page 1 under request code 0, and
 * load-more asks for the next page. reLoadData appends each page, clearing the list first when
 * page is 1. In edit mode collectDelList is shared with the adapter; the delete button sends its
 * ids joined by commas as request code 1, and a successful delete leaves edit mode and reloads
 * page 1. A cart total badge follows CarTotalEven events, and an animated image is shown for nine
 * seconds on start.
 */
package com.midatix.tytx.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CarActivity;
import com.midatix.tytx.adapter.GoodsOrderAdapter;
import com.midatix.tytx.base.xxBaseV4Fragment;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_goods_collection)
public class GoodsCollectionFragment extends xxBaseV4Fragment implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack, OnLoadMoreListener {

    @ViewInject(R.id.comm_back)
    ImageView iv_back;//退出收藏页面
    @ViewInject(R.id.rv_goodscollect_list)
    RecyclerView rv_list;
    @ViewInject(R.id.my_edit)
    ImageView iv_del;//跳转到删除界面
    @ViewInject(R.id.id_edit_collect)
    TextView tv_cancle;//收藏商品编辑中的取消
    @ViewInject(R.id.id_delete)
    Button btn_delete;//确定删除
    @ViewInject(R.id.id_no_goods)
    TextView tv_nodata;//没有数据
    @ViewInject(R.id.srl_collection_list)
    RefreshLayout rl_head;
    @ViewInject(R.id.id_to_cart)
    RelativeLayout rl_tocar;//跳转购物车
    @ViewInject(R.id.collection_iv_gif)
    ImageView iv_gif;
    @ViewInject(R.id.id_total_money)
    TextView tv_car;
    @ViewInject(R.id.id_back_top)
    ImageView iv_toTop;

    /**
     * Set to this in InitView so the dialog's anonymous callback can pass it to the delete
     * request.
     */
    xxCommHttpCallBack callBack;
    GoodsOrderAdapter adapter;
    int page = 1;
    List<BeanOfGoods> datalist = new ArrayList<>();
    /**
     * Ids of goods picked for deletion, shared with the adapter through setcollectionDel; cleared
     * on cancel and after a successful delete.
     */
    List<String> collectDelList = new ArrayList<>();

    @Override
    protected void InitView() {

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        callBack = this;
        iv_gif.setVisibility(View.VISIBLE);
        GridLayoutManager manager = new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false);
        // Both listener methods return false, so Glide still places the result or error into
        // iv_gif as it normally would.
        Glide.with(mContext).load(R.mipmap.collection_gif).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(iv_gif);
        // Hides the animation 9000 ms after setup, whether or not it has finished loading.
        iv_gif.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_gif.setVisibility(View.GONE);
            }
        },9000);
        rl_head.setOnLoadMoreListener(this);
        // Pull-to-refresh is off; page 1 is reloaded in onResume instead.
        rl_head.setEnableRefresh(false);
        rv_list.setLayoutManager(manager);
        adapter = new GoodsOrderAdapter(mContext,datalist);
        rv_list.setAdapter(adapter);
        rl_tocar.setOnClickListener(new xxBaseOnClick("",this));
        iv_back.setOnClickListener(new xxBaseOnClick("",this));
        tv_car.setText(String.valueOf(xxStateValue.carTotal));
        iv_del.setOnClickListener(new xxBaseOnClick("",this));
        tv_cancle.setOnClickListener(new xxBaseOnClick("",this));
        btn_delete.setOnClickListener(new xxBaseOnClick("", this));
        iv_toTop.setOnClickListener(new xxBaseOnClick("",this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The assignment resets page to 1 and passes that value, so returning to the page always
        // starts over.
        xxCommRequest.getgoodsCollection(mContext,0,this,page = 1);
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {

        // Any result other than 1, for either request, shows the server message. A failed page also
        // ends the load-more spinner and rolls page back, so the next load-more asks for it again.
        if (reBean.getResult() != 1) {
            Toast.makeText(mContext, reBean.getMessage(), Toast.LENGTH_SHORT).show();
            if (requestCode == 0) {
                rl_head.finishLoadMore();
                if (page > 1) {
                    page--;
                }
            }
            return;
        }
        switch (requestCode) {
            case 0:
                rl_head.finishLoadMore();
                // On page 1 the list is cleared first, so a reload replaces the items instead of
                // appending to them.
                if(page == 1){
                    adapter.ClearList();
                }
                List<BeanOfGoods> dataList = (List<BeanOfGoods>) reBean.getData();
                // An empty page turns off load-more; a non-empty one turns it back on and appends.
                if(dataList.size() == 0){
                    rl_head.setEnableLoadMore(false);
                }else{
                    rl_head.setEnableLoadMore(true);
                    adapter.addDate(dataList);
                }
                break;
            case 1:
                // Request 1 is the delete: edit mode is closed, the selection cleared, and the
                // list reloaded from page 1.
                btn_delete.setVisibility(View.GONE);
                collectDelList.clear();
                adapter.setcollectionDel(false, collectDelList);
                iv_del.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.GONE);
                page = 1;
                xxCommRequest.getgoodsCollection(mContext,0,this,page);
                break;
        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.comm_back:
                getActivity().finish();
                break;
            // Enters edit mode by handing the shared selection list to the adapter and showing the
            // delete button and cancel text.
            case R.id.my_edit:
                btn_delete.setVisibility(View.VISIBLE);
                adapter.setcollectionDel(true, collectDelList);
                tv_cancle.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.GONE);
                break;
            // Leaves edit mode and drops any selection without deleting.
            case R.id.id_edit_collect:
                btn_delete.setVisibility(View.GONE);
                collectDelList.clear();
                adapter.setcollectionDel(false, collectDelList);
                iv_del.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.GONE);
                break;
            case R.id.id_to_cart:
                startActivity(new Intent(mContext, CarActivity.class));
                break;
            case R.id.id_back_top:
                xxUtil.smoothMoveToPosition(rv_list,0);
                break;
            case R.id.id_delete:
                // With nothing selected no dialog opens; this also ensures the joined string below
                // has at least one id and a trailing comma to trim.
                if (collectDelList.size() <= 0) {
                    return;
                }
                // Title, message and the two button labels are all read from string resources.
                CommSelectDialog alertDialog = new CommSelectDialog(mContext, xxUtil.reString(mContext, R.string.dialog_hello), xxUtil.reString(mContext, R.string.dialog_delete_or), xxUtil.reString(mContext, R.string.dialog_cancle), xxUtil.reString(mContext, R.string.dialog_delete));
                alertDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                    @Override
                    public void SureClassBack(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void CancleClassBack(Dialog dialog) {
                        dialog.dismiss();
                        StringBuffer sb = new StringBuffer();
                        for (String goodsId : collectDelList) {
                            sb.append(goodsId);
                            sb.append(",");
                        }
                        String str = sb.toString();
                        // Drops the trailing comma: ids "7" and "9" build "7,9," and send "7,9".
                        String goodsIds = str.substring(0, str.length() - 1);
                        xxCommRequest.delCollectionGoods(mContext,1,callBack,goodsIds);
                    }
                });
                alertDialog.show();

                break;

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request; if it fails, reLoadData lowers it, so the same page
        // is asked for on the next load-more.
        page++;
        xxCommRequest.getgoodsCollection(mContext,0,this,page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in InitView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky, so the latest posted total is delivered on registration as well as any later ones.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ChangeFCarTotal(CarTotalEven carTotalEven) {
        tv_car.setText(carTotalEven.getTotal());

    }
}
