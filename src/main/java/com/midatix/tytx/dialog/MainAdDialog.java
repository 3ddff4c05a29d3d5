/*
 * Shows an advertisement popup with an image that Glide loads from the ad bean, plus a countdown
 * label that closes the popup on its own. The constructor builds the view straight away. A
 * java.util.Timer then ticks every second on a background thread and posts each remaining count to
 * a Handler, which updates the label or dismisses the dialog. Tapping the image goes through
 * ADintent, which opens the screen that matches the ad type and then closes the dialog. Tapping
 * the close icon only dismisses it, and the overridden dismiss cancels the timer.
 */
package com.midatix.tytx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.Timer;
import java.util.TimerTask;

public class MainAdDialog extends Dialog implements View.OnClickListener {


    public ImageView iv_ad;
    public ImageView iv_close;
    public TextView tv_time;

    Context context;

    ADOfBean adbean;

    String dt = null;
    int dateFlag = 0;
    Timer timer;


    /**
     * adbean must be non-null and is assigned before setdialog, because setdialog reads its image
     * at once and its type later, on tap.
     */
    public MainAdDialog(Context context, ADOfBean adbean) {
        super(context, R.style.selectorDialog);
        this.context = context;
        setData();
        this.adbean = adbean;
        setdialog();
    }

    private void setData() {
    }

    public  void setdialog() {
        View view = LayoutInflater.from(context).inflate( R.layout.fad_dailog_layout, null);
        iv_ad = view.findViewById(R.id.fad_iv_ad);
        iv_close = view.findViewById(R.id.fad_iv_close);
        tv_time = view.findViewById(R.id.fad_tv_time);
        // Clears any bitmap before the asynchronous Glide load. If the URL is null or blank, no
        // load starts and the image stays empty.
        iv_ad.setImageBitmap(null);
        String imgStr = adbean.getAdImg();

        if(imgStr!=null && imgStr.trim().length()>0){
            Glide.with(context)
                    .load(imgStr)
                    .into(iv_ad);
        }

        iv_close.setOnClickListener(this);
        iv_ad.setOnClickListener(this);

        // Counts down from 7 once per second; a negative value closes the dialog
        TimerTask timerTask = new TimerTask() {
            // Starts at 8 because run decrements before it sends. The first tick (delay 0) sends
            // 7, the eighth, about seven seconds later, sends 0, and the ninth sends -1, which
            // closes the dialog.
            int time = 8;
            @Override
            public void run() {
                time--;
                Message msg = new Message();
                msg.what=time;
                // run executes on the Timer thread, so the count is posted to handler instead of
                // touching tv_time directly. handler is already set, because field initializers
                // run before the constructor body calls setdialog.
                handler.sendMessage(msg);
            }
        };
       timer = new Timer();
        // Delay 0 and period 1000 ms mean the countdown starts at construction, not when the
        // dialog is shown.
        timer.schedule(timerTask,0,1000);
        super.setContentView(view);
    }

    /**
     * A Handler created without a Looper argument binds to the thread that constructs the dialog,
     * and that thread receives the timer's messages.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counts from 7 down to 0 are shown with an "s" suffix, e.g. "3s". The first negative
            // count closes the dialog.
            if(msg.what>=0){
                tv_time.setText(String.valueOf(msg.what)+"s");
            }else {
                dismiss();
            }
        }
    };

    @Override
    public void dismiss() {
        // Stops further ticks after any close, whether by the close icon, an ad tap or the
        // countdown itself. Timer.cancel may be called more than once without harm.
        timer.cancel();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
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
        // Each known type starts its activity with that type's extras and then dismisses. Types 3
        // and 9 share the category screen, and type 0 only dismisses. Any other value matches no
        // case, so nothing opens and the dialog stays up until the countdown ends.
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
                // The shop id is sent as a String, e.g. 12 becomes "12". The other ids are sent as
                // the bean returns them.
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
                // The seckill list is opened with a fixed type of 1 and the current epoch
                // milliseconds as timetag.
                seckillIntent.putExtra("timetag", System.currentTimeMillis());
                context.startActivity(seckillIntent);
                dismiss();
                break;

            case 8:
                Intent specialIntent = new Intent(context, SpecialListActivity.class);
                context.startActivity(specialIntent);
                dismiss();
                break;
        }
    }
}
