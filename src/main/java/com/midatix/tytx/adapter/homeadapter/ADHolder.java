/*
 * Fills the home page's fixed advertisement block and routes taps on it. The constructor needs at
 * least six ads. Indices 0 to 4 go to im_1 through im_5 and index 5 goes to iv_lucky, and each tap
 * calls AdOnclick with that index. AdOnclick looks up the ad's type and opens the matching screen
 * with the ad's target ID, link or keywords. A separate shop banner, im_0, comes from the stored
 * login info rather than the list and opens that shop directly.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.ComboActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.SearchGoodsActivity;
import com.midatix.tytx.activity.SeckillListActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.activity.SpecialListActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.comm.ShareUserInfoUtil;

import java.util.List;

public class ADHolder extends RecyclerView.ViewHolder {
    Context context;
    ImageView iv_lucky, im_0, im_1, im_2, im_3, im_4, im_5;
    List<ADOfBean> adllist;
    String dt = null;
    int dateFlag = 0;

    public ADHolder(View itemView, Context context, List<ADOfBean> adllist) {
        super(itemView);
        this.context = context;
        this.adllist = adllist;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fixes the row to the full display width, with its height following its content.
        int width = wm.getDefaultDisplay().getWidth();
        itemView.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
        iv_lucky = (ImageView) itemView.findViewById(R.id.iv_ad_lucky);
        im_0 = (ImageView) itemView.findViewById(R.id.item_ad_changzhu);
        im_1 = (ImageView) itemView.findViewById(R.id.iv_ad_ad1);
        im_2 = (ImageView) itemView.findViewById(R.id.iv_ad_ad2);
        im_3 = (ImageView) itemView.findViewById(R.id.iv_ad_ad3);
        im_4 = (ImageView) itemView.findViewById(R.id.iv_ad_ad4);
        im_5 = (ImageView) itemView.findViewById(R.id.iv_ad_ad5);
        // Ad images load from each returned string as is, with no host prefix. A list with fewer
        // than six entries throws IndexOutOfBoundsException in this block.
        Glide.with(context).load(adllist.get(0).getAdImg()).into(im_1);
        Glide.with(context).load(adllist.get(1).getAdImg()).into(im_2);
        Glide.with(context).load(adllist.get(2).getAdImg()).into(im_3);
        Glide.with(context).load(adllist.get(3).getAdImg()).into(im_4);
        Glide.with(context).load(adllist.get(4).getAdImg()).into(im_5);
        Glide.with(context).load(adllist.get(5).getAdImg()).into(iv_lucky);
        iv_lucky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdOnclick(5);
            }
        });
        BeanOfLogin model =  ShareUserInfoUtil.getUserInfo(context);
        // The shop banner is made visible and clickable only when a special shop ID is stored.
        // Otherwise its visibility stays as the layout sets it and it gets no click handler.
        if (!TextUtils.isEmpty(model.getSpecialSpt())) {
            im_0.setVisibility(View.VISIBLE);
            Glide.with(context).load( model.getSpecialSptImg()).into(im_0);
            im_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopActivity.class);
                    // The stored string is passed on under the same "shopId" key that AdOnclick's
                    // shop case fills with getShopID() + "".
                    intent.putExtra("shopId", model.getSpecialSpt());
                    context.startActivity(intent);
                }
            });
        }
        im_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdOnclick(0);
            }
        });
        im_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdOnclick(1);
            }
        });
        im_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdOnclick(2);
            }
        });
        im_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdOnclick(3);
            }
        });
        im_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdOnclick(4);
            }
        });
    }

    /**
     * item is an index into adllist, 0 to 5 from the listeners above. The ad's type picks the
     * target screen, and any type outside 1 to 8 does nothing.
     */
    public void AdOnclick(int item) {
        Intent intent = null;
        switch (adllist.get(item).getAdType()) {
            case 1://商品跳转
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsid", adllist.get(item).getGoodID());
                context.startActivity(intent);
                break;
            case 2://店铺跳转
                intent = new Intent(context, ShopActivity.class);
                intent.putExtra("shopId", adllist.get(item).getShopID() + "");
                context.startActivity(intent);
                break;
            case 3://分类跳转
                intent = new Intent(context, CateGoodsActivity.class);
                intent.putExtra("cateId", adllist.get(item).getCateID());
                context.startActivity(intent);
                break;
            case 4://网页跳转
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", adllist.get(item).getLinkAddress());
                intent.putExtra("title", "");
                context.startActivity(intent);
                break;
            case 5://关键词跳转
                intent = new Intent(context, SearchGoodsActivity.class);
                intent.putExtra("searchText", adllist.get(item).getKeyWords());
                context.startActivity(intent);
                break;
            case 6://组合商品跳转
                intent = new Intent(context, ComboActivity.class);
                // The key "comnpid" is the same one AdapterOfComboAll uses when it opens
                // ComboActivity, so both callers must keep that exact spelling.
                intent.putExtra("comnpid", adllist.get(item).getMergeID());
                context.startActivity(intent);
                break;
            case 7://秒杀商品
                // Opens the seckill list in type 1, with the current time in milliseconds as
                // timetag.
                Intent intentSeckll = new Intent(context, SeckillListActivity.class);
                intentSeckll.putExtra("type", 1);
                // The date and flag are sent as the fields currently hold them. This class does
                // not set them beyond their initial values.
                intentSeckll.putExtra("date", dt);
                intentSeckll.putExtra("timetag", System.currentTimeMillis());
                intentSeckll.putExtra("dateFlag", dateFlag);
                context.startActivity(intentSeckll);
                break;
            case 8://显示专场商品
                // Opens the special list with no extras, so this type uses none of the ad's IDs.
                context.startActivity(new Intent(context, SpecialListActivity.class));
                break;
        }
    }

}
