/*
 * Shows a bottom share sheet with three share targets and a cancel row. The layout is inflated in
 * onCreate, so the views and their click handlers exist only after show. A tap on a target calls
 * the matching listener method, if a listener is set, and then dismisses. Cancel only dismisses.
 * The listener is an abstract class with empty default methods, so a caller overrides just the
 * targets it handles.
 */
package com.midatix.tytx.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.midatix.tytx.R;

public class DialogBotShare extends AlertDialog  {
    private Context mContext;
    private View mView;
    private TextView mImgv_wechat ;      //微信好友
    private TextView mImgv_pengy ;       //微信朋友圈
    private TextView mImgv_qq ;          //QQ好友
    private TextView mtv_cancel;         //取消
    /**
     * Self reference used by the anonymous click handlers, which call dismiss through it.
     */
    private DialogBotShare mDialogBotShare;

    public DialogBotShare(Context context) {
        super(context);
        this.mContext = context;
        this.mDialogBotShare = this;
    }

    /**
     * May be null; each target tap checks it before calling, so a missing listener only closes the
     * sheet.
     */
    private OnImagClickListener monImagClickListener;

    /**
     * Abstract with no-op bodies, so a subclass overriding only one method still compiles and the
     * rest do nothing.
     */
    public abstract static class OnImagClickListener {
        public void onImagWeChatClickListener(){}
        public void onImagWePengtClickListener(){}
        public void onImagQQClickListener(){}
    }
    /**
     * The listener is read at tap time, so it can be set before or after the sheet is shown.
     */
    public void setOnTextClickListener(OnImagClickListener mOnImagClickListener) {
        this.monImagClickListener = mOnImagClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share,null);
        setContentView(mView);                          // 设置对话框使用的布局文件

        Window window = getWindow();                    // 设置对话框的大小
        window.setGravity(Gravity.BOTTOM);              // 设置对话框的重心位置
        // 当对话框的弹出样式不好控制时，一般都是设置背景色，这样就能完全控制了
        window.setBackgroundDrawable(new ColorDrawable(0xffff));
        getWindow().setWindowAnimations(R.style.Dialog_ent_out);

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Full screen width, with height sized to the share rows.
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only outside touches are blocked; the dialog stays cancelable, so the back key still
        // closes it.
        setCanceledOnTouchOutside(false);               //触摸外部弹窗不可退出
        initView();
    }

    private void initView(){
        mImgv_wechat = (TextView) findViewById(R.id.share_wechat);
        mImgv_pengy = (TextView) findViewById(R.id.share_wepenty);
        mImgv_qq = (TextView) findViewById(R.id.share_qq);
        mtv_cancel = (TextView) findViewById(R.id.share_cancel);
        mtv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialogBotShare.dismiss();

            }
        });

        mImgv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monImagClickListener != null) {
                    //用户点击回调，实现该方法，在该方法中处理所需操作
                    monImagClickListener.onImagWeChatClickListener();
                }
                mDialogBotShare.dismiss();
            }
        });

        mImgv_pengy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monImagClickListener != null) {
                    //用户点击回调，实现该方法，在该方法中处理所需操作
                    monImagClickListener.onImagWePengtClickListener();
                }
                mDialogBotShare.dismiss();
            }
        });

        mImgv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monImagClickListener != null) {
                    //用户点击回调，实现该方法，在该方法中处理所需操作
                    monImagClickListener.onImagQQClickListener();
                }
                mDialogBotShare.dismiss();
            }
        });

    }

}
