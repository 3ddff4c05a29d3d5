/*
 * Builds a generic prompt with a title, a message and one or two buttons. Both buttons go through
 * xxBaseOnClick to xxClick, which picks the callback by view id. SetCallBack must be called before
 * any tap, because xxClick calls the callback without a null check. The dialog never closes
 * itself; each callback receives it so the caller can dismiss it.
 */
package com.midatix.tytx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.CommDialog;
import com.midatix.tytx.comm.xxBaseOnClick;

/**
 * 公共dialog
 * 默认dialog布局为一个标题，一个提示内容,所有组件都可设置显示隐藏
 */
public class CommSelectDialog extends CommDialog implements xxBaseOnClick.xxClickBack {
    Button   btn_sure;
    Button   btn_cancle;
    TextView tv_title;
    TextView tv_main;
    CDCallBack callBack;
    Context context;

    public interface CDCallBack {
        void CancleClassBack(Dialog dialog);
        void SureClassBack(Dialog dialog);
    }

    /**
     * btn1 labels the confirm button and btn2 the cancel button. An empty btn2 hides the cancel
     * button, and a null btn2 throws a NullPointerException at equals.
     */
    public CommSelectDialog(Context context,String title,String main,String btn1,String btn2) {
        super(context);
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.comm_dialog,null);
        tv_title=(TextView)view.findViewById(R.id.tv_cd_title);
        tv_main=(TextView)view.findViewById(R.id.tv_cd_main);
        btn_cancle = (Button) view.findViewById(R.id.nsd_btn_cencle);
        btn_sure = (Button) view.findViewById(R.id.nsd_btn_sure);
        tv_main.setText(main);
        tv_title.setText(title);

        btn_sure.setText(btn1);
        //第二个按钮文字为空时不显示
        if(btn2.equals("")){
            btn_cancle.setVisibility(View.GONE);
        } else{
            btn_cancle.setVisibility(View.VISIBLE);
            btn_cancle.setText(btn2);
        }
        btn_sure.setOnClickListener(new xxBaseOnClick("",this));
        btn_cancle.setOnClickListener(new xxBaseOnClick("",this));
        super.setContentView(view);
    }

    public void SetCallBack(CDCallBack cb) {
        this.callBack = cb;
    }

    /**
     * Dispatches on the tapped view's id. Any id other than the two buttons is ignored.
     */
    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.nsd_btn_sure:
                callBack.SureClassBack(this);
                break;
            case R.id.nsd_btn_cencle:
                callBack.CancleClassBack(this);
                break;
            default:
                break;
        }
    }
}
