/*
 * Offers a language choice as a full-width bottom sheet, reusing the dialog_language layout. It
 * hides the English row and fills the Malay and Chinese labels from string resources. Taps go
 * through xxBaseOnClick to xxClick, which passes id 1 for Chinese or 2 for Malay, plus this
 * dialog, to the callback given at construction. Init applies the bottom layout and then shows the
 * dialog.
 */
package com.midatix.tytx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.CommDialog;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;

/**
 * Description:选择语言
 */

public class CountryDialog extends CommDialog implements xxBaseOnClick.xxClickBack {

    LanguageCallBack callBack;
    TextView tv_zh;
    TextView tv_en;
    TextView tv_my;

    public interface LanguageCallBack {
        void back(int switchId, Dialog dialog);
    }


    /**
     * The callback is stored unchecked, and xxClick calls it directly, so it must not be null.
     */
    public CountryDialog(Context context, LanguageCallBack callBack) {
        super(context);
        this.callBack = callBack;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_language,null);
        tv_zh = (TextView) view.findViewById(R.id.tv_language_zh);
        tv_en =(TextView)view.findViewById(R.id.tv_language_us);
        tv_my =(TextView)view.findViewById(R.id.tv_language_my);
        tv_my.setOnClickListener(new xxBaseOnClick("",this));
        tv_en.setOnClickListener(new xxBaseOnClick("",this));
        tv_zh.setOnClickListener(new xxBaseOnClick("",this));
        tv_my.setText(xxUtil.reString(context,R.string.country_Melayu));
        tv_zh.setText(xxUtil.reString(context,R.string.country_china));
		// With the English row GONE it cannot be tapped, and xxClick has no case for its id, so it
		// could not report a choice anyway.
		tv_en.setVisibility(View.GONE);
        super.setContentView(view);
    }


    //设置dialog
    public void Init() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height wraps the remaining rows, and the sheet spans the full width at the bottom.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);


        show();
    }

    /**
     * Does not dismiss the dialog. The callback gets the dialog so it can close it after
     * switching.
     */
    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.tv_language_zh:
                callBack.back(1,this);
                break;
            case R.id.tv_language_my:
                callBack.back(2,this);
                break;
            default:
                break;
        }
    }
}
