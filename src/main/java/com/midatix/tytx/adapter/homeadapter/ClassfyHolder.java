/*
 * Sets up the home-page category grid from the shared list xxStateValue.firstMenuCateList,
 * choosing its layout once at construction from the list size and the user's wholesale type.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfMainCate;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxStateValue;

/**
 * 首页 - 分类楼层
 */
public class ClassfyHolder extends RecyclerView.ViewHolder {

    RecyclerView vp_class;
    LinearLayout.LayoutParams lp;

    Context context;
    AdapterOfMainCate cateAdapter;

    public ClassfyHolder(@NonNull View itemView, Context context) {
        super(itemView);

        this.context = context;


        vp_class = (RecyclerView) itemView.findViewById(R.id.vp_main_class);

        RecyclerView.LayoutManager cateLayoutManager = null;

        // Grid capacity before scrolling is 8 cells, or 10 when the stored user's wholesale type
        // is 3.
        int fixedGridCount = 8;
        if (ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserType_Wholesale() == 3) {
            fixedGridCount = 10;
        }

        // More categories than that capacity give a two-row grid scrolling sideways; otherwise the
        // grid is vertical with capacity / 2 columns. E.g. with capacity 8, 12 categories lay out
        // as 2 rows of 6 that scroll, while 7 show in 4 columns as rows of 4 and 3. LinearLayout's
        // orientation constants have the same values as RecyclerView's.
        if (xxStateValue.firstMenuCateList.size() > fixedGridCount) {
            cateLayoutManager = new GridLayoutManager(context, 2, LinearLayout.HORIZONTAL, false);
        } else {
            cateLayoutManager = new GridLayoutManager(context, fixedGridCount / 2, LinearLayout.VERTICAL, false);
        }

        vp_class.setLayoutManager(cateLayoutManager);

        // The adapter receives the shared list itself, and the layout choice above is not redone
        // if that list later grows or shrinks.
        cateAdapter = new AdapterOfMainCate(context, xxStateValue.firstMenuCateList);
        vp_class.setAdapter(cateAdapter);


        View view = LayoutInflater.from(context).inflate(R.layout.item_main_cate_view, null, false);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
    }

}
