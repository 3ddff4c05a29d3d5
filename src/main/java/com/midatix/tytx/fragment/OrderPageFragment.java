/*
 * Lists the user's orders for one state at a time, chosen from a horizontally scrolling row of
 * tabs, in pages fetched from the server. A tab click, or the orderState argument on entry, resets
 * to page 1 and requests that state; load-more asks for the next page, and reLoadData, the one
 * handler for request code 0, either replaces or extends the list depending on page. orderState,
 * page and refresh are shared by these paths, and page must already hold the requested number when
 * its reply arrives. On resume the current state's first page is fetched again, once a first list
 * reply has arrived.
 */
package com.midatix.tytx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.OrderSearchOrderActivity;
import com.midatix.tytx.adapter.OrderListAdapter;
import com.midatix.tytx.base.xxBaseFragment;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfPageOrder;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_order_page)
public class OrderPageFragment extends xxBaseFragment implements xxCommHttpCallBack, OnLoadMoreListener,xxBaseOnClick.xxClickBack{
    @ViewInject(R.id.hsv_order_title)
    HorizontalScrollView hsv_title;
    @ViewInject(R.id.rc_order_list)
    RecyclerView rv_order;
    @ViewInject(R.id.swipe_container)
    SmartRefreshLayout srl_order;
    @ViewInject(R.id.nodata)
    TextView tv_nodata;
    @ViewInject(R.id.id_sure_over)
    RelativeLayout rl_makesure;
    @ViewInject(R.id.id_distribution)
    RelativeLayout rl_distribution;
    @ViewInject(R.id.my_edit)
    ImageView iv_search;
    OrderListAdapter adapterOfOrder;
    /**
     * Backing list handed to OrderListAdapter, which afterwards receives page data through
     * ClearList and addDate.
     */
    List<BeanOfPageOrder.BeanOfOrderInfo> orderList=new ArrayList<BeanOfPageOrder.BeanOfOrderInfo>();
    Bundle bundle;
    /**
     * Server code of the selected tab; "0" matches the id_submit_over tab.
     */
    String orderState="0";
    /**
     * 1-based page number; reLoadData reads it to choose between replacing and appending.
     */
    int page=1;
    /**
     * When true, onResume reloads page 1; it is false while an opening tab chosen from the
     * arguments is loading.
     */
    boolean refresh=true;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Arguments are kept so InitView can choose the opening tab.
        bundle=getArguments();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    protected void InitView() {
        // Only when getSpeSSID() is "1" are the id_sure_over and id_distribution tabs shown.
        if(ShareUserInfoUtil.getUserInfo(mContext).getSpeSSID().equals("1")){
            rl_makesure.setVisibility(View.VISIBLE);
            rl_distribution.setVisibility(View.VISIBLE);
        }else{
            rl_makesure.setVisibility(View.GONE);
            rl_distribution.setVisibility(View.GONE);
        }
        iv_search.setOnClickListener(new xxBaseOnClick("",this));
        srl_order.setOnLoadMoreListener(this);
        // Pull-to-refresh is off; new pages come only from load-more, and page 1 is reloaded by
        // tab clicks and onResume.
        srl_order.setEnableRefresh(false);
        rv_order.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        adapterOfOrder=new OrderListAdapter(mContext,orderList);
        rv_order.setAdapter(adapterOfOrder);
        if(bundle!=null){       //外界条状到该页面
            // refresh stays false until the first successful list reply, so onResume sends no
            // second page-1 request on top of the one changeView sends below.
            refresh=false;
            String state=bundle.getInt("orderState",0)+"";
            orderState=state;
            int tabId=0;
            // The int argument is compared as a string; for example an orderState of 8 becomes "8"
            // and selects id_without_pay.
            switch (state){
                case "0":
                    tabId=R.id.id_submit_over;
                    break;
                case "1":
                    tabId=R.id.id_sure_over;
                    break;
                case "3":
                    tabId=R.id.id_send_over;
                    break;
                case "4":
                    tabId=R.id.id_deal;
                    break;
                case "8":
                    tabId=R.id.id_without_pay;
                    break;
                case "9":
                    tabId=R.id.id_pay_over;
                    break;
            }
            final View tabView=getView().findViewById(tabId);
            //设置滑动的位置
            tabView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    tabView.getLocationOnScreen(location);
                    hsv_title.scrollTo(location[0],0);
                }
            },1000);
            // Called directly with the tab so the opening state gets the same highlight and page-1
            // request as a tap.
            changeView(tabView);
        }else{
            orderState="0";
        }
    }

    /**
     * xUtils binds this method as the click handler of all nine tabs.
     */
    @Event(value = { R.id.id_pay_over,R.id.id_canceled,R.id.id_send_over, R.id.id_submit_over,
            R.id.id_deal,R.id.id_return,R.id.id_without_pay, R.id.id_distribution,R.id.id_sure_over},
            type = View.OnClickListener.class)
    private void changeView(View tab){
        // Each tab is a ViewGroup with its label TextView at index 0 and an indicator at index 1,
        // and every sibling in its row must have this shape or the casts fail.
        ViewGroup tabRow=(ViewGroup)tab.getParent();
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ViewGroup child=(ViewGroup)tabRow.getChildAt(i);
           ((TextView) child.getChildAt(0)).setTextColor(getResources().getColor(R.color.comm_font_color));
            // INVISIBLE rather than GONE keeps the indicator's space, so the row does not shift
            // when selection moves.
            child.getChildAt(1).setVisibility(View.INVISIBLE);
        }

        ViewGroup tabGroup=(ViewGroup)tab;
        //设置新的选中条目
        ((TextView) tabGroup.getChildAt(0)).setTextColor(getResources().getColor(xxStateStyleValue.backegroudColor));
        tabGroup.getChildAt(1).setVisibility(View.VISIBLE);
        // Switching tab always starts again at page 1, so the reply replaces the previous tab's
        // rows.
        page=1;

        switch (tab.getId()){
            case R.id.id_submit_over:
                orderState="0";
                break;
            case R.id.id_sure_over:
                orderState="1";
                break;
            case R.id.id_send_over:
                orderState="3";
                break;
            case R.id.id_deal:
                orderState="4";
                break;
            case R.id.id_without_pay:
                orderState="8";
                break;
            case R.id.id_pay_over:
                orderState="9";
                break;
            case R.id.id_distribution:
                orderState="2";
                break;
            case R.id.id_return:
                orderState="10";
                break;
            case R.id.id_canceled:
                orderState="5";
                break;
        }
        showProgressDialog();
        // Load-more is enabled again because an empty page on the previous tab may have turned it
        // off.
        srl_order.setEnableLoadMore(true);
        xxCommRequest.GetOrderList(mContext,this,0,orderState,1,"");
    }
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // The progress dialog is closed for every reply, successful or not.
        dismissProgressDialog();
        if(reBean.getResult()==1){
            switch (requestCode){
                case 0:
                    refresh=true;
                    srl_order.finishLoadMore();
                    BeanOfPageOrder reOfPageOrderBean=(BeanOfPageOrder)reBean.getData();
                    // An empty page turns off load-more; on page 1 the empty-list text replaces
                    // the list, while on a later page the rows already shown stay.
                    if(reOfPageOrderBean.getGoodsModel_Orders().size()==0){
                        srl_order.setEnableLoadMore(false);
                        if(page==1){
                            rv_order.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }else{
                        rv_order.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        // Page 1 hands the new rows to ClearList, and any later page hands them to
                        // addDate; for example page 2 adds its rows below those of page 1.
                        if (page == 1) {
                            adapterOfOrder.ClearList(reOfPageOrderBean.getGoodsModel_Orders());
                        } else {
                            adapterOfOrder.addDate(reOfPageOrderBean.getGoodsModel_Orders());
                        }
                    }
                    break;
            }
        }else if(requestCode==0){
            // A failed page ends the load-more spinner and rolls page back, so the next load-more
            // asks for the same page again.
            srl_order.finishLoadMore();
            if(page>1){
                page--;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only after a first list reply has arrived is page 1 of the current state fetched again,
        // so orders changed in other screens show when this one returns.
        if(refresh){
            page=1;
            srl_order.setEnableLoadMore(true);
            showProgressDialog();
            xxCommRequest.GetOrderList(mContext,this,0,orderState,1,"");
        }
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before sending so reLoadData already sees the number of the page being
        // loaded.
        page++;
        xxCommRequest.GetOrderList(mContext,this,0,orderState,page,"");
    }
    @Override
    public void xxClick(View v) {
        switch (v.getId()){
            // The search icon is the only view routed here, and it opens the order search screen.
            case R.id.my_edit:
                startActivity(new Intent(mContext, OrderSearchOrderActivity.class));
                break;
        }
    }
}
