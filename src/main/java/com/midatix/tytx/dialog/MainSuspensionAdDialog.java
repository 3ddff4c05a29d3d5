package com.midatix.tytx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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

/**
 * Ad dialog with no countdown. It stays open until the close icon or the image is tapped.
 */
public class MainSuspensionAdDialog extends Dialog implements View.OnClickListener {


    public ImageView iv_ad;
    public ImageView iv_close;

    Context context;

    ADOfBean adbean;


    public MainSuspensionAdDialog(Context context, ADOfBean adbeanl) {
        super(context, R.style.selectorDialog);
        this.context = context;
        adbean = adbeanl;
        // adbean must already be set, because setdialog reads the image URL from it. A null bean
        // throws.
        setdialog();
    }

    public  void setdialog() {
        View view = LayoutInflater.from(context).inflate( R.layout.dialog_suspension_ad, null);
        iv_ad = view.findViewById(R.id.fad_iv_ad);
        iv_close = view.findViewById(R.id.fad_iv_close);
        // Clears the image first, so a missing URL shows nothing.
        iv_ad.setImageBitmap(null);
        String imgStr = adbean.getAdImg();

        // Blank or null URLs are skipped and never given to Glide.
        if(imgStr!=null && imgStr.trim().length()>0){
            Glide.with(context)
                    .load(imgStr)
                    .into(iv_ad);
        }

        iv_close.setOnClickListener(this);
        iv_ad.setOnClickListener(this);
        super.setContentView(view);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fad_iv_ad:
                // An unlisted ad type falls through ADintent and the dialog stays open.
                ADintent(adbean.getAdType());
                break;
            case R.id.fad_iv_close:
                dismiss();
                break;
        }
    }


    /**
     * 0关闭 1商品 2店铺 3、9分类 4网址 5关键词 6组合 7秒杀 8特殊
     */
    public void ADintent(int intenttype){
        switch (intenttype){
            case 0:
                dismiss();
                break;

            case 1:
                Intent intent1 = new Intent(context, GoodsDetailActivity.class);
                intent1.putExtra("goodsid", adbean.getGoodID());
                context.startActivity(intent1);
                dismiss();
                break;

            case 2:
                Intent intent2 = new Intent(context, ShopActivity.class);
                // Shop id goes as a String, unlike the other ids.
                intent2.putExtra("shopId", adbean.getShopID() + "");
                context.startActivity(intent2);
                dismiss();
                break;
            // Types 9 and 3 open the same category screen with cateId.
            case 9:
            case 3:
                Intent intent3 = new Intent(context, CateGoodsActivity.class);
                intent3.putExtra("cateId",adbean.getCateID());
                context.startActivity(intent3);
                dismiss();
                break;

            case 4:
                Intent intent4 = new Intent(context, WebActivity.class);
                intent4.putExtra("url", adbean.getLinkAddress());
                intent4.putExtra("title", adbean.getTitle());
                context.startActivity(intent4);
                dismiss();
                break;

            case 5:
                Intent intent5 = new Intent(context, SearchGoodsActivity.class);
                intent5.putExtra("searchText", adbean.getKeyWords());
                context.startActivity(intent5);
                dismiss();
                break;

            case 6:
                Intent intent6 = new Intent(context, ComboActivity.class);
                intent6.putExtra("comnpid", adbean.getMergeID());
                context.startActivity(intent6);
                dismiss();
                break;

            case 7:
                Intent intent7 = new Intent(context, SeckillListActivity.class);
                intent7.putExtra("type", 1);
                intent7.putExtra("timetag", System.currentTimeMillis());
                context.startActivity(intent7);
                dismiss();
                break;

            case 8:
                Intent intent8 = new Intent(context, SpecialListActivity.class);
                context.startActivity(intent8);
                dismiss();
                break;
        }
    }
}
