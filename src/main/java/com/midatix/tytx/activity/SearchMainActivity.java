/*
 * Search landing screen that shows hot keywords as tappable tags above a paged two-column grid of
 * goods, and sends typed text to a goods or shop result screen. InitData fires two requests to the
 * shared reLoadData callback: request code 0 returns the keywords and code 1 returns a goods page.
 * Each load-more pull advances Page and asks for code 1 again. The type field, set from a
 * drop-down popup, picks the result screen when the search button is pressed. The cart total comes
 * from xxStateValue.carTotal and then from CarTotalEven events.
 */
package com.midatix.tytx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.GoodsOrderAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfHotKey;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.view.AutoBreakViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search_main)
public class SearchMainActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack, OnRefreshLoadMoreListener {
    @ViewInject(R.id.id_to_cart)
    RelativeLayout rl_car;
    @ViewInject(R.id.id_total_money)
    TextView tv_money;
    @ViewInject(R.id.av_searchmain_hottext)
    AutoBreakViewGroup av_hottext;
    @ViewInject(R.id.id_back_top)
    ImageView iv_top;
    @ViewInject(R.id.seahead_text_type)
    TextView tv_search_type;
    @ViewInject(R.id.id_search_text)
    EditText et_search_text;
    @ViewInject(R.id.rv_searchmain_hotgoods)
    RecyclerView rv_hotgoods;
    @ViewInject(R.id.sl_all)
    ScrollView sv_all;
    @ViewInject(R.id.swipe_container)
    RefreshLayout rl_list;

    /**
     * Adapter of the goods grid; its list starts empty and grows only through addDate.
     */
    GoodsOrderAdapter adpter;
    LayoutInflater inflater;
    /**
     * Last goods page asked for; stepped back down when that request fails.
     */
    int Page = 1;
    /**
     * Search target chosen in the popup: 1 sends the text to SearchGoodsActivity, 2 to
     * ShopListActivity.
     */
    int type=1;
    @Override
    protected void InitView() {
        InitTitle("");
        // Registration lets ChangeCarTotal receive cart total updates on the main thread.
        EventBus.getDefault().register(mContext);
        av_hottext.setSpacing(25,15);
        rl_list.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so new goods arrive only through onLoadMore.
        rl_list.setEnableRefresh(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        rv_hotgoods.setLayoutManager(layoutManager);
        adpter=new GoodsOrderAdapter(mContext,new ArrayList<>());
        rv_hotgoods.setAdapter(adpter);
        iv_top.setOnClickListener(new xxBaseOnClick("",this));
        rl_car.setOnClickListener(new xxBaseOnClick("",this));
    }

    @Override
    protected void InitData() {
        inflater = LayoutInflater.from(mContext);
        xxCommRequest.GetHotText(mContext,this,0);
        // Uses the same request as the goods search screen, but with the string 1 in the search
        // text position and an empty shop id, so code 1 fetches this fixed list one page at a
        // time.
        xxCommRequest.GetGoodsByCondition(mContext,this,1,Page+"","","","1","");
        tv_money.setText( String.valueOf(xxStateValue.carTotal) );
    }

    /**
     * Adds one styled tag per keyword to the wrapping layout, in list order. Tags are appended, so
     * calling this twice shows each keyword twice. Tapping a tag opens SearchGoodsActivity with
     * that keyword and no shop id.
     */
    void showHotKey(List<BeanOfHotKey> hotKeyList){
        for (BeanOfHotKey hotKeyObj : hotKeyList) {
            TextView tv_key=new TextView(mContext);
            tv_key.setText(hotKeyObj.getKeyWords());
            tv_key.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            tv_key.setTextColor(getResources().getColor(R.color.text_back));
            tv_key.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_key.setBackgroundResource(R.drawable.bg_solid_gray_coners_5);
            tv_key.setPadding(30,10,30,10);
            tv_key.setGravity(Gravity.CENTER);
            tv_key.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
                @Override
                public void xxClick(View view) {
                    Intent intent=new Intent(mContext, SearchGoodsActivity.class);
                    // hotKeyObj is the loop variable captured by this listener, so each tag
                    // searches for its own keyword.
                    intent.putExtra("searchText",hotKeyObj.getKeyWords());
                    startActivity(intent);
                }
            }));
            av_hottext.addView(tv_key);
        }
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        rl_list.finishLoadMore();
        if(reBean.getResult()==1) {
            switch (requestCode) {
                case 0:
                    // 热键
                    List<BeanOfHotKey> list = (List<BeanOfHotKey>) reBean.getData();
                    showHotKey(list);
                    break;
                case 1:
                    List<BeanOfGoods> goodsList= (List<BeanOfGoods>) reBean.getData();
                    // An empty page means the list has ended: load more is turned off and nothing
                    // is added. For example, if page 4 comes back empty, further pulls stop there.
                    if (goodsList.size()==0){
                        rl_list.setEnableLoadMore(false);
                        return;
                    }
                    adpter.addDate(goodsList);
                    break;
            }
        } else if (requestCode == 1) {
            // A failed goods page is asked for again on the next pull.
            Page=Page-1;
        }
    }

    @Event(value = {R.id.id_execute_search, R.id.seahead_text_type})
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.seahead_text_type:// 选择搜索类型
                showseaPopwindow();
                break;
            case R.id.id_execute_search:// 执行搜索
                String text= et_search_text.getText().toString().trim();
                // Blank input shows a prompt toast and opens nothing.
                if(text==null || text.length()==0){
                    ShowLToast(reString(R.string.edit_search_text));
                    return;
                }
                // Any type other than 1 goes to the shop list, with the same text passed under
                // searchText.
                if(type==1){
                    Intent to_goodsAct=new Intent(mContext,SearchGoodsActivity.class);
                    to_goodsAct.putExtra("searchText",text);
                    startActivity(to_goodsAct);
                }else{
                    Intent to_shopAct=new Intent(mContext,ShopListActivity.class);
                    to_shopAct.putExtra("searchText",text);
                    startActivity(to_shopAct);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the goods-or-shop picker as a popup 300 pixels wide under the type label. Choosing an
     * entry updates the label, the input hint and type, then closes the popup.
     */
    @SuppressLint("InflateParams")
    public void showseaPopwindow() {

        View seaview = LayoutInflater.from(mContext).inflate(R.layout.search_head_popwindow, null);
        LinearLayout ll_goods = seaview.findViewById(R.id.seahead_ll_goods);
        LinearLayout ll_supper = seaview.findViewById(R.id.seahead_ll_supplier);

        final PopupWindow seapopwindow = new PopupWindow(seaview, 300,
                ViewGroup.LayoutParams.WRAP_CONTENT, true); // 创建PopupWindow实例

        seapopwindow.setTouchable(true);
        seapopwindow.setFocusable(true);
        seapopwindow.setOutsideTouchable(true);
        // A background drawable is set together with outside touchability so that a tap outside
        // the popup dismisses it.
        seapopwindow.setBackgroundDrawable(new BitmapDrawable());
        ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_search_type.setText(reString(R.string.goods));
                type=1;
                et_search_text.setHint(reString(R.string.goods_name));
                seapopwindow.dismiss();
            }
        });
        ll_supper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_search_type.setText(reString(R.string.shop));
                et_search_text.setHint(reString(R.string.shop_name));
                type=2;
                seapopwindow.dismiss();
            }
        });

        // Anchored to the type label with a 5 pixel gap below it.
        seapopwindow.showAsDropDown(tv_search_type, 0, 5);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarTotal(CarTotalEven even){
        tv_money.setText(even.getTotal());
    }

    @Override
    public void xxClick(View view) {
        switch (view.getId()){
            case R.id.id_back_top:
                // Scrolls the outer ScrollView, not the grid, to its top.
                sv_all.scrollTo(0,0);
                break;
            case R.id.id_to_cart:
                Intent to_car=new Intent(mContext,CarActivity.class);
                startActivity(to_car);
                break;
        }
    }

    /**
     * Refresh is switched off in InitView; goods pages come only through onLoadMore.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, after the first page Page becomes 2 before the request; if that request
        // fails, reLoadData puts it back to 1.
        Page=Page+1;
        xxCommRequest.GetGoodsByCondition(mContext,this,1,Page+"","","","1","");
    }
}
