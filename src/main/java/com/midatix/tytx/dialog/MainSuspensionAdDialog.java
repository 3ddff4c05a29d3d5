/*
 * Shows a floating advertisement dialog whose image Glide loads from the ad bean. Tapping the
 * image opens the screen for the ad's type and closes the dialog, and the close icon just
 * dismisses it. No timer is involved, so the dialog stays until the user acts. The view is built
 * in the constructor, so the dialog can be shown right after construction.
 */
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

public class MainSuspensionAdDialog extends Dialog implements View.OnClickListener {


    public ImageView iv_ad;
    public ImageView iv_close;

    Context context;

    ADOfBean adbean;


    /**
     * adbean must be non-null and is assigned before setdialog, which reads its image now and its
     * type when the image is tapped.
     */
    public MainSuspensionAdDialog(Context context, ADOfBean adbean) {
        super(context, R.style.selectorDialog);
        this.context = context;
        this.adbean = adbean;
        setdialog();
    }

    public  void setdialog() {
        View view = LayoutInflater.from(context).inflate( R.layout.dialog_suspension_ad, null);
        iv_ad = view.findViewById(R.id.fad_iv_ad);
        iv_close = view.findViewById(R.id.fad_iv_close);
        // Clears any previous bitmap. A null or blank image URL skips the Glide load and leaves
        // the view empty.
        iv_ad.setImageBitmap(null);
        String imgStr = adbean.getAdImg();

        if(imgStr!=null && imgStr.trim().length()>0){
            Glide.with(context)
                    .load(imgStr)
                    .into(iv_ad);
        }

        iv_close.setOnClickListener(this);
        iv_ad.setOnClickListener(this);
        // Sets the inflated view as content through the superclass. Its root was inflated without
        // a parent.
        super.setContentView(view);
    }



    @Override
    public void onClick(View v) {
        // Only the image and the close icon use this listener. A tap on the image hands the bean's
        // ad type to ADintent.
        switch (v.getId()){
            case R.id.fad_iv_ad:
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
        // Types 3 and 9 share the category screen, and type 0 only closes the dialog. An unlisted
        // type matches no case, so nothing opens and the dialog stays visible. Each branch that
        // opens a screen calls dismiss after startActivity.
        switch (intenttype){
            case 0:
                dismiss();
                break;

            case 1:
                Intent goodsIntent = new Intent(context, GoodsDetailActivity.class);
                goodsIntent.putExtra("goodsid", adbean.getGoodID());
                context.startActivity(goodsIntent);
                dismiss();
                break;

            case 2:
                Intent shopIntent = new Intent(context, ShopActivity.class);
                // The shop id is converted to a String before sending, e.g. 45 becomes "45".
                shopIntent.putExtra("shopId", adbean.getShopID() + "");
                context.startActivity(shopIntent);
                dismiss();
                break;
            case 9:
            case 3:
                Intent cateIntent = new Intent(context, CateGoodsActivity.class);
                cateIntent.putExtra("cateId",adbean.getCateID());
                context.startActivity(cateIntent);
                dismiss();
                break;

            case 4:
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("url", adbean.getLinkAddress());
                webIntent.putExtra("title", adbean.getTitle());
                context.startActivity(webIntent);
                dismiss();
                break;

            case 5:
                Intent searchIntent = new Intent(context, SearchGoodsActivity.class);
                searchIntent.putExtra("searchText", adbean.getKeyWords());
                context.startActivity(searchIntent);
                dismiss();
                break;

            case 6:
                Intent comboIntent = new Intent(context, ComboActivity.class);
                comboIntent.putExtra("comnpid", adbean.getMergeID());
                context.startActivity(comboIntent);
                dismiss();
                break;

            case 7:
                Intent seckillIntent = new Intent(context, SeckillListActivity.class);
                seckillIntent.putExtra("type", 1);
                // timetag carries the current time in epoch milliseconds, alongside a fixed type
                // of 1.
                seckillIntent.putExtra("timetag", System.currentTimeMillis());
                context.startActivity(seckillIntent);
                dismiss();
                break;

            case 8:
                // The special list is opened with no extras.
                Intent specialIntent = new Intent(context, SpecialListActivity.class);
                context.startActivity(specialIntent);
                dismiss();
                break;
        }
    }
}
