/*
 * Binds the shared category list xxStateValue.firstMenuCateList into tiles that show a rounded
 * image, a name and a "coming soon" overlay. Each tile's width is set so that five tiles share the
 * screen width for users whose wholesale type is 3, and four tiles for everyone else. Tapping a
 * tile opens CateGoodsActivity with the category id, but only for categories whose state is 1.
 * getItemCount and onBindViewHolder both read the same static list, so the count and the bound
 * entries always come from one source.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.bean.BeanOfMainCate;
import com.midatix.tytx.comm.Adensity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.view.GlideRoundTransform;

import java.util.List;

/**
 * 首页分类(节点)-ADAPTER
 */

public class AdapterOfMainCate extends RecyclerView.Adapter {

    Context context;
    LayoutInflater layoutInflater;

    public AdapterOfMainCate(Context context, List<BeanOfMainCate> dataArray) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 把View绑定到ViewHolder上
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout parameters in the XML are
        // not applied; the explicit setLayoutParams at the end of onBindViewHolder supplies the
        // width instead.
        View view = layoutInflater.inflate(R.layout.item_main_cate_view, null, false);
        cateViewHolder vh = new cateViewHolder(view);
        return vh;
    }

    /**
     * 动态滑动（index行,设置数据）
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        cateViewHolder hol = (cateViewHolder) holder;
        // The position indexes the static list rather than the constructor argument, so the
        // entries shown are whatever that list holds when the row is bound.
        final BeanOfMainCate cate = xxStateValue.firstMenuCateList.get(position);
        Glide.with(context).load(ConfigMain.imageIp + cate.getImagePath()).transform(new GlideRoundTransform(context, 10)).into(hol.cateImg);
        hol.cateName.setText(cate.getName());
        // Only state 0 shows the overlay; every other state value hides it, which also resets a
        // recycled holder that showed it before.
        if (cate.getState() == 0) { // 0--即将推出 1--在售
            hol.categrap.setVisibility(View.VISIBLE);   // 即将推出
        } else {
            hol.categrap.setVisibility(View.GONE);
        }
        // The whole bean is stored as the name view's tag, so other code holding the view can
        // recover its category.
        hol.cateName.setTag(cate);
        hol.itemView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // Taps on categories in any state other than 1, including 0, are ignored.
                if (cate.getState() == 1) {
                    Intent intent = new Intent(context, CateGoodsActivity.class);
                    // Appending "" makes the extra a String, so the receiving activity must read
                    // "cateId" as a String, not a number.
                    intent.putExtra("cateId",cate.getCatId() + "");
                    context.startActivity(intent);
                }
            }
        }));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int phoneWidth = 0;
        LinearLayout.LayoutParams layoutParams = null;
        if(ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserType_Wholesale()==3){
            // Four 8dp gaps are removed before dividing by five; for example, a 1080 px screen
            // where dip2px(8) returns 24 gives (1080 - 96) / 5 = 196 px after integer division.
            phoneWidth=(dm.widthPixels - Adensity.dip2px(8) * 4)/5;
            layoutParams = new LinearLayout.LayoutParams(phoneWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }else{
            // Three 9dp gaps are removed before dividing by four; on the same screen, with
            // dip2px(9) returning 27, this gives (1080 - 81) / 4 = 249 px.
            phoneWidth=(dm.widthPixels - Adensity.dip2px(9) * 3)/4;
            layoutParams = new LinearLayout.LayoutParams(phoneWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        hol.itemView.setLayoutParams(layoutParams);

    }


    @Override
    public int getItemCount() {
        return xxStateValue.firstMenuCateList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so ids follow the row and not the category.
        return position;
    }

    class cateViewHolder extends RecyclerView.ViewHolder {

        public ImageView cateImg;
        public TextView cateName;
        public ImageView categrap;


        public cateViewHolder(View itemView) {
            super(itemView);
            cateImg = (ImageView) itemView.findViewById(R.id.id_cate_img);
            cateName = (TextView) itemView.findViewById(R.id.id_cate_name);
            categrap = (ImageView) itemView.findViewById(R.id.id_cate_imggrap);

        }
    }


}
