/*
 * Binds a list of goods to home-page special-event cells in a RecyclerView. Each bound cell gets
 * its image, title, activity price and a unit text. It then shows either the price or an overlay
 * image, chosen from the item's end time against the time given to the constructor, its goods ID
 * and its stock count. The goods ID also decides where a tap goes: a nonzero ID opens the goods
 * detail screen, and a zero ID opens the item's web link. The constructor keeps the caller's list
 * itself, so changes to that list show only after the caller notifies the adapter.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.SGoodsDetailActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.ConfigMain;

import java.util.List;

/**
 * 首页 - 专场
 */
public class AdapterOfMainSpecial extends RecyclerView.Adapter {

    Context context;

    List<BeanOfGoods> goodsList;
    LayoutInflater inflater;

    /**
     * Reference time in milliseconds that every item's end time is compared against; it is only
     * set in the constructor, so cells bound later still compare against that same instant.
     */
    Long curTimeMil;

    public AdapterOfMainSpecial(Context context, List<BeanOfGoods> dataArray, Long curTimeMil) {
        this.context = context;
        this.goodsList = dataArray;
        this.inflater = LayoutInflater.from(context);

        this.curTimeMil = curTimeMil;
    }

    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_add;
        ImageView iv_goods;
        ImageView iv_logo;
        LinearLayout ll_logo;

        TextView tv_goods;

        ImageView iv_over;
        TextView tv_price;
        TextView tv_specification;

        RelativeLayout rl_price;


        public SpecialViewHolder(View itemView) {
            super(itemView);
            iv_add = itemView.findViewById(R.id.iv_mnlist_add);
            iv_goods = itemView.findViewById(R.id.iv_mnlist_good);
            iv_logo = itemView.findViewById(R.id.iv_mig_logo);
            ll_logo = itemView.findViewById(R.id.ll_mig_logo);
            tv_goods = itemView.findViewById(R.id.tv_mnlist_good);

            iv_over = itemView.findViewById(R.id.iv_mnlist_over);

            tv_price = itemView.findViewById(R.id.tv_mnlist_price);
            tv_specification = itemView.findViewById(R.id.tv_mnlist_specification);
            rl_price = itemView.findViewById(R.id.rl_seckill_price);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent view; onBindViewHolder sets the logo strip's width itself on
        // each bind.
        View view = inflater.inflate(R.layout.main_item_goods, null);
        RecyclerView.ViewHolder holder = new SpecialViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SpecialViewHolder specialViewHolder = (SpecialViewHolder) holder;
        //屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // The logo strip takes a third of the screen width less 2 px, e.g. a 1080 px wide screen
        // gives 1080 / 3 - 2 = 358 px; integer division drops any remainder.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 3 - 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        specialViewHolder.ll_logo.setLayoutParams(lp);

        // The item's image path is appended to ConfigMain.imageIp to form the URL Glide loads.
        Glide.with(context).load(ConfigMain.imageIp + goodsList.get(position).getImage()).into(specialViewHolder.iv_goods);
        specialViewHolder.tv_goods.setText(goodsList.get(position).getTitle());
        specialViewHolder.tv_price.setText("¥" + goodsList.get(position).getActivityPrice());


        // A zero goods ID shows the item's own specification text; otherwise the unit code is
        // looked up in xxStateValue.units, e.g. a unit that maps to "box" shows "/box", and a
        // missing entry prints "/null" through string concatenation.
        if (goodsList.get(position).getGoodsID() == 0) {
            specialViewHolder.tv_specification.setText("/" + goodsList.get(position).getSpecifications());
        } else {
            String utit = xxStateValue.units.get(goodsList.get(position).getUnit());
            specialViewHolder.tv_specification.setText("/" + utit);
        }
        specialViewHolder.iv_logo.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_specail_left));

        // The end time arrives wrapped as "/Date(<ms>)/", and stripping both ends leaves the
        // millisecond count, e.g. "/Date(5000)/" becomes 5000; any other text left over, such as
        // an offset suffix, makes Long.valueOf throw NumberFormatException.
        long endTime = Long.valueOf(goodsList.get(position).getEndTime().replace("/Date(", "").replace(")/", ""));

        // The checks run in order, so an ended sale gets the overlay and the sale-finished title
        // even when its goods ID is zero or stock remains; a zero goods ID comes next, then zero
        // stock, and only an item passing all three shows its price with the overlay hidden.
        if (endTime - curTimeMil < 0) {
            specialViewHolder.rl_price.setVisibility(View.GONE);
            specialViewHolder.iv_over.setVisibility(View.VISIBLE);
            specialViewHolder.tv_goods.setText(xxUtil.reString(context, R.string.sale_finish));
            Glide.with(context).load(ConfigMain.imageIp + "ServiceStation/2018/8/28/TM.jpg").into(specialViewHolder.iv_over);
        } else if (goodsList.get(position).getGoodsID() == 0) {
            specialViewHolder.rl_price.setVisibility(View.GONE);
            specialViewHolder.iv_over.setVisibility(View.VISIBLE);

            Glide.with(context).load(ConfigMain.imageIp + "ServiceStation/2018/8/28/TM.jpg").into(specialViewHolder.iv_over);
        } else if (goodsList.get(position).getCount() == 0) {
            specialViewHolder.iv_over.setVisibility(View.VISIBLE);
            Glide.with(context).load(ConfigMain.imageIp + "ServiceStation/2018/8/28/TM.jpg").into(specialViewHolder.iv_over);
        } else {
            specialViewHolder.rl_price.setVisibility(View.VISIBLE);
            specialViewHolder.iv_over.setVisibility(View.GONE);
        }

        // The handler fetches the item by the position captured at bind time, reading the list
        // when the tap happens.
        specialViewHolder.itemView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View view) {
                // A nonzero goods ID opens the detail screen with type 1 and the ID sent as a
                // string; a zero ID opens the item's web link with its title as the page title,
                // and an empty link makes the tap do nothing.
                if (goodsList.get(position).getGoodsID() != 0) {
                    Intent intent = new Intent(context, SGoodsDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("goodsid", goodsList.get(position).getGoodsID() + "");
                    context.startActivity(intent);
                } else {
                    if(!goodsList.get(position).getBWlink().equals("")) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url",goodsList.get(position).getBWlink());
                        intent.putExtra("title",goodsList.get(position).getTitle());
                        context.startActivity(intent);
                    }
                }
            }
        }));

    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
