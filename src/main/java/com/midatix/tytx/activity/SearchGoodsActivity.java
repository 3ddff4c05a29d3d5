/*
 * Shows goods matching a search text as a two-column grid that loads page by page. The text and an
 * optional shop id arrive as intent extras. InitData sends the first page request and reLoadData
 * fills the adapter. The keyboard search action restarts at page 1, and the load-more gesture asks
 * for the next page. Every goods request uses request code 0 and shares the page counter, search
 * text and shop id fields. The cart total starts from xxStateValue.carTotal and is then kept
 * current through EventBus CarTotalEven events.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.GoodsOrderAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search_goods)
public class SearchGoodsActivity extends xxBaseActivity implements xxCommHttpCallBack,OnLoadMoreListener, xxBaseOnClick.xxClickBack{
    @ViewInject(R.id.sl_searchgoods)
    SmartRefreshLayout rl_search;
    @ViewInject(R.id.id_searchgoods_top)
    ImageView iv_top;
    @ViewInject(R.id.id_searchgoods_money)
            TextView tv_money;
    @ViewInject(R.id.id_to_cate)
            ImageView iv_cate;
    @ViewInject(R.id.id_to_home)
            ImageView iv_home;
    @ViewInject(R.id.rv_searchgoods_goods)
            RecyclerView rv_goods;
    @ViewInject(R.id.id_to_cart)
            RelativeLayout rl_cart;
    @ViewInject(R.id.id_search_key)
            EditText tv_search;
    /**
     * Backing list handed to the adapter; later changes go through the adapter's ClearList and
     * addDate.
     */
    List<BeanOfGoods> datalist= new ArrayList<>();

            /**
             * Page number of the most recent goods request; when it is 1, the next result replaces
             * the list instead of extending it.
             */
            int page=1;
            /**
             * Stays empty when no shopId extra was given, so requests then carry an empty shop id.
             */
            String shopId="";
            String searchText=null;
    /**
     * Holds the activity itself so the keyboard listener below can pass it as the callback; inside
     * that anonymous class, this would name the listener instead.
     */
    xxCommHttpCallBack callback;
    GoodsOrderAdapter adapter;


    @Override
    protected void InitView() {
        InitTitle("");
        // Registers for CarTotalEven so ChangeCarTotal can refresh the cart total.
        EventBus.getDefault().register(mContext);
        callback=this;
        rl_search.setOnLoadMoreListener(this);
        // Only loading more is allowed; a new search is started from the keyboard instead of by
        // pull-to-refresh.
        rl_search.setEnableRefresh(false);

        if(getIntent().getStringExtra("shopId")!=null) shopId= getIntent().getStringExtra("shopId");
        tv_money.setText(xxStateValue.carTotal+"");
        searchText=getIntent().getStringExtra("searchText");
        tv_search.setText(searchText);
        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key=tv_search.getText().toString().trim();
                    // An empty or blank entry is ignored and not consumed, leaving the current
                    // results shown.
                    if(key==null || key.length()==0) return false;
                    // Resetting to page 1 makes reLoadData clear the old results before adding the
                    // new ones.
                    page=1;
                    searchText=key;
                    xxCommRequest.GetGoodsByCondition(mContext,callback,0,page+"","","",searchText,shopId);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void InitData() {
        iv_top.setOnClickListener(new xxBaseOnClick("",this));
        rl_cart.setOnClickListener(new xxBaseOnClick("",this));
        iv_home.setOnClickListener(new xxBaseOnClick("",this));
        iv_cate.setOnClickListener(new xxBaseOnClick("",this));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        rv_goods.setLayoutManager(layoutManager);
        adapter=new GoodsOrderAdapter(mContext,datalist);
        rv_goods.setAdapter(adapter);

        xxCommRequest.GetGoodsByCondition(mContext,this,0,page+"","","",searchText,shopId);
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        rl_search.finishLoadMore();
        // A result other than 1 leaves the list as it was; the load-more spinner is stopped first
        // either way.
        if(reBean.getResult()==1){
            switch (requestCode){
                case 0:
                    List<BeanOfGoods> templist= (List<BeanOfGoods>) reBean.getData();
                    // Example: after a new search page is 1, so the list is cleared; after two
                    // load-more pulls page is 3 and the third page is appended.
                    if(page==1)adapter.ClearList();
                    adapter.addDate(templist);
                    break;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before asking, so a pull after page 1 requests page 2 with the same text and
        // shop id.
        page=page+1;
        xxCommRequest.GetGoodsByCondition(mContext,this,0,page+"","","",searchText,shopId);
    }

    @Override
    public void xxClick(View view) {
        switch (view.getId()){
            case R.id.id_searchgoods_top:
                rv_goods.scrollToPosition(0);
                break;
            case R.id.id_to_cart:
                startActivity(new Intent(mContext,CarActivity.class));
                break;
            case R.id.id_to_cate:
                startActivity(new Intent(mContext,CateGoodsActivity.class));
                // The category and home targets close this screen, while the cart opens on top of
                // it.
                finish();
                break;
            case R.id.id_to_home:
                startActivity(new Intent(mContext,MainActivity.class));
                finish();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarTotal(CarTotalEven even){
        tv_money.setText(even.getTotal());
    }
}
