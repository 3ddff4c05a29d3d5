/*
 * Wraps a single order-list fragment in its own screen. It forwards the "orderState" intent extra,
 * defaulting to 0, to that fragment as an argument. The order_back view closes the screen.
 */
package com.midatix.tytx.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseFragmentActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.fragment.OrderPageFragment;
import com.midatix.tytx.http.xxCommHttpCallBack;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_fragment)
public class OrderActivity extends xxBaseFragmentActivity implements xxCommHttpCallBack{
    Fragment fragment;
    OrderPageFragment mainOrderPage;

    @Override
    protected void InitView() {
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        // A new fragment is created on each call, so its arguments can still be set before it is
        // added.
        fragment=mainOrderPage=new OrderPageFragment();
        Bundle bundle=new Bundle();
        int orderState = getIntent().getIntExtra("orderState", 0);
        bundle.putInt("orderState",orderState);
        fragment.setArguments(bundle);
        // The fragment was created just above, so this goes to the add branch, which places it in
        // comm_frame.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.comm_frame, fragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void InitData() {

    }

    @Event(R.id.order_back)
    private void OnClivk(View view){
        finish();
    }


    @Override
    public void reLoadData(int TaskID, BaseBean reBean) {

    }
}
