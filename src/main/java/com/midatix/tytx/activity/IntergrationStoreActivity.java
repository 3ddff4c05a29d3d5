/*
 * Shows the points mall: the user's available points and the list of exchangeable goods, with a
 * link to the points records screen. Each onResume clears the goods list and requests the balance
 * with request code 0 and the goods with code 1, and reLoadData fills them in.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.IntergrationGoodsAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfPageIntergrationStore;
import com.midatix.tytx.bean.BeanOfPersonalIntegration;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 积分商城
 */
@ContentView(R.layout.integral_mall_layout)
public class IntergrationStoreActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {

    @ViewInject(R.id.id_current_integral)
    TextView tv_intergral;
    @ViewInject(R.id.id_choose_time)
    TextView tv_time;
    @ViewInject(R.id.id_integral_goods_list)
    RecyclerView rv_goodslist;
    IntergrationGoodsAdapter adapter;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_integration_shop));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_goodslist.setLayoutManager(linearLayoutManager);

        adapter = new IntergrationGoodsAdapter(mContext);
        rv_goodslist.setAdapter(adapter);

        tv_time.setOnClickListener(new xxBaseOnClick("", this));
    }

    @Override
    protected void InitData() {

    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // A failed response is dropped without any message, leaving the view as it was.
        if (reBean.getResult()!=1){
            return;
        }

        switch (requestCode) {
            case 0:
                BeanOfPersonalIntegration personalIntegration = (BeanOfPersonalIntegration) reBean.getData();
                tv_intergral.setText(personalIntegration.getAvailableCredit() + "");
                break;
            case 1:
                BeanOfPageIntergrationStore storeDate = (BeanOfPageIntergrationStore) reBean.getData();
                // Goods are appended to the adapter along with the server's system time.
                adapter.AddList(storeDate.getList(), storeDate.getSystemTime());
                break;
        }

    }

    @Override
    protected void onResume() {
        // Clearing first matters because the goods answer is added, not set, so each return to
        // this screen would otherwise list the goods again.
        adapter.SetList(new ArrayList<>());
        xxCommRequest.GetUserIntergration(mContext, 0, this);
        xxCommRequest.GetCreditGoods(mContext, 1, this);
        super.onResume();
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            // Despite the id, this opens the points records screen, IntegrationMainActivity.
            case R.id.id_choose_time:// 积分列表
                startActivity(new Intent(mContext, IntegrationMainActivity.class));
                break;

        }

    }
}
