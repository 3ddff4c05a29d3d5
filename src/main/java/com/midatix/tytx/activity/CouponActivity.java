/*
 * Shows the user's coupons in a vertical list with three selectable tabs. Each tab click first
 * restyles the tabs through rechoice, then shows a progress dialog and requests a coupon list with
 * its own arguments. Every reply arrives in reLoadData, which dismisses the dialog. On success it
 * passes the list and the request code to the single shared adapter. The first load in InitData
 * sends the same request as the first tab.
 */
package com.midatix.tytx.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfCoupon;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_coupon)
public class CouponActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack{

    @ViewInject(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @ViewInject(R.id.mcoupon_ll_nouser)
    RelativeLayout ll_nouser;
    @ViewInject(R.id.mcoupon_ll_past)
    RelativeLayout ll_past;
    @ViewInject(R.id.mcoupon_ll_user)
    RelativeLayout ll_user;

    @ViewInject(R.id.mcoupon_tv_nouser)
    TextView tv_nouser;
    @ViewInject(R.id.mcoupon_tv_past)
    TextView tv_past;
    @ViewInject(R.id.mcoupon_tv_user)
    TextView tv_user;

    @ViewInject(R.id.mcoupon_v_nouser)
    View v_nouser;
    @ViewInject(R.id.mcoupon_v_past)
    View v_past;
    @ViewInject(R.id.mcoupon_v_user)
    View v_user;


    /**
     * One adapter serves all three tabs; each successful reply is handed to it together with the
     * request code that produced it.
     */
    AdapterOfCoupon cAdapter;


    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_my_discount_coupon));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_coupon.setLayoutManager(layoutManager);
        cAdapter = new AdapterOfCoupon(mContext);
        rv_coupon.setAdapter(cAdapter);

        // All three tabs share the same routing: clicks come back to xxClick, which tells them
        // apart by view id.
        ll_nouser.setOnClickListener(new xxBaseOnClick("", this));
        ll_past.setOnClickListener(new xxBaseOnClick("", this));
        ll_user.setOnClickListener(new xxBaseOnClick("", this));

    }

    @Override
    protected void InitData() {
        // Same request as the first tab (code 0, arguments "1" and "0"), so the screen opens
        // showing that list.
        showProgressDialog();
        xxCommRequest.getCoupon(mContext, 0, this, "1", "0");
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // The dialog is dismissed before the result is checked, so it also closes on failure. On a
        // non-1 result nothing is shown and the adapter keeps its previous list.
        dismissProgressDialog();
        if(reBean.getResult() == 1){
            // The data is cast to a raw List without a check. The adapter receives request code 0
            // for the first tab and 1 for the other two.
            List list = (List) reBean.getData();
            cAdapter.setList(list, requestCode);

        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()){

            case R.id.mcoupon_ll_nouser:
                // Each case restyles the tabs before sending, and the progress dialog it opens is
                // closed in reLoadData.
                rechoice(true, false, false);
                showProgressDialog();
                xxCommRequest.getCoupon(mContext, 0, this, "1", "0");

                break;

            case R.id.mcoupon_ll_past:
                rechoice(false, true, false);
                showProgressDialog();
                // The second and third tabs both use request code 1 and differ only in the first
                // string argument ("1" here, "2" for the third).
                xxCommRequest.getCoupon(mContext, 1, this, "1", "1");

                break;

            case R.id.mcoupon_ll_user:
                rechoice(false, false, true);
                showProgressDialog();
                xxCommRequest.getCoupon(mContext, 1, this, "2", "1");
                break;

        }
    }

    /**
     * Every call here passes exactly one true flag. The chosen tab gets red text and its marker
     * view made visible; the other two get black text and their marker views set to GONE.
     */
    public void rechoice(Boolean isno, Boolean ispast, Boolean isuser){

        if(isno){
            tv_nouser.setTextColor(getResources().getColor(R.color.red));
            v_nouser.setVisibility(View.VISIBLE);
        }else{
            tv_nouser.setTextColor(getResources().getColor(R.color.black));
            v_nouser.setVisibility(View.GONE);
        }

        if(ispast){
            tv_past.setTextColor(getResources().getColor(R.color.red));
            v_past.setVisibility(View.VISIBLE);
        }else{
            tv_past.setTextColor(getResources().getColor(R.color.black));
            v_past.setVisibility(View.GONE);
        }

        if(isuser){
            tv_user.setTextColor(getResources().getColor(R.color.red));
            v_user.setVisibility(View.VISIBLE);
        }else{
            tv_user.setTextColor(getResources().getColor(R.color.black));
            v_user.setVisibility(View.GONE);
        }

    }
}
