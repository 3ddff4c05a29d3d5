package com.midatix.tytx.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseFragmentActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.fragment.CatePageFragemnt;
import com.midatix.tytx.http.xxCommHttpCallBack;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_fragment)
public class CateGoodsActivity extends xxBaseFragmentActivity implements xxCommHttpCallBack {
    Fragment fragment;
    CatePageFragemnt mainCatePage;
    @Override
    protected void InitView() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mainCatePage = new  CatePageFragemnt();
        fragment = mainCatePage;
        // cateId from the launching intent is passed on as a fragment argument; if the extra is
        // missing, the value is null. A "secCateId" extra is joined on as the second level. The
        // arguments are set before the transaction adds the fragment, because they cannot be set
        // once the fragment is active.
        Bundle mBundle = new Bundle();
        mBundle.putString("cateId",getIntent().hasExtra("secCateId") ? getIntent().getStringExtra("cateId") + "_" + getIntent().getIntExtra("secCateId", 0) : getIntent().getStringExtra("cateId"));
        fragment.setArguments(mBundle);
        // A fresh instance is never added yet, so add always runs.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id. comm_frame, fragment);
        }
        transaction.commit();
    }
    @Override
    protected void InitData() {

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
