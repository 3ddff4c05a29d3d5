/*
 * Searches the user's orders by typed text and shows the results one page at a time. A search from
 * the keyboard's search action or the search button runs searchOrder, which sends request 0 for
 * page 1; each load-more raises page and sends request 0 again with the stored key. reLoadData
 * replaces the list on page 1, appends on later pages, and turns load-more off when a page comes
 * back empty. Pull-to-refresh is turned off, so load-more is the only way to fetch further
 * results.
 */
package com.midatix.tytx.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.OrderListAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfPageOrder;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_search)
public class OrderSearchOrderActivity extends xxBaseActivity implements xxBaseOnClick.xxClickBack
        , OnLoadMoreListener, xxCommHttpCallBack {

    @ViewInject(R.id.swipe_container)
    RefreshLayout srl_order;
    @ViewInject(R.id.rc_order_list)
    RecyclerView rv_order;
    @ViewInject(R.id.id_search_text)
    EditText et_serch;
    @ViewInject(R.id.id_execute_search)
    TextView tv_serch;

    /**
     * Built over orderList in InitView; new pages reach it through ClearList and addDate.
     */
    OrderListAdapter adapterOfOrder;
    /**
     * Page last requested; raised before each load-more request and lowered again if that request
     * fails.
     */
    int page = 1;
    List<BeanOfPageOrder.BeanOfOrderInfo> orderList = new ArrayList<>();
    String key = "";

    @Override
    protected void InitView() {
        InitTitle("");
        et_serch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions fall through to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchOrder();
                    return true;
                }
                return false;
            }
        });
        et_serch.setOnClickListener(new xxBaseOnClick("", this));

        srl_order.setOnLoadMoreListener(this);
        srl_order.setEnableRefresh(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_order.setLayoutManager(manager);
        adapterOfOrder = new OrderListAdapter(mContext, orderList);

        rv_order.setAdapter(adapterOfOrder);

    }

    @Override
    protected void InitData() {
        tv_serch.setOnClickListener(new xxBaseOnClick("", this));
    }


    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            // Tapping the box clears both its text and its hint.
            case R.id.id_search_text:
                et_serch.setText("");
                et_serch.setHint("");
                break;
            case R.id.id_execute_search:
                searchOrder();
                break;
        }
    }

    /**
     * Every new search restarts at page 1 with load-more on again. The key is stored so that
     * load-more keeps querying the text that was searched, even if the box is edited later.
     */
    public void searchOrder() {
        showProgressDialog();
        key = et_serch.getText().toString();
        page = 1;
        srl_order.setEnableLoadMore(true);
        xxCommRequest.GetOrderList(mContext, this, 0, "-1", 1, key);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        xxCommRequest.GetOrderList(mContext, this, 0, "-1", page, key);
    }

    @Override
    public void reLoadData(int requestcode, BaseBean reBean) {
        dismissProgressDialog();
        if (reBean.getResult() != 1) {
            // A failed page stops the spinner and is asked for again on the next load-more.
            srl_order.finishLoadMore();
            // After a failed first search, page drops to 0, so the next load-more asks for page 1
            // again.
            page--;
            return;
        }

        switch (requestcode) {
            case 0:
                srl_order.finishLoadMore();
                BeanOfPageOrder beanOfPageOrder = (BeanOfPageOrder) reBean.getData();
                // An empty page ends load-more; on page 1 it also hides the list, so a search with
                // no match shows nothing.
                if (beanOfPageOrder.getGoodsModel_Orders().size() == 0) {
                    srl_order.setEnableLoadMore(false);
                    if(page ==1){
                        rv_order.setVisibility(View.GONE);
                    }
                    return;
                }
                rv_order.setVisibility(View.VISIBLE);
                // Page 1 replaces the old results through ClearList; later pages are appended
                // through addDate.
                if (page == 1) {
                    adapterOfOrder.ClearList(beanOfPageOrder.getGoodsModel_Orders());
                } else {
                    adapterOfOrder.addDate(beanOfPageOrder.getGoodsModel_Orders());
                }
        }

    }

}
