/*
 * Collects bank card details in six fields, checks them locally, then asks for the payment
 * password and submits the card. On next step, every field must be non-empty, the card number must
 * pass checkBankCard and the ID number must pass IDCard.IDCardValidate; each failure shows a toast
 * and stops. The password from NumberSelectDialog is sent with the fields by addBankCard under
 * request code 0, and reLoadData closes the screen when that request succeeds.
 */
package com.midatix.tytx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.IDCard;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.text.ParseException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.add_bankcard_activity)
public class AddBankCardActivity extends xxBaseActivity implements xxCommHttpCallBack,xxBaseOnClick.xxClickBack{
    @ViewInject(R.id.id_e_1) EditText et_bank;//选择银行，
    @ViewInject(R.id.id_e_2) EditText et_cardnum;//卡号，
    @ViewInject(R.id.id_e_3) EditText et_area;//地区
    @ViewInject(R.id.id_e_4) EditText et_DepositBank;//开户银行
    @ViewInject(R.id.id_e_5) EditText et_name;//持卡人姓名
    @ViewInject(R.id.id_e_6) EditText et_idcard;//持卡人身份证
    @ViewInject(R.id.id_next_step) Button btn_step;
    EditText[] etlist;
    /**
     * Holds this activity as the callback because inside the dialog's anonymous class, this refers
     * to the dialog callback instead.
     */
    xxCommHttpCallBack callBack = this;
    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_add_card));
        // The array is only walked to check that no field is empty, so its order does not matter.
        etlist = new EditText[]{et_bank,et_cardnum,et_area,et_DepositBank,et_name,et_idcard};
    }
    @Override
    protected void InitData() {
        btn_step.setOnClickListener(new xxBaseOnClick("",this));
    }

    /**
     * 校验银行卡卡号
     * @param cardId
     */
    public static boolean checkBankCard(String cardId) {
        // The check character is computed from every character but the last and compared with the
        // last. cardId must be at least one character long, because substring(0, -1) throws on an
        // empty string. A helper result of 'N' rejects the number outright.
        char bit = xxUtil.getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if(bit == 'N'){
            return false;
        }
        return cardId.charAt(cardId.length() - 1) == bit;
    }



    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        dismissProgressDialog();
        // On failure only the progress dialog is closed; the entered data stays for another try.
        if (reBean.getResult() != 1) {

        } else {
            switch (requestCode) {
                case 0:
                    ShowLToast(reBean.getMessage());
                    finish();
                    break;
            }
        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()){
            case R.id.id_next_step:
                for(int i = 0;i<etlist.length;i++){
                    // Raw length is tested, so a field holding only spaces passes this check.
                    if(etlist[i].getText().toString().length()<=0){
                        ShowLToast(reString(R.string.toast_edit_full));
                        return;
                    }
                }
                if(!checkBankCard(et_cardnum.getText().toString())){//校验银行卡
                    ShowLToast(reString(R.string.toast_card_ill));
                    return;
                }
                try {
                    String resultStr =  IDCard.IDCardValidate(et_idcard.getText().toString().trim());
                    // A non-blank result from IDCardValidate rejects the number, and a
                    // ParseException is handled the same way.
                    if (resultStr.trim().length()>0) {
                        ShowLToast(reString(R.string.toast_idcard_ill));
                        return;
                    }
                } catch (ParseException e) {
                    ShowLToast(reString(R.string.toast_idcard_ill));
                    return;
                }
                NumberSelectDialog dialog = new NumberSelectDialog(mContext, new NumberSelectDialog.numberDialogCallBack() {
                    @Override
                    public void sureCallBack(String password) {
                        // The progress dialog stays up until reLoadData dismisses it.
                        showProgressDialog();
                        xxCommRequest.addBankCard(mContext,0,callBack,et_name.getText().toString(),
                                et_idcard.getText().toString(),et_area.getText().toString(),et_bank.getText().toString(),
                                et_DepositBank.getText().toString(),et_cardnum.getText().toString(),password);
                    }
                });
                dialog.setTitle(reString(R.string.pay_pwd));
                dialog.show();
                break;
        }
    }
}
