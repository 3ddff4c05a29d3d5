/*
 * Hosts a CarPageFragment in the comm_frame container and closes when the id_close button is
 * pressed; its network callback does nothing.
 */
package com.midatix.tytx.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseFragmentActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.fragment.CarPageFragment;
import com.midatix.tytx.http.xxCommHttpCallBack;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_fragment)
public class CarActivity extends xxBaseFragmentActivity implements xxCommHttpCallBack {
    /**
     * fragment and maincarPage refer to the same object.
     */
    Fragment fragment;
    CarPageFragment maincarPage;
    @Override
    protected void InitView() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new fragment is made on every InitView call, so isAdded is false here and the add
        // branch runs.
        maincarPage = new  CarPageFragment();
        fragment = maincarPage;
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id. comm_frame, fragment);
        }
        // commit schedules the transaction instead of running it at once.
        transaction.commit();
    }
    @Override
    protected void InitData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Event({R.id.id_close})
    private void OnClivk(View view){
        switch (view.getId()){
            case R.id.id_close:
                finish();
                break;
        }
    }
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {

    }
}
