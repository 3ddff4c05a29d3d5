/*
 * A dialog at the bottom of the screen that lists address choices in a vertical RecyclerView, with
 * an adapter built from the given type and level. The constructor builds the content, Init sizes
 * the window and shows it, and setItemClick passes the caller's callback on to the adapter.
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
import com.midatix.tytx.adapter.AdapterOfAddressSelect;
import com.midatix.tytx.comm.CommDialog;

public class SelectAddressDialog extends CommDialog {

    TextView tv_title;
    RecyclerView rv_list;
    AdapterOfAddressSelect adapter;
    public SelectAddressDialog(Context context,String title,int type,int level) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_select,null);
        tv_title = view.findViewById(R.id.tv_addressselect_title);
        rv_list = view.findViewById(R.id.rv_addressselect_list);

        tv_title.setText(title);
        LinearLayoutManager lm = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        // type and level go only to the adapter; the dialog itself never reads them.
        adapter = new AdapterOfAddressSelect(context,type,level);
        rv_list.setLayoutManager(lm);
        rv_list.setAdapter(adapter);

        super.setContentView(view);

    }

    public void Init() {
        Window window = this.getWindow();
        // Clears the decor view's padding so the full-width window reaches both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // One third of the screen height by integer division, e.g. 2400 px gives 800. Width spans
        // the screen and the window sits at the bottom.
        lp.height = dm.heightPixels/3;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
    }

    public void setItemClick(ClickCallBack callBack){
        // The callback is stored on the adapter, which the constructor creates, so this works
        // before or after Init.
        this.adapter.setOnCallBack(callBack);
    }

    public interface ClickCallBack{
        /**
         * Receives a type along with an id and a name, both as strings.
         */
        void back(int type,String id,String name);
    }
}
