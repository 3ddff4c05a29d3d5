/*
 * Pops up a list of combos for one goods id. The constructor inflates and configures the popup,
 * then requests the list through xxCommRequest with this object as callback and request type 0.
 * reLoadData installs an AdapterOfComboAll when the reply arrives with result 1. On dismiss, the
 * host window passed in is returned to full opacity.
 */
package com.midatix.tytx.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.homeadapter.AdapterOfComboAll;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.List;

/**
 * 单品套餐搭配
 */
public class ComBoListPopwindow extends PopupWindow implements xxCommHttpCallBack {
    ImageView      iv_dis;
    RecyclerView       lv_list;
    String goodsid;
    /**
     * Kept for the adapter and the request. The separate window field is the host screen whose
     * alpha is restored on dismiss.
     */
    Context        context;
    LayoutInflater inflater;
    Window         window;
    public ComBoListPopwindow(Context context, Window window, String goodid) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.window = window;
        this.goodsid = goodid;
        getView();
    }

    @SuppressLint("InflateParams")
    public void getView() {
        View popwindow = inflater.inflate(R.layout.popwindow_combo_list, null);
        this.setContentView(popwindow);
        // Fixed 1000-pixel height, independent of screen size or density.
        this.setHeight(1000);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Focusable together with outside touchable and a background drawable lets an outside
        // touch or the back key close the popup.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // 监听
        this.setOnDismissListener(new poponDismissListener());
        iv_dis = (ImageView) popwindow.findViewById(R.id.pcl_iv_dismiss);
        lv_list = (RecyclerView) popwindow.findViewById(R.id.rv_pcl_list);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        lv_list.setLayoutManager(manager);
        iv_dis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The request starts before the popup is shown, so the list stays empty until reLoadData
        // receives the reply.
        xxCommRequest.getComboList(context, 0, this,goodsid);
    }

    @Override
    public void reLoadData(int type, BaseBean reBean) {
        // Type 0 matches the tag used in getView. A result other than 1, or any other type, leaves
        // the list without an adapter. The data is passed on through a raw List cast.
        if(reBean.getResult()==1&&type==0){
             AdapterOfComboAll adapterOfComboAll=new AdapterOfComboAll(context,(List)reBean.getData(),goodsid);
             lv_list.setAdapter(adapterOfComboAll);
        }
    }

    // 窗口在屏幕消失时，取消半透明
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Alpha 1 makes the host window fully opaque again, whatever value it had while the
            // popup was open.
            lp.alpha = 1f;
            window.setAttributes(lp);
        }
    }
}
