/*
 * Builds an agreement dialog on CommDialog at construction time, with a WebView that loads a fixed
 * page. The confirm button only dismisses the dialog. The cancel button has no behaviour until
 * setOnNegativeListener supplies one, and tapping it before then does nothing.
 */
package com.midatix.tytx.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.CommDialog;

/**
 * @Description: 使用协议
 */
public class AgreementDialog extends CommDialog {
    Context context;
    private Button   btn_sure;
    private Button   btn_cencle;
    private WebView wv;

    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
        setDialog();
    }

    public void setDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        btn_cencle = (Button) view.findViewById(R.id.nsd_btn_cencle);
        btn_sure = (Button) view.findViewById(R.id.nsd_btn_sure);
        wv = (WebView) view.findViewById(R.id.wv_main);
        //设置支持JavaScript
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl("http://agreement.example/protocol3.html");
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(view);
    }

    /**
     * Replaces any earlier listener on the cancel button. The dialog is not dismissed for the
     * caller, so the listener must call dismiss itself if needed.
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        btn_cencle.setOnClickListener(listener);
    }

}
