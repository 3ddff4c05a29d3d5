/*
 * Shows the user's points summary and a filtered list of points records. Each onResume requests
 * the summary with request code 0 and the list for the current page, type and time range with code
 * 1, and reLoadData fills the totals and the RecyclerView from those answers. Tab clicks change
 * the record type and reset the page, and a ChooseDataEven received over the EventBus changes st
 * and et; both re-request the list with the current filters. The rules page, time chooser and
 * points mall open as separate screens.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.EvenBean.ChooseDataEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfIntergration;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfPageIntergration;
import com.midatix.tytx.bean.BeanOfPersonalIntegration;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 积分界面
 */
@ContentView(R.layout.activity_intergration_main)
public class IntegrationMainActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {

    /**
     * page, type, st and et are the filters sent with every list request and persist between
     * requests, so a new time range keeps the selected type and vice versa.
     */
    public int page = 1;//当前页码
    public String type = "1";//类型 1 获得积分，2 冻结积分，3 消费积分，4 过期积分
    /**
     * Empty start and end times mean no time filter, as the "all" choice sets them.
     */
    public String st = "";//开始时间
    public String et = "";//结束时间

    @ViewInject(R.id.tv_intergration_amount)
    TextView tv_totle;
    @ViewInject(R.id.tv_intergration_time)
    TextView tv_time;
    @ViewInject(R.id.tv_intergration_ruls)
    TextView tv_ruls;

    @ViewInject(R.id.rl_intergrationmain_all)
    RelativeLayout rl_all;

    @ViewInject(R.id.rv_intergrationmain_list)
    RecyclerView rv_integration;

    AdapterOfIntergration adapter;

    @ViewInject(R.id.id_consum_integral)
    TextView tv_consum;
    @ViewInject(R.id.id_freeze_integral)
    TextView myFreezeIntegral;
    @ViewInject(R.id.id_overdue_integral)
    TextView myOverdueIntegral;

    @ViewInject(R.id.id_integral_shop)
    TextView tv_shop;

    @ViewInject(R.id.id_get_integral_btn)
    RelativeLayout ll_getI;
    @ViewInject(R.id.id_consum_integral_btn)
    RelativeLayout ll_consumI;
    @ViewInject(R.id.id_freeze_integral_btn)
    RelativeLayout ll_freezeI;
    @ViewInject(R.id.id_overdue_integral_btn)
    RelativeLayout ll_overdueI;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_my_integration));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_integration.setLayoutManager(mLayoutManager);

        // 注册
        EventBus.getDefault().register(mContext);
        // Registering on the EventBus before this is what delivers ChooseDataEven events to
        // UpIntergratioList.
        adapter = new AdapterOfIntergration(mContext);
        rv_integration.setAdapter(adapter);
    }

    @Override
    protected void InitData() {

        // All seven clickable views route to xxClick through xxBaseOnClick.
        tv_ruls.setOnClickListener(new xxBaseOnClick("", this));
        rl_all.setOnClickListener(new xxBaseOnClick("", this));
        tv_shop.setOnClickListener(new xxBaseOnClick("", this));

        ll_consumI.setOnClickListener(new xxBaseOnClick("", this));
        ll_freezeI.setOnClickListener(new xxBaseOnClick("", this));
        ll_getI.setOnClickListener(new xxBaseOnClick("", this));
        ll_overdueI.setOnClickListener(new xxBaseOnClick("", this));

    }

    @Override
    protected void onResume() {
        // Requests run on every resume, so returning from ChooseTimeActivity or the mall refreshes
        // both the totals and the list.
        xxCommRequest.GetUserIntergration(mContext, 0, this);
        xxCommRequest.GetIntergrationList(mContext, page, type, st, et, 1, this);

        super.onResume();
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        if (reBean.getResult()==1) {
            switch (requestCode) {
                case 0:
                    BeanOfPersonalIntegration personalIntegration = (BeanOfPersonalIntegration) reBean.getData();
                    tv_totle.setText(personalIntegration.getAvailableCredit() + "");
                    tv_consum.setText(personalIntegration.getConsumeCredit() + "");
                    myFreezeIntegral.setText(personalIntegration.getFreezeCredit() + "");
                    myOverdueIntegral.setText(personalIntegration.getOverdueCredit() + "");
                    break;
                case 1:
                    BeanOfPageIntergration beanOfPageIntergration = (BeanOfPageIntergration) reBean.getData();
                    // An empty first page hides the list; page 1 replaces the adapter contents and
                    // any later page appends to them.
                    if (beanOfPageIntergration.getData().size() == 0 && page == 1) {
                        rv_integration.setVisibility(View.GONE);
                    } else {
                        if (page == 1) {
                            rv_integration.setVisibility(View.VISIBLE);
                            adapter.SetList(beanOfPageIntergration.getData());
                        } else {
                            rv_integration.setVisibility(View.VISIBLE);
                            adapter.AddList(beanOfPageIntergration.getData());
                        }
                    }
                    break;
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpIntergratioList(ChooseDataEven even) {
        // choosetype is compared as text: 1 clears the range, 2 and 3 are the last one or three
        // months, and 4 is a custom range, with st and et taken from the event for 2 to 4.
        switch (String.valueOf(even.getChoosetype())) {
            case "1":
                tv_time.setText(reString(R.string.all) + " >");
                st = et = "";
                break;
            case "2":
                tv_time.setText(reString(R.string.near_one_month) + " >");
                st = even.getSt();
                et = even.getEt();
                break;
            case "3":
                tv_time.setText(reString(R.string.near_three_month) + " >");
                st = even.getSt();
                et = even.getEt();
                break;
            case "4":
                tv_time.setText(even.getSt() + reString(R.string.to) + even.getEt() + " >");
                st = even.getSt();
                // The custom end date gets 23:59:59 appended so records from the whole last day
                // fall inside the range.
                et = even.getEt() + " 23:59:59";
                break;
        }

        // The list is re-requested with the current page and type, so the chosen tab still applies
        // under the new range.
        xxCommRequest.GetIntergrationList(mContext, page, type, st, et, 1, this);
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.tv_intergration_ruls:
                Intent rulesIntent = new Intent(mContext, WebActivity.class);
                rulesIntent.putExtra("title", reString(R.string.integration_ruls));
                // The rules page URL carries the user's wholesale user type from stored user info
                // as its type query parameter.
                rulesIntent.putExtra("url", ConfigMain.creditRule + "?type=" + ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().getUserType_Wholesale());
                startActivity(rulesIntent);
                break;
            case R.id.rl_intergrationmain_all:
                Intent intent = new Intent(mContext, ChooseTimeActivity.class);
                startActivity(intent);
                break;
            case R.id.id_integral_shop:// 跳转到积分商城
                startActivity(new Intent(mContext, IntergrationStoreActivity.class));
                break;
            // Each tab sets type to its record kind (1 earned, 3 consumed, 2 frozen, 4 expired),
            // restarts at page 1 so the answer replaces the list, highlights itself and
            // re-requests.
            case R.id.id_get_integral_btn:
                page = 1;
                type = "1";
                changeColor(v);
                xxCommRequest.GetIntergrationList(mContext, page, type, st, et, 1, this);
                break;
            case R.id.id_consum_integral_btn:
                page = 1;
                type = "3";
                changeColor(v);
                xxCommRequest.GetIntergrationList(mContext, page, type, st, et, 1, this);
                break;
            case R.id.id_freeze_integral_btn:
                page = 1;
                type = "2";
                changeColor(v);
                xxCommRequest.GetIntergrationList(mContext, page, type, st, et, 1, this);
                break;
            case R.id.id_overdue_integral_btn:
                page = 1;
                type = "4";
                changeColor(v);
                xxCommRequest.GetIntergrationList(mContext, page, type, st, et, 1, this);
                break;
        }
    }

    /**
     * 通用改变颜色
     */
    void changeColor(View v) {
        // Expects v to be one tab whose siblings are all tabs built as a ViewGroup with the label
        // TextView at index 0 and an indicator at index 1; any other child layout would fail these
        // casts.
        ViewGroup parent = (ViewGroup) v.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) parent.getChildAt(i);
            TextView textView = (TextView) tab.getChildAt(0);
            // Every tab is reset to the plain color with a hidden indicator first, then only the
            // chosen one is highlighted in the theme color.
            textView.setTextColor(getResources().getColor(R.color.comm_font_color));
            View indicator = tab.getChildAt(1);
            indicator.setVisibility(View.INVISIBLE);
        }

        ViewGroup chosenTab = (ViewGroup) v;
        TextView chosenText = (TextView) chosenTab.getChildAt(0);
        chosenText.setTextColor(getResources().getColor(xxStateStyleValue.backegroudColor));
        View chosenIndicator = chosenTab.getChildAt(1);
        chosenIndicator.setVisibility(View.VISIBLE);
    }
}
