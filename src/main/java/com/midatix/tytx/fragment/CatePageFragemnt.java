/*
 * Shows a category-browsing page with a horizontal first-level category strip, a vertical list of
 * second and third levels, and a paged goods list loaded from the server. The current filter is
 * kept in two fields: cate holds the id that is sent, and casetype holds the field name it is sent
 * under. That name is taken from cateUser, which points at the activity names when the first-level
 * id is -1 and at the normal category names otherwise. A click on any category level clears the
 * goods list, sets page to 1 and requests page 1; refresh does the same for the current filter,
 * and load-more moves page forward. Answers come back to reLoadData under request code 0 and are
 * appended to the goods adapter, while EventBus events redraw the goods rows and the cart total
 * badge.
 */
package com.midatix.tytx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.midatix.tytx.EvenBean.CarChangeEven;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CarActivity;
import com.midatix.tytx.activity.SearchGoodsActivity;
import com.midatix.tytx.adapter.AdapterOfCateGoods;
import com.midatix.tytx.adapter.AdapterOfFirstCate;
import com.midatix.tytx.adapter.SecCateAdapter;
import com.midatix.tytx.base.xxBaseFragment;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfMainCate;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.order_buy_noback_layout)
public class CatePageFragemnt extends xxBaseFragment implements xxCommHttpCallBack, OnRefreshLoadMoreListener, OnRefreshListener, xxBaseOnClick.xxClickBack {
    @ViewInject(R.id.id_first_cate_scroll)
    RecyclerView rv_first_cate;

    @ViewInject(R.id.id_buy_goodsclass_con)
    RecyclerView rv_sec_cate;
    List<BeanOfMainCate> secList = new ArrayList<>();
    View secCateView = null;

    @ViewInject(R.id.id_buygoods_list)
    RecyclerView rv_goods;
    @ViewInject(R.id.swipe_container)
    RefreshLayout rl_list;//刷新
    @ViewInject(R.id.nodata)
    TextView tv_nodata;//无数据提示
    @ViewInject(R.id.id_to_cart)
    ImageView iv_tocar;
    @ViewInject(R.id.id_total_money)
    TextView tv_totle;


    xxCommHttpCallBack callBack = this;

    @ViewInject(R.id.id_search_text)
    EditText searchText;

    LayoutInflater infla;

    AdapterOfFirstCate firstAdapter;
    SecCateAdapter secAdapter;

    AdapterOfCateGoods goodsAdapter;
    /**
     * Field names used in place of cateCode when the first-level id is -1; only the first two
     * levels have an entry here.
     */
    String[] activityCode = {"ActivityType1", "ActivityType2"};
    /**
     * Field names indexed by category depth: 0 for first level, 1 for second, 2 for third.
     */
    String[] cateCode={"FirstCatId","SecCatId","ThirdCatId"};
    /**
     * Points at either cateCode or activityCode; every request takes casetype from this array by
     * depth index.
     */
    String[] cateUser = cateCode;
    int page = 1;
    String cate = "";
    String casetype = "FirstCatId";
    Bundle bundle;
    /**
     * Parts of the "cateId" argument split on "_"; stays empty when no argument is given, and is
     * handed to SecCateAdapter as it is.
     */
    String[] cateIds={};

    /**
     * First-level id parsed from the argument; 0 when there is none, and -1 switches cateUser to
     * the activity names.
     */
    int cateId = 0;//一级id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are stored before super builds the view, because InitView reads bundle.
        bundle = getArguments();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void InitView() {
        EventBus.getDefault().register(this);
        // Defaults to the first first-level category; the empty catch keeps the initial secList
        // and cate if that list is empty or null.
        try {
            secList = xxStateValue.firstCateList.get(0).getChildList();
            cate = "" + xxStateValue.firstCateList.get(0).getCatId();
        } catch (Exception e) {

        }


        if (bundle != null) {
            if (bundle.getString("cateId") != null) {
                // Example: "12_34_56" gives cateIds {"12","34","56"} and cateId 12; length 3 then
                // sets cate "56" with casetype cateUser[2], "ThirdCatId". A plain "12" gives cate
                // "12" with "FirstCatId". The first part must parse as an integer.
                cateIds = bundle.getString("cateId").split("_");

                cateId = Integer.valueOf(cateIds[0]);
                if (cateId == -1) {//动
                    cateUser = activityCode;
                } else {
                    cateUser = cateCode;
                }

                // The loop does not break, so if several entries match, the children of the last
                // one are kept.
                for (BeanOfMainCate mainCate : xxStateValue.firstCateList) {
                    if (cateId == Integer.valueOf(mainCate.getCatId())) {
                        secList = mainCate.getChildList();
                    }
                }
                // Any length other than 1 to 3 keeps the defaults set above.
                switch (cateIds.length) {
                    case 1:
                        cate = cateIds[0];
                        casetype = cateUser[0];
                        break;
                    case 2:
                        cate = cateIds[1];
                        casetype = cateUser[1];
                        break;
                    case 3:
                        cate = cateIds[2];
                        casetype = cateUser[2];
                        break;
                }
            }
        }
        // A zero total hides the badge; any other total is shown after the m_loge prefix.
        if (xxStateValue.carTotal.equals(new BigDecimal(0))) {
            tv_totle.setVisibility(View.GONE);
        } else {
            tv_totle.setVisibility(View.VISIBLE);
            tv_totle.setText(reString(R.string.m_loge) + xxStateValue.carTotal);
        }
        if (!EventBus.getDefault().hasSubscriberForEvent(CarChangeEven.class)) {
            EventBus.getDefault().register(this);
        }

        infla = LayoutInflater.from(mContext);
        rl_list.setOnLoadMoreListener(this);
        rl_list.setOnRefreshListener(this);
        rv_first_cate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        firstAdapter = new AdapterOfFirstCate(mContext, cateId);
        rv_first_cate.setAdapter(firstAdapter);
        // Keeps up to 100 offscreen strip items without rebinding them.
        rv_first_cate.setItemViewCacheSize(100);
        //进行选定
        for (int i = 0; i < xxStateValue.firstCateList.size(); i++) {
            // Scrolls the strip to the first entry whose id matches cateId; with no match, the
            // strip stays where it is.
            if (cateId == Integer.valueOf(xxStateValue.firstCateList.get(i).getCatId())) {
                rv_first_cate.scrollToPosition(i);
                break;
            }
        }
        //二分类初始化
        rv_sec_cate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        secAdapter = new SecCateAdapter(mContext, secList, cateIds);
        rv_sec_cate.setAdapter(secAdapter);

        rv_goods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        goodsAdapter = new AdapterOfCateGoods(mContext);
        rv_goods.setAdapter(goodsAdapter);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action with non-blank text opens SearchGoodsActivity and
                // consumes the event; anything else returns false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchText.getText().toString().trim();
                    if (text != null && text.length() != 0) {
                        Intent intent = new Intent(mContext, SearchGoodsActivity.class);
                        intent.putExtra("searchText", text);
                        startActivity(intent);
                        return true;
                    }

                }
                return false;
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText.setText("");
                searchText.setHint("");
            }
        });
        firstAdapter.FirstCateOnClick(new AdapterOfFirstCate.FirstCateCallBack() {
            @Override
            public void CallBack(BeanOfMainCate bean) {
                // First-level click: the second-level list is replaced, then goods are reloaded
                // from page 1 under the first-level field name.
                secAdapter.ChangeList(bean.getChildList());
                goodsAdapter.ClearList();
                page = 1;
                cate = "" + bean.getCatId();
                if ("-1".equals(cate)) {//动
                    cateUser = activityCode;
                }else{
                    cateUser = cateCode;
                }
                // Example: id "-1" sends "ActivityType1"; any other id sends "FirstCatId".
                casetype = cateUser[0];
                xxCommRequest.GetGoodsByCondition(mContext, callBack, 0, page + "", bean.getCatId() + "", casetype, "", "");

            }
        });

        secAdapter.SetOnSecOnClick(new SecCateAdapter.SecClickCallBack() {
            @Override
            public void CallBack(BeanOfMainCate bean) {
                goodsAdapter.ClearList();
                page = 1;
                // A second-level item with a null name is filtered as first level (cateUser[0]);
                // one with a name is filtered as second level (cateUser[1]).
                if (bean.getName() == null) {
                    //点击二级作为一级
                    casetype = cateUser[0];
                    cate = bean.getCatId() + "";
                } else {
                    casetype = cateUser[1];
                    cate = bean.getCatId() + "";
                }

                xxCommRequest.GetGoodsByCondition(mContext, callBack, 0, page + "", bean.getCatId() + "", casetype, "", "");

            }
        });
        secAdapter.SetThirdOnSecOnClick(new SecCateAdapter.thirdClickCallBack() {
            @Override
            public void CallBack(BeanOfMainCate bean) {
                goodsAdapter.ClearList();
                page = 1;
                casetype = cateUser[2];
                cate = bean.getCatId() + "";
                xxCommRequest.GetGoodsByCondition(mContext, callBack, 0, page + "", bean.getCatId() + "", casetype, "", "");

            }
        });

        iv_tocar.setOnClickListener(new xxBaseOnClick("", this));


        // The first load runs only after all listeners and adapters are in place, using the cate
        // and casetype chosen above.
        toGetFirst();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Reloads the current filter from page 1, clearing the shown goods first.
     */
    private void toGetFirst() {
        page = 1;
        goodsAdapter.ClearList();
        xxCommRequest.GetGoodsByCondition(mContext, callBack, 0, page + "", cate, casetype, "", "");
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Only result 1 fills the list, and only for request code 0. A failed page only ends the
        // refresh and load-more indicators and rolls page back, so the next load-more asks for the
        // same page again.
        if (reBean.getResult() == 1) {
            if (requestCode == 0) {
                ArrayList dataList = (ArrayList) reBean.getData();
                rl_list.finishLoadMore();
                rl_list.finishRefresh();
                // An empty page turns off load-more; only on page 1 is the list replaced by the
                // no-data text.
                if (dataList.size() == 0) {
                    rl_list.setEnableLoadMore(false);
                    if (page == 1) {
                        rv_goods.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    rl_list.setEnableLoadMore(true);
                    rv_goods.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);

                }

                // Pages are appended, so callers must clear the adapter before asking for page 1.
                goodsAdapter.addDate(dataList);


            }

        } else if (requestCode == 0) {
            rl_list.finishLoadMore();
            rl_list.finishRefresh();
            if (page > 1) {
                page--;
            }
        }

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request. If it fails, reLoadData lowers it again: page 3
        // failing falls back to 2, and the next load-more asks for 3 again.
        page++;
        xxCommRequest.GetGoodsByCondition(mContext, callBack, 0, page + "", cate, casetype, "", "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh clears first, so the list then holds only the new page 1.
        goodsAdapter.ClearList();
        page = 1;
        xxCommRequest.GetGoodsByCondition(mContext, callBack, 0, page + "", cate, casetype, "", "");
    }

    /**
     * Sticky, so the last posted change is also delivered on registration. Type 2 is ignored; any
     * other type redraws the goods rows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reGoodsList(CarChangeEven even) {
        if (even.getType() != 2) {
            if (null != goodsAdapter) {
                goodsAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarTotal(CarTotalEven even) {

        // The total is parsed as a number: zero hides the badge, otherwise it is shown after the
        // m_loge prefix.
        if (Double.valueOf(even.getTotal()) == 0) {
            tv_totle.setVisibility(View.GONE);
        } else {
            tv_totle.setVisibility(View.VISIBLE);
            tv_totle.setText(reString(R.string.m_loge) + even.getTotal());
        }

    }

    @Override
    public void xxClick(View v) {
        // Only the cart icon is routed here, and it opens CarActivity.
        switch (v.getId()) {
            case R.id.id_to_cart:
                startActivity(new Intent(mContext, CarActivity.class));
                break;

        }
    }
}
