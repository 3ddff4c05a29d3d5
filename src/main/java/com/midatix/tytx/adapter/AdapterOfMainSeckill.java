/*
 * Shows flash-sale goods in tiles that are each a third of the screen wide. For each item it
 * parses the begin time and measures it in seconds against one reference time captured at
 * construction. It hides the countdown and price, shows an overlay and replaces the title once the
 * sale started more than an hour ago, and shows the overlay alone when the stock count is zero or
 * less. Tapping a tile opens the goods detail screen when the item has a goods id, or a web page
 * when it has a non-empty link. The computed seconds are left on each item view as its tag.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.SGoodsDetailActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.ConfigMain;

import java.util.ArrayList;
import java.util.List;

public class AdapterOfMainSeckill extends RecyclerView.Adapter{
    Context context;
    List<BeanOfGoods> goodsList;
    LayoutInflater inflater;
    /**
     * This is the reference time in milliseconds and is fixed when the adapter is built. Every
     * bind measures against it rather than the device clock, so the results only change when a new
     * adapter is created.
     */
    long curTimeMil;

    List<Handler> handlerlist=new ArrayList<>();

    /**
     * Returns the list object itself, so callers that add or remove handlers change the adapter's
     * own list.
     */
    public List<Handler> reHandlerList(){
        return handlerlist;
    }
    public AdapterOfMainSeckill(Context context, List<BeanOfGoods> dataArray, long curTimeMil){
        this.context=context;
        this.goodsList=dataArray;
        this.inflater=LayoutInflater.from(context);
        this.curTimeMil=curTimeMil;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root layout parameters from the XML are
        // dropped.
        View view = inflater.inflate(R.layout.main_item_goods,null);
        return new skallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final skallViewHolder skillHolder = (skallViewHolder) holder;
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        // The width is a third of the screen minus 5 px; for example, 1080 px gives 355 px.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(dm.widthPixels/3-5, LinearLayout.LayoutParams.WRAP_CONTENT);
        skillHolder.ll_logo.setLayoutParams(params);

        Log.e(xxUtil.reString(context, R.string.get_time), goodsList.get(position).getBeginTime());
        // The server sends the time as "/Date(ms)/", so stripping both wrappers leaves the
        // milliseconds, for example "/Date(5000)/" becomes 5000. Long.valueOf throws
        // NumberFormatException if anything other than digits and a sign remains, such as an
        // offset suffix.
        long beforeTime=Long.valueOf(goodsList.get(position).getBeginTime().replace("/Date(","").replace(")/",""));
        // This is the number of seconds until the start, negative once the start has passed, and
        // the integer division truncates toward zero. For example, a begin time of 10,000,000 ms
        // against a reference of 13,700,000 ms gives -3700.
        Long time=(beforeTime-curTimeMil)/1000;

        Glide.with(context).load(ConfigMain.imageIp+goodsList.get(position).getImage()).into(skillHolder.iv_goods);
        skillHolder.tv_goods.setText(goodsList.get(position).getTitle());
        skillHolder.tv_price.setText("¥"+goodsList.get(position).getActivityPrice());
        skillHolder.iv_logo.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_skill_left));
        // The sale counts as ended when more than 3600 seconds have passed since its start. With
        // -3700, the sum is -100, so this branch runs; with -3500, it would still show as live.
        if(time+60*60<0){//秒杀活动已经结束
            skillHolder.ll_time.setVisibility(View.GONE);
            skillHolder.rl_price.setVisibility(View.GONE);
            skillHolder.iv_over.setVisibility(View.VISIBLE);
            // In the ended state the title text is overwritten by the "finished" string, so the
            // real title is not shown.
            skillHolder.tv_goods.setText(xxUtil.reString(context, R.string.comm_been_finish));
            Glide.with(context).load(ConfigMain.imageIp+"ServiceStation/2018/8/28/TM.jpg").into(skillHolder.iv_over);
        }else {
            skillHolder.ll_time.setVisibility(View.VISIBLE);
            skillHolder.rl_price.setVisibility(View.VISIBLE);
            // Sold-out items keep their countdown and price visible and only gain the overlay; the
            // else branch hides it again for recycled holders.
            if(goodsList.get(position).getCount()<=0){//商品缺货
                skillHolder.iv_over.setVisibility(View.VISIBLE);
                Glide.with(context).load(ConfigMain.imageIp+"ServiceStation/2018/8/28/TM.jpg").into(skillHolder.iv_over);
            }else {
                skillHolder.iv_over.setVisibility(View.GONE);
            }
        }
        skillHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is given the activity id, not the goods id; the goods id only
                // decides which branch is taken.
                if(goodsList.get(position).getGoodsID()!=0){
                    Intent intent=new Intent(context, SGoodsDetailActivity.class);
                    intent.putExtra("type",0);
                    intent.putExtra("goodsid",goodsList.get(position).getActivityId());
                    context.startActivity(intent);
                }else {
                    // When there is no goods id and the link is empty, the tap does nothing.
                    if(!goodsList.get(position).getBWlink().equals("")){
                        Intent webIntent=new Intent(context,WebActivity.class);
                        webIntent.putExtra("url",goodsList.get(position).getBWlink());
                        webIntent.putExtra("title",goodsList.get(position).getTitle());
                        context.startActivity(webIntent);
                    }
                }
            }
        });
        // The tag is a Long holding the seconds until the start, so readers must cast it to Long.
        skillHolder.itemView.setTag(time);

    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    public class skallViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_goods;
        TextView tv_goods;
        TextView tv_price;
        TextView tv_specification;
        ImageView iv_add;
        ImageView iv_logo;
        ImageView iv_over;

        LinearLayout ll_time;
        LinearLayout ll_logo;
        RelativeLayout rl_price;

        public skallViewHolder(View itemView) {
            super(itemView);
            iv_goods=(ImageView)itemView.findViewById(R.id.iv_mnlist_good);
            ll_time=(LinearLayout)itemView.findViewById(R.id.id_des_time);
            ll_logo=(LinearLayout)itemView.findViewById(R.id.ll_mig_logo);
            tv_goods=(TextView)itemView.findViewById(R.id.tv_mnlist_good);
            tv_price=(TextView)itemView.findViewById(R.id.tv_mnlist_price);
            tv_specification=(TextView)itemView.findViewById(R.id.tv_mnlist_specification);
            iv_add=(ImageView)itemView.findViewById(R.id.iv_mnlist_add);
            iv_logo=(ImageView)itemView.findViewById(R.id.iv_mig_logo);
            iv_over=(ImageView)itemView.findViewById(R.id.iv_mnlist_over);
            rl_price=(RelativeLayout)itemView.findViewById(R.id.rl_seckill_price);
        }
    }
}
