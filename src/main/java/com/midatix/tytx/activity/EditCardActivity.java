/*
 * Shows one bank card, passed in as the Serializable extra "data", and lets the user edit or
 * delete it. Fields start read-only. The edit button enables them and swaps the edit and delete
 * buttons for a confirm button. Back, from either the title arrow or the system key, cancels
 * editing by reloading the bean rather than leaving. Confirm runs a chain of steps: a blank-field
 * check, then a card check digit test, then ID validation, then a confirmation dialog, then a
 * password dialog. Only after all of these does it send editBankCard with code 2. Delete asks for
 * confirmation and sends deleteCard with code 1. reLoadData uses those codes to pick the success
 * toast.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfBanckCard;
import com.midatix.tytx.comm.IDCard;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.text.ParseException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_edit_card)
public class EditCardActivity extends xxBaseActivity implements xxCommHttpCallBack{

    // 编辑的EDITTEXT
    @ViewInject(R.id.edit_card_bankname)
    EditText card_bankname;
    @ViewInject(R.id.edit_card_banknum)
    EditText card_banknum;
    @ViewInject(R.id.edit_card_kaihuhang)
    EditText card_kaihuhang;
    @ViewInject(R.id.edit_card_bankdiqu)
    EditText card_diqu;
    @ViewInject(R.id.edit_card_name)
    EditText card_yhName;
    @ViewInject(R.id.edit_card_sfznum)
    EditText card_sfzNum;

    @ViewInject(R.id.edit_card_bianji)
    Button card_btEdit;
    @ViewInject(R.id.edit_card_quren)
    Button card_btXiugai;
    @ViewInject(R.id.edit_card_delete)
    Button card_btDelete;
    @ViewInject(R.id.comm_title)
    TextView mTitle;

    /**
     * Fields listed in the order toEdit checks them for blanks; the first empty one stops the
     * save.
     */
    private  EditText[] etlist;
    /**
     * True while the fields are editable; both back paths read it to choose between leaving and
     * reverting.
     */
    private boolean is_edit = false;
    /**
     * Card id as text, set in setData and sent with both the delete and the edit request.
     */
    private String card_id;

    private BeanOfBanckCard mBeanOfBanckCard;

    @Override
    protected void InitView() {
        mTitle.setText(reString(R.string.title_bank_cark_msg));

        etlist = new EditText[]{card_bankname, card_banknum, card_diqu, card_kaihuhang, card_yhName, card_sfzNum};


    }

    @Override
    protected void InitData() {
        Intent intent = getIntent();
        // With no intent or no "data" extra, setData never runs, so card_id stays null and the
        // fields keep their layout contents.
        if(intent == null)return;

        mBeanOfBanckCard = (BeanOfBanckCard) intent.getSerializableExtra("data");
        if(mBeanOfBanckCard == null)return;

        setData();
    }

    @Event(value = {R.id.edit_card_bianji, R.id.edit_card_quren, R.id.edit_card_delete, R.id.comm_back})
    private void Onclick(View view){
        switch (view.getId()){

            case R.id.comm_back:
                // In edit mode the back arrow cancels instead of closing. The buttons go back to
                // edit and delete, and setData overwrites any typed changes with the bean's
                // values.
                if(!is_edit){
                    finish();
                }else{
                    is_edit = false;
                    card_btEdit.setVisibility(View.VISIBLE);
                    card_btDelete.setVisibility(View.VISIBLE);
                    card_btXiugai.setVisibility(View.GONE);

                    setData();
                }

                break;
            case R.id.edit_card_bianji:
                is_edit = true;
                card_btEdit.setVisibility(View.GONE);
                card_btDelete.setVisibility(View.GONE);
                card_btXiugai.setVisibility(View.VISIBLE);

                setViews(true);

                break;
            case R.id.edit_card_quren:
                toEdit();

                break;
            case R.id.edit_card_delete:
                toDelete();
                break;

        }
    }

    /**
     * 填数据
     */
    private void setData(){
        // The fields are disabled first, so every reload from the bean leaves the screen
        // read-only.
        setViews(false);

        // Appending "" converts the id to a String whatever numeric type the bean returns.
        card_id = mBeanOfBanckCard.getBankCardID()+"";
        card_bankname.setText(mBeanOfBanckCard.getBank());
        card_banknum.setText(mBeanOfBanckCard.getBankCardNumber());
        card_diqu.setText(mBeanOfBanckCard.getArea());
        card_kaihuhang.setText(mBeanOfBanckCard.getDepositBank());
        card_yhName.setText(mBeanOfBanckCard.getName());
        card_sfzNum.setText(mBeanOfBanckCard.getIDCardNumber());

    }

    /**
     * EditText是否可编辑
     * @param b
     */
    private void setViews(boolean b){
        // Only when enabling: focus moves to the bank name field and the cursor goes after its
        // last character.
        if(b){
            card_bankname.requestFocus();
            card_bankname.setSelection(card_bankname.getText().toString().length());
        }

        card_bankname.setEnabled(b);
        card_banknum.setEnabled(b);
        card_diqu.setEnabled(b);
        card_kaihuhang.setEnabled(b);
        card_yhName.setEnabled(b);
        card_sfzNum.setEnabled(b);

    }

    /**
     * 删除卡
     */
    private void toDelete(){
        CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_warm_prompt), reString(R.string.dialog_delete_or),
                                reString(R.string.dialog_delete), reString(R.string.dialog_cancle));
        dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
            @Override
            public void SureClassBack(Dialog mdialog) {
                mdialog.dismiss();
                // Request code 1 marks a delete, so reLoadData shows the delete success message.
                xxCommRequest.deleteCard(mContext, 1, EditCardActivity.this, card_id);
            }

            @Override
            public void CancleClassBack(Dialog mdialog) {
                mdialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 确认修改
     */
    private void toEdit(){

        // 判断有无填空
        for(int i = 0; i < etlist.length; i++){
            // Length is taken without trimming, so a field holding only spaces passes this check.
            if(etlist[i].getText().toString().length() <= 0){
                ShowLToast(reString(R.string.toast_edit_full));
                return;
            }
        }


        // 验证银行卡正确
        if(!checkBankCard(card_banknum.getText().toString())){
            ShowLToast(reString(R.string.toast_card_ill));
            return;
        }

        // 验证身份证
        try {
            // Any non-blank text returned by IDCardValidate counts as a rejection; a
            // ParseException is treated the same way.
            if(IDCard.IDCardValidate(card_sfzNum.getText().toString().trim()).trim().length() > 0){
                ShowLToast(reString(R.string.toast_idcard_ill));
                return;
            }
        } catch (ParseException e) {
            ShowLToast(reString(R.string.toast_idcard_ill));
            return;
        }

        // 二次确认 ， 需要输入密码
        CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_warm_prompt),
                                    reString(R.string.dialog_change_mag_notice_new), reString(R.string.xml_sure_change), reString(R.string.dialog_cancle));
        dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
            @Override
            public void SureClassBack(Dialog mdialog) {
                mdialog.dismiss();
                // The password dialog opens only after this confirmation; choosing cancel
                // dismisses the dialog and sends nothing.
                thePwd();
            }

            @Override
            public void CancleClassBack(Dialog mdialog) {
                mdialog.dismiss();
            }
        });
        dialog.show();
    }

    private void thePwd(){
        NumberSelectDialog inputDialog = new NumberSelectDialog(mContext, new NumberSelectDialog.numberDialogCallBack() {
            @Override
            public void sureCallBack(String password) {
                showProgressDialog();
                // Request code 2 marks an edit. The values are sent as typed, untrimmed, together
                // with the password entered in the dialog.
                xxCommRequest.editBankCard(mContext, 2, EditCardActivity.this, card_id,
                        card_yhName.getText().toString(), card_sfzNum.getText().toString(), card_diqu.getText().toString(),
                        card_bankname.getText().toString(), card_kaihuhang.getText().toString(),
                        card_banknum.getText().toString(), password);

            }
        });
        inputDialog.setTitle(reString(R.string.pay_pwd));
        inputDialog.show();
    }


    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // On success the request code picks the toast: 1 for delete, 2 for edit, and both close
        // the screen. On failure the server message is shown and the screen stays.
        if(reBean.getResult() == 1){
            if(reBean.getResult() == 1){
                if(requestCode == 1){
                    ShowLToast(reString(R.string.toast_delete_suc));
                    finish();

                }else if(requestCode == 2){
                    ShowLToast(reString(R.string.toast_change_suc));
                    finish();
                }
            }

        }else{
            ShowLToast(reBean.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the title back arrow: in edit mode the system back key reverts the fields
        // instead of leaving.
        if(!is_edit){
            super.onBackPressed();
        }else{
            is_edit = false;
            card_btEdit.setVisibility(View.VISIBLE);
            card_btDelete.setVisibility(View.VISIBLE);
            card_btXiugai.setVisibility(View.GONE);

            setData();
        }
    }

    /**
     * 银行卡校验位校验
     * @param cardNo
     * @return
     */
    public static boolean checkBankCard(String cardNo){
        // The check character is computed from every character but the last. For "123456789" the
        // prefix "12345678" is passed, and '9' must equal the returned char. A returned 'N' fails
        // the check. cardNo must hold at least one character, or substring(0, -1) throws.
        char bit = xxUtil.getBankCardCheckCode(cardNo.substring(0, cardNo.length() - 1));
        if(bit == 'N'){
            return false;
        }
        return cardNo.charAt(cardNo.length() - 1) == bit;
    }
}
