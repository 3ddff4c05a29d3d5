/*
 * Lists the user's bank cards and, depending on the "type" extra, either opens a card for editing
 * or hands it back to the caller. The list is fetched in onResume with request code 1, so it loads
 * on first show and again after returning from the add-card or edit screens. InitData may first
 * show a dialog that offers to open SetPayPwdActivity. The add-card button opens
 * AddBankCardActivity.
 */
package com.midatix.tytx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfBankCard;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfBanckCard;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bank_manager)
public class BankManagerActivity extends xxBaseActivity implements xxCommHttpCallBack {
    @ViewInject(R.id.rv_bankmanager_bank)
    RecyclerView rv_bank;

    /**
     * The value 1 is the default, also used when no extra is given, and makes a tap open
     * EditCardActivity. Any other value turns this screen into a picker that returns the tapped
     * card.
     */
    private int mType = 1;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.bank_card));
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,OrientationHelper.VERTICAL,false);
        rv_bank.setLayoutManager(layoutManager);

        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra("type", 1);
        }
    }

    @Override
    protected void InitData() {
        // The dialog appears when isPaypwdState() is true. Choosing to go now opens
        // SetPayPwdActivity with pwdtype 0, and either button dismisses the dialog.
        if(ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().isPaypwdState()){
            CommSelectDialog payPwdDialog = new CommSelectDialog(mContext,
                    reString(R.string.dialog_warm_prompt),reString(R.string.dialog_set_paypwd),reString(R.string.dialog_go_now),
                    reString(R.string.dialog_go_wait));
            payPwdDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                @Override
                public void SureClassBack(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext,SetPayPwdActivity.class);
                    intent.putExtra("pwdtype",0);
                    startActivity(intent);
                }
                @Override
                public void CancleClassBack(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            payPwdDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        xxCommRequest.getBackCardList(mContext,1,this);
    }
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // A failed result leaves the list as it was.
        if(reBean.getResult() != 1){

        }else {
            if(requestCode == 1){
                List<BeanOfBanckCard> list = (List<BeanOfBanckCard>)reBean.getData();
                // A new adapter and click listener are built and attached on every successful
                // load, replacing the previous ones.
                AdapterOfBankCard adapter = new AdapterOfBankCard(mContext,list);
                rv_bank.setAdapter(adapter);
                adapter.SetOnItemListener(new AdapterOfBankCard.OnItemClickCallBack() {
                    @Override
                    public void OnBack(BeanOfBanckCard card) {
                        Intent intent = new Intent(mContext,EditCardActivity.class);
                        intent.putExtra("cardId",card.getBankCardID());
                        intent.putExtra("cardNo",card.getBankCardNumber());
                        // Passing the whole card through putExtra requires BeanOfBanckCard to be
                        // Serializable or Parcelable.
                        intent.putExtra("data",card);
                        if(mType == 1){
                            startActivity(intent);
                        }else {
                            // In picker mode, the same intent carrying cardId, cardNo and data
                            // goes back to the caller with RESULT_OK.
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Event({R.id.tv_bankmanager_addcard})
    private void Onclick(View view){
        switch (view.getId()){
            case R.id.tv_bankmanager_addcard:
                Intent intent = new Intent(mContext,AddBankCardActivity.class);
                startActivity(intent);
                break;
        }
    }
}
