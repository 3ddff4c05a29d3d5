/*
 * Shows the user's money detail records as a list that grows page by page. InitView sets up the
 * list and sends the request for page 1 with request code 0, and each load-more pull sends the
 * next page. reLoadData appends each non-empty page to MoneyDetailAdapter or, on failure, shows
 * the server message.
 */
package com.midatix.tytx.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.MoneyDetailAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfPageMoneyDetail;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_money_detail)
public class ActivityMoneyDetail extends xxBaseActivity implements xxCommHttpCallBack,OnLoadMoreListener {
    @ViewInject(R.id.rv_monetdetail_list)
    RecyclerView rv_list;
    @ViewInject(R.id.swang_moneydetail)
    RefreshLayout rl_list;

    MoneyDetailAdapter adapter;
    /**
     * Page number sent with each request. It starts at 1 and grows with each load-more, because
     * pull-to-refresh is turned off below; a page that fails is taken back so that it is asked
     * for again.
     */
    int page  = 1;
    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_detail_list));
        rl_list.setOnLoadMoreListener(this);
        // With refresh off, every request after the first comes from onLoadMore.
        rl_list.setEnableRefresh(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext, OrientationHelper.VERTICAL,false);
        rv_list.setLayoutManager(layoutManager);
        adapter = new MoneyDetailAdapter(mContext);
        rv_list.setAdapter(adapter);
        xxCommRequest.getMoneyDetail(mContext,0,this,"-1",page+"");
    }
    @Override
    protected void InitData() {

    }
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Called before the result is checked, so the load-more footer stops on success and on
        // failure alike.
        rl_list.finishLoadMore();
        if(reBean.getResult() != 1){
            page--;
            ShowLToast(reBean.getMessage());
        }else {
            if(requestCode == 0){
               // The cast holds for request code 0, the only code this screen sends.
               BeanOfPageMoneyDetail bean = (BeanOfPageMoneyDetail)reBean.getData();
               // An empty page adds nothing and page is not taken back, so the next pull asks for
               // the page after it.
               if(bean.getJson().size() != 0){
                   adapter.AddList(bean.getJson());
               }
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        xxCommRequest.getMoneyDetail(mContext,0,this,"-1",page+"");
    }
}
