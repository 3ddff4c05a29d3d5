/*
 * Shows a coupon list screen with a close button. The view step sets the title and routes the
 * button through xxBaseOnClick back to xxClick. The data step gives the RecyclerView a vertical
 * layout and a UseCouponAdapter.
 */
package com.midatix.tytx.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.UseCouponAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.comm.xxBaseOnClick;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//优惠券
@ContentView(R.layout.activity_use_coupon)
public class UseCouponActivity extends xxBaseActivity implements xxBaseOnClick.xxClickBack {
    UseCouponAdapter adapter;

    @ViewInject(R.id.coupon_btn_close)
    Button btn_close;
    @ViewInject(R.id.coupon_lv)
    RecyclerView lv_couponcompon;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_order_sure));
        btn_close.setOnClickListener(new xxBaseOnClick("", UseCouponActivity.this));
    }

    @Override
    protected void InitData() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_couponcompon.setLayoutManager(layoutManager);
        adapter = new UseCouponAdapter(mContext);
        // The adapter is built with only the context, so no items are handed to it here.
        lv_couponcompon.setAdapter(adapter);
    }


    /**
     * Dispatches on the clicked view's id. Only the close button is handled, and it ends the
     * activity; any other id falls through with no effect.
     */
    @Override
    public void xxClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_btn_close:
                finish();
                break;
        }
    }
}
