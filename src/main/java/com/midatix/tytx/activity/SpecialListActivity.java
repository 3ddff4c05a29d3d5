/*
 * Shows the sale-zone goods in a vertical list. InitView wires the refresh layout and the adapter,
 * then requests the goods with request type 0. The reply comes back through reLoadData, which
 * removes goods whose end time is before the server's time and hands the rest, with that server
 * time, to AdapterOfSpecial. onDestroy must clear the adapter's handler.
 */
package com.midatix.tytx.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfSpecial;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfSkillGoods;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.Iterator;

///专区列表
@ContentView(R.layout.activity_special_list)
public class SpecialListActivity extends xxBaseActivity implements xxCommHttpCallBack, OnLoadMoreListener, OnRefreshListener {
    @ViewInject(R.id.swipe_container)
    RefreshLayout rl_list;

    @ViewInject(R.id.rv_special_goods)
    RecyclerView rv_goods;

    AdapterOfSpecial adpter;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_sale_special));
        rl_list.setOnLoadMoreListener(this);
        rl_list.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_goods.setLayoutManager(layoutManager);
        adpter = new AdapterOfSpecial(mContext);
        rv_goods.setAdapter(adpter);
        // Type 0 is the tag reLoadData checks. A reply with another type, or with a result other
        // than 1, leaves the list as it was.
        xxCommRequest.GetSpeciSaleGoods(mContext,SpecialListActivity.this,0);
    }

    @Override
    protected void InitData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the rows' countdowns, which would otherwise keep this screen alive.
        adpter.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reLoadData(int reType, BaseBean reBean) {
        if (reBean.getResult() == 1&&reType==0) {
            BeanOfSkillGoods redata = (BeanOfSkillGoods) reBean.getData();
            // drop goods whose sale has already ended
            for(Iterator<BeanOfGoods> it = redata.getJson().iterator(); it.hasNext();){
                BeanOfGoods goods = it.next();
                // Both times arrive as "/Date(millis)/", and stripping the wrapper leaves the
                // number, so "/Date(1500)/" becomes 1500. A string of any other shape makes
                // parseLong throw, and nothing here catches it.
                long nowtimelong=Long.parseLong(redata.getSystemTime().replace("/Date(","").replace(")/",""));
                long endtimelong=Long.parseLong(goods.getEndTime().replace("/Date(","").replace(")/",""));
                // The test is strictly greater, so a good that ends at exactly the server time
                // stays in the list.
                if(nowtimelong>endtimelong){
                    it.remove();
                }
            }
            // The server time is passed on as the raw string, not as the parsed number.
            adpter.setDate(redata.getJson(),redata.getSystemTime());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
}
