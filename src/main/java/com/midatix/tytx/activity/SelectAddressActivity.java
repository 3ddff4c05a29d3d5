/*
 * Lets the user choose an address and returns it to the caller with RESULT_OK and three string
 * extras, "Address", "Longitude" and "Latitude". Typing starts an AMap input-tips query limited to
 * the city in the "City" extra, and the suggestions fill the adapter and the stored list. Tapping
 * a suggestion returns its name and address with its own coordinates. Pressing done on the
 * keyboard, or tapping the confirm button, instead asks xxMapUtil for the device's location and
 * returns the typed text with those coordinates.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AddapterofAddress;
import com.midatix.tytx.base.BaseRecycleCallback;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxMapUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 地址选择
 */
@ContentView(R.layout.activity_select_address)
public class SelectAddressActivity extends xxBaseActivity implements Inputtips.InputtipsListener,xxBaseOnClick.xxClickBack{
    @ViewInject(R.id.et_address_text)
    EditText et_text;
    @ViewInject(R.id.rv_address_list)
    RecyclerView rv_list;
    @ViewInject(R.id.tv_sa_sure)
    TextView tv_sure;

    AddapterofAddress adapter;
    /**
     * Mirrors the last suggestions given to the adapter, so an item position from a click indexes
     * the same data that is on screen.
     */
    List<Tip> list = new ArrayList<>();
    xxMapUtil maputil;
    /**
     * Keeps the activity as the tips listener, because inside the TextWatcher `this` is the
     * watcher.
     */
    Inputtips.InputtipsListener listener =this;

    @Override
    protected void InitView() {
        InitTitle("");

        maputil=new xxMapUtil(mContext);
        rv_list= (RecyclerView) findViewById(R.id.rv_address_list);
        adapter=new AddapterofAddress(mContext);
        LinearLayoutManager manager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(adapter);
        tv_sure.setOnClickListener(new xxBaseOnClick("",this));
        adapter.SetOnItemClick(new BaseRecycleCallback() {
            @Override
            public void Callback(int item) {
                // A suggestion without a point has no coordinates to return, so it only shows a
                // toast and the screen stays open.
                if(list.get(item).getPoint()==null){
                    ShowLToast(reString(R.string.toast_select_address_lo));
                }else {
                    Intent intent = new Intent();
                    // Name and address are joined with no separator. For example, "Station" + "No.
                    // 5 Road" becomes "StationNo. 5 Road".
                    intent.putExtra("Address", list.get(item).getName()+list.get(item).getAddress());
                    intent.putExtra("Longitude", list.get(item).getPoint().getLongitude() + "");
                    intent.putExtra("Latitude", list.get(item).getPoint().getLatitude() + "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                showProgressDialog();
                // Only the done action starts a location lookup. The handler returns true for
                // every action, so all of them are consumed.
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    maputil.getLocationMsg(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            // The empty-text check runs only after the location fix arrives. An
                            // empty field therefore still waits for a fix before the toast
                            // appears.
                            if(et_text.getText().toString().equals("")){
                                dismissProgressDialog();
                                ShowLToast(reString(R.string.toast_input_address_lo));
                            }else {
                                Intent intent = new Intent();
                                intent.putExtra("Address", et_text.getText().toString());
                                intent.putExtra("Longitude", aMapLocation.getLongitude() + "");
                                intent.putExtra("Latitude", aMapLocation.getLatitude() + "");
                                setResult(RESULT_OK, intent);
                                dismissProgressDialog();
                                finish();
                            }
                        }
                    });

                }
                return true;
            }
        });

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new asynchronous query with the current text.
                // setCityLimit(true) limits results to the "City" extra.
                InputtipsQuery inputtipsQuery = new InputtipsQuery(s.toString(), getIntent().getStringExtra("City"));
                inputtipsQuery.setCityLimit(true);
                Inputtips inputtips = new Inputtips(SelectAddressActivity.this, inputtipsQuery);
                inputtips.setInputtipsListener(listener);
                inputtips.requestInputtipsAsyn();
            }
        });
    }

    @Override
    protected void InitData() {

    }

    /**
     * The result code i is not checked. Only a null list is treated as no results.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // A null result clears the shown suggestions. This reuses the stored list, which is empty
        // until the first suggestions arrive.
        if(list==null){
            this.list.clear();
            adapter.addList(this.list);
        }else {
            // The adapter receives the new list before it is stored, so both keep the same list
            // object.
            adapter.addList(list);
            this.list=list;
        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()){
            case R.id.tv_sa_sure:
                // Unlike the done action, this path returns the typed text even when it is empty,
                // together with the current location.
                showProgressDialog();
                maputil.getLocationMsg(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        Intent intent = new Intent();
                        intent.putExtra("Address", et_text.getText().toString());
                        intent.putExtra("Longitude", aMapLocation.getLongitude() + "");
                        intent.putExtra("Latitude", aMapLocation.getLatitude() + "");
                        setResult(RESULT_OK, intent);
                        dismissProgressDialog();
                        finish();
                    }
                });
                break;
        }
    }
}
