/*
 * Presents a titled, vertical RecyclerView of SecUserType entries as a bottom sheet one third of
 * the screen high. The constructor inflates the view and creates the adapter. setItemClick hands
 * the selection callback to that adapter, and Init sizes the window and then shows it. Call Init
 * rather than show, or the sizing and bottom placement are not applied.
 */
package com.midatix.tytx.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfUserType;
import com.midatix.tytx.bean.SecUserType;
import com.midatix.tytx.comm.CommDialog;

import java.util.List;

public class CanYinTypeSelectDialog extends CommDialog {
    RecyclerView rv_list;
    TextView     tv_title;
    AdapterOfUserType adapter;
    ClickCallBack callBack=null;

    public interface ClickCallBack {
        void back(SecUserType bean);
    }

    /**
     * Forwards the callback straight to the adapter. Because the adapter is created in the
     * constructor, this can be called at any point after construction.
     */
    public void setItemClick(ClickCallBack cb) {
        adapter.SetONItemClick(cb);
    }

    public CanYinTypeSelectDialog(Context context, String title, List<SecUserType> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_select, null);
        tv_title = (TextView) view.findViewById(R.id.tv_addressselect_title);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_addressselect_list);
        tv_title.setText(title);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The list is passed as-is to the adapter, which drives the rows.
        adapter = new AdapterOfUserType(context, list);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(adapter);
        super.setContentView(view);
    }


    //设置dialog
    public void Init() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division of the screen height. A 1920-pixel screen gives a 640-pixel sheet, and
        // any remainder is dropped.
        layoutParams.height = d.heightPixels / 3;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // Shows only after the attributes are applied, so the sheet appears at its final size and
        // position.
        show();
    }
}
