/*
 * Withdraws user balance to a bank card. The balance comes in through the "price" extra and is
 * shown in et_price. The amount field keeps at most two decimals, and the card field opens
 * BankManagerActivity and stores the picked card. The next-step button checks the input before
 * sending a withdrawal with request type 1, and reLoadData shows the server message and closes the
 * screen on success. Each resume may prompt to set a pay password.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//用户余额提现
@ContentView(R.layout.activity_with_draw)
public class WithDrawActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {
    @ViewInject(R.id.id_e_1)
    EditText et_price;
    @ViewInject(R.id.id_e_2)
    EditText et_drawprice;
    @ViewInject(R.id.id_e_4)
    EditText et_pwd;
    @ViewInject(R.id.id_e_3)
    TextView et_banknum;

    @ViewInject(R.id.id_next_step)
    Button btn_next;

    /**
     * Id of the chosen bank card. 0 means none is chosen, which blocks the submit in xxClick.
     */
    int CardID = 0;
    /**
     * Withdrawable balance, taken from the "price" extra or 0 when absent. The typed amount is
     * checked against it.
     */
    float canPrice = 0;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_withdraw));
        Intent intent = getIntent();
        canPrice = intent.getFloatExtra("price", 0);
    }

    @Override
    protected void InitData() {
        btn_next.setOnClickListener(new xxBaseOnClick("", this));
        // Shows the m_loge string followed by the float as Java prints it, so a balance of 12.5
        // shows as that prefix plus "12.5".
        et_price.setText(reString(R.string.m_loge) + canPrice);
        et_drawprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // keep at most two decimal places
                String text = s.toString();
                if (text.contains(".")) {
                    // Cuts the text at the first dot plus two digits. For "12.345" the dot is at 2
                    // and pos is 5, which is below the length 6, so the text becomes "12.34".
                    // Setting it fires this listener again, but then pos equals the length and
                    // nothing changes, which ends the loop. The cursor is then moved to the end.
                    int dotIndex = text.indexOf(".");
                    int pos = dotIndex + 3;
                    if (pos < text.length()) {
                        text = text.substring(0, pos);
                        et_drawprice.setText(text);
                        et_drawprice.setSelection(text.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void reLoadData(int reType, BaseBean reBean) {
        // Any failed result shows the server message, whatever the request type. A success only
        // acts for type 1, the withdrawal sent from xxClick, by toasting and closing the screen.
        if (reBean.getResult() != 1) {
          ShowLToast(reBean.getMessage());
        } else {
            if (reType == 1) {
                ShowLToast(reBean.getMessage());
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so while isPaypwdState() stays true the prompt shows again
        // each time the user comes back, including from SetPayPwdActivity.
        if (ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().isPaypwdState()) {
            CommSelectDialog dialog = new CommSelectDialog(mContext,
                    reString(R.string.dialog_warm_prompt),
                    reString(R.string.dialog_set_paypwd),
                    reString(R.string.dialog_go_now),
                    reString(R.string.dialog_go_wait));
            dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                @Override
                public void SureClassBack(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, SetPayPwdActivity.class);
                    intent.putExtra("pwdtype", 0);
                    startActivity(intent);
                }

                @Override
                public void CancleClassBack(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        super.onResume();
    }

    @Event(value = {R.id.id_e_3})
    private void OnCLick(View view) {
        switch (view.getId()) {
            case R.id.id_e_3:
                Intent intent = new Intent(mContext, BankManagerActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is used, so a cancel keeps the earlier card and CardID. A missing
        // "cardId" extra gives 0, which counts as no card.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    et_banknum.setText(data.getStringExtra("cardNo"));
                    CardID = data.getIntExtra("cardId", 0);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void xxClick(View view) {
        switch (view.getId()) {
            case R.id.id_next_step:

                // Checks run in order: amount present and a number, amount not above the balance,
                // password present, card chosen. The first failure shows a toast and stops.
                if (et_drawprice.getText().toString().equals("")) {
                    ShowLToast(reString(R.string.xml_input_draw_price));
                    return;
                }
                try {
                    // With a balance of 50, "50.01" is rejected and "50" passes. Text such as "."
                    // cannot parse, so it gets the same prompt as an empty amount.
                    if (Float.valueOf(et_drawprice.getText().toString()) > canPrice) {
                        ShowLToast(reString(R.string.toast_withdraw_over));
                        return;
                    }
                } catch (NumberFormatException e) {
                    ShowLToast(reString(R.string.xml_input_draw_price));
                    return;
                }
                if (et_pwd.getText().toString().equals("")) {
                    ShowLToast(reString(R.string.xml_input_pwy_pwd));
                    return;
                }
                if (CardID == 0) {
                    ShowLToast(reString(R.string.xml_select_bank_card));
                    return;
                }
                // The amount is sent as the typed text, not as the parsed float.
                xxCommRequest.getWithDraw(mContext, 1, this,
                        et_drawprice.getText().toString(),
                        CardID,
                        et_pwd.getText().toString());
                break;
        }
    }
}
