/*
 * Shows a full-screen agreement dialog that cannot be dismissed by outside taps, with a WebView
 * that loads the page passed in or a built-in fallback page. It reports taps on its two buttons to
 * a single listener. Window setup and view lookup happen in onCreate, so the buttons and WebView
 * exist only after the dialog is shown. Each click reads the listener field at tap time, so the
 * listener can be set before or after showing.
 */
package com.midatix.tytx.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.midatix.tytx.R;

public class AgreeDialog extends AlertDialog {
    private Context mContext;
    /**
     * Set to an empty string by the one-argument constructor. initDig treats that, and null, as a
     * request for the fallback page.
     */
    private String url;
    private Button   btn_sure;
    private Button   btn_cencle;
    private WebView wv;

    public AgreeDialog(Context context) {
        super(context, R.style.WorkDialogTheme);
        this.mContext = context;
        this.url = "";
    }
    public AgreeDialog(Context context,String url) {
        super(context, R.style.WorkDialogTheme);
        this.mContext = context;
        this.url = url;
    }

    /**
     * Carries both the consent and the cancel callback despite its name. While it is null, taps do
     * nothing, and the dialog stays open because it is not cancelable and neither button dismisses
     * it.
     */
    private OnCancelClickListener mOnCancelClickListener;

    public interface OnCancelClickListener {
        void onConsentClickListener();
        void onCancelClickListener();
    }
    public void setOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, including inside super.onCreate, or the platform
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 设置对话框无标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);      // 设置对话框使用的布局文件
        setCancelable(false);                           // 设置点击弹窗外部不可隐藏
        Window window = getWindow();                    // 设置对话框的大小
        window.setGravity(Gravity.CENTER);              // 设置对话框的重心位置
        // 当对话框的弹出样式不好控制时，一般都是设置背景色，这样就能完全控制了
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);   // 设置对话框内容自动填充，无背景颜色
        // 设置宽高为全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Pins the decor view's minimum width to the screen width in pixels, so the theme cannot
        // shrink it below full width.
        window.getDecorView().setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // Reapplies the current attributes so the window manager picks up the layout changes made
        // above.
        window.setAttributes(window.getAttributes());
        initDig();
    }

    private void initDig() {
        btn_cencle = (Button) findViewById(R.id.nsd_btn_cencle);
        btn_sure = (Button) findViewById(R.id.nsd_btn_sure);
        wv = (WebView) findViewById(R.id.wv_main);
        //设置支持JavaScript
        wv.getSettings().setJavaScriptEnabled(true);
        // TextUtils.isEmpty is true for both null and "", so either case loads the fixed page
        // instead of the given URL.
        wv.loadUrl(TextUtils.isEmpty(url)?"http://agreement.example/protocol3.html":url);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onConsentClickListener();
                }
            }
        });
        btn_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClickListener();
                }
            }
        });

    }

}
