/*
 * Asks for a value in a single text field and hands it to the caller's callback once the user
 * confirms. The view is built in the constructor, so setTitle and setEditType work before or after
 * showing. Both buttons route through xxBaseOnClick into xxClick. xxClick first hides the soft
 * keyboard, then either closes the dialog or checks the input.
 */
package com.midatix.tytx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;

public class NumberSelectDialog extends Dialog implements xxBaseOnClick.xxClickBack {

    private Button btn_cencle;
    private Button btn_sure;
    private EditText et_number;
    private TextView tv_title;
    private Context context;
    private int pnum;
    numberDialogCallBack callBack;


    public NumberSelectDialog(Context context, numberDialogCallBack callBack) {
        super(context, R.style.selectorDialog);
        this.context = context;
        this.callBack = callBack;
        setdialog();
    }

    public  void setdialog() {
        View view = LayoutInflater.from(context).inflate( R.layout.numberselect_dialog, null);
        // 取消按钮
        btn_cencle = (Button) view.findViewById(R.id.nsd_btn_cencle);
        // 确定按钮
        btn_sure = (Button) view.findViewById(R.id.nsd_btn_sure);
        // 数量
        et_number = (EditText) view.findViewById(R.id.nsd_et_num);

        tv_title = view.findViewById(R.id.tv_sn_title);

        btn_sure.setOnClickListener(new xxBaseOnClick("", this));
        btn_cencle.setOnClickListener(new xxBaseOnClick("", this));

        super.setContentView(view);

    }

    public void setTitle(String title){
        tv_title.setText(title);
    }

    /**
     * The value goes straight to EditText.setInputType, so it takes android.text.InputType flags.
     */
    public void setEditType(int type){
        et_number.setInputType(type);
    }

    @Override
    public void xxClick(View v) {

        // getCurrentFocus returns null when no view has focus, which would throw here. The catch
        // lets the button action run either way.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e){ }
        switch (v.getId()) {
            case R.id.nsd_btn_cencle:
                this.dismiss();
                break;
            case R.id.nsd_btn_sure:
                // Only a fully empty field is rejected, with a toast, and the dialog stays open.
                // Whitespace such as " " passes, and the text is never trimmed or parsed here.
                if (et_number.getText().toString().equals("")){
                    Toast.makeText(context, xxUtil.reString(context, R.string.toast_input_amount), Toast.LENGTH_SHORT).show();
                }else {
                    // The callback runs before dismiss and receives the raw field text.
                    callBack.sureCallBack(et_number.getText().toString());
                    dismiss();
                }

                break;
        }
    }

    public interface numberDialogCallBack{
        void sureCallBack(String text);
    }
}
