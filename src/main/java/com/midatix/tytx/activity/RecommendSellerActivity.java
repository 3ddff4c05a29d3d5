/*
 * Form for recommending a hotel or a supplier. Two tabs switch the type and the label of the name
 * field, and the submit button validates the contact, name and phone before sending putRecomm
 * (request 0). On success a fixed success string is shown and the screen closes; on failure the
 * server message is shown.
 */
package com.midatix.tytx.activity;

import android.view.View;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recommend_seller)
public class RecommendSellerActivity extends xxBaseActivity implements xxCommHttpCallBack {
    @ViewInject(R.id.tv_reco_supplier)
    TextView tv_supplier;//供应商
    @ViewInject(R.id.tv_reco_hotel)
    TextView tv_hotel;//酒店
    @ViewInject(R.id.v_reco_hotel)
    View v_hotel;
    @ViewInject(R.id.v_reco_supplier)
    View v_supplier;
    @ViewInject(R.id.id_name_text)
    TextView tv_dTitle;
    @ViewInject(R.id.id_concat_people)
    TextView tv_people;//联系人
    @ViewInject(R.id.id_tel)
    TextView tv_tel;
    @ViewInject(R.id.id_name)
    TextView tv_first;

    /**
     * Sent as the string "1" or "0"; the hotel tab is the default when no tab has been tapped.
     */
    int type=1;//1 为酒店  0为供应商
    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_recommend));
    }

    @Override
    protected void InitData() {

    }

    /**
     * xUtils binds clicks on these three ids to this private method.
     */
    @Event({R.id.id_reco_hotel,R.id.id_reco_supplier,R.id.id_submit})
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.id_reco_hotel:
                // The selected tab gets the theme color and its underline view; the other tab gets
                // the normal font color and its underline is hidden.
                tv_hotel.setTextColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                v_hotel.setVisibility(View.VISIBLE);
                tv_supplier.setTextColor(getResources().getColor(R.color.comm_font_color));
                v_supplier.setVisibility(View.GONE);
                tv_dTitle.setText(reString(R.string.name));
                type=1;
                break;
            case R.id.id_reco_supplier:
                tv_hotel.setTextColor(getResources().getColor(R.color.comm_font_color));
                v_hotel.setVisibility(View.GONE);
                tv_supplier.setTextColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                v_supplier.setVisibility(View.VISIBLE);
                tv_dTitle.setText(reString(R.string.shop_name));
                type=0;
                break;
            case R.id.id_submit:
                // Contact and name must be non-blank after trimming; the phone is checked
                // separately below and is not trimmed.
                if(tv_people.getText().toString().trim().length()<=0||tv_first.getText().toString().trim().length()<=0){
                        ShowLToast(reString(R.string.comm_edit_full));
                        return;
                }
                // matches() needs the whole string to be 11 digits starting with 1 and then one of
                // 3, 4, 5, 7 or 8, so a leading or trailing space fails.
                if(!tv_tel.getText().toString().matches("[1][34578]\\d{9}")) {
                    ShowLToast(reString(R.string.reput_tel));
                    return;
                }
                // The untrimmed text of each field is sent.
                xxCommRequest.putRecomm(mContext,0,this,""+type,tv_people.getText().toString(),tv_tel.getText().toString(),tv_first.getText().toString());
                break;
        }
    }

    @Override
    public void reLoadData(int requesetCode, BaseBean reBean) {
        if(reBean.getResult()==1){
            ShowLToast(reBean.getMessage() == null ? reString(R.string.dialog_suc_recommend) : reString(R.string.dialog_suc_recommend));
            finish();
        }else{
            ShowLToast(reBean.getMessage());
        }
    }
}
