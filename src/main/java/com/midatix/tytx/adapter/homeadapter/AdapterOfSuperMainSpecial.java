/*
 * Binds goods to cells sized to a third of the screen width less margins, with the constructor's
 * type switching between two modes. Type 1 hides the struck-through original price and opens the
 * detail screen by goods ID. Any other type shows that price and opens the detail screen with type
 * 0 and the item's activity ID. In both modes a zero goods ID turns the cell into a placeholder:
 * price and specification are hidden, two extra text views and the overlay image appear, and a tap
 * opens the item's web link instead.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.SGoodsDetailActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.Adensity;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.http.ConfigMain;

import java.util.List;

/**
 * 首页 - 专场
 */
public class AdapterOfSuperMainSpecial extends RecyclerView.Adapter {

    Context context;

    List<BeanOfGoods> goodsList;
    LayoutInflater inflater;
    Long curTimeMil;

    /**
     * Mode flag from the constructor: 1 selects goods-ID navigation with no original price, while
     * 2 or any other value selects activity-ID navigation with the struck-through original price
     * shown.
     */
    int type;

    public AdapterOfSuperMainSpecial(Context context, List<BeanOfGoods> dataArray, int type) {
        this.context = context;
        this.goodsList = dataArray;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    public class SuperMainSpecialHolder extends RecyclerView.ViewHolder {

        ImageView iv_goods,iv_over;
        TextView tv_name,tv_oprice,tv_price,tv_other,tv_over;
        TextView tv_specification;

        public SuperMainSpecialHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_ismg_name);
            tv_specification = itemView.findViewById(R.id.tv_ismg_specification);
            tv_price = itemView.findViewById(R.id.tv_ismg_price);
            iv_goods = itemView.findViewById(R.id.iv_ismg_good);
            tv_oprice = itemView.findViewById(R.id.tv_ismg_oprice);

            iv_over = itemView.findViewById(R.id.iv_mnlist_over);
            tv_over = itemView.findViewById(R.id.tv_ismg_over);
            tv_other = itemView.findViewById(R.id.tv_ismg_toother);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent; onBindViewHolder replaces the item's layout params on every
        // bind, which sets the real width.
        View view = LayoutInflater.from(context).inflate(R.layout.item_super_main_goods, null);
        SuperMainSpecialHolder holder = new SuperMainSpecialHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SuperMainSpecialHolder supermHolder = (SuperMainSpecialHolder) holder;

        Glide.with(context).load(ConfigMain.imageIp + goodsList.get(position).getImage()).into(supermHolder.iv_goods);
        supermHolder.tv_name.setText(goodsList.get(position).getTitle());
        supermHolder.tv_price.setText("¥" + goodsList.get(position).getActivityPrice());
        String utit = xxStateValue.units.get(goodsList.get(position).getUnit());
        // Shows specification, pack count and unit together, e.g. "500g", 12 and a unit mapping to
        // "box" give "500g*12box"; a unit missing from xxStateValue.units prints "null" in its
        // place.
        supermHolder.tv_specification.setText(goodsList.get(position).getSpecifications() + "*" + goodsList.get(position).getSCount() + utit);

        //跳转页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 sends type 1 and the goods ID as a string under "goodsid"; other types
                // send type 0 and the activity ID under the same key. In either mode a zero goods
                // ID falls back to the web link, and an empty link makes the tap do nothing.
                if (type == 1) {
                    if (goodsList.get(position).getGoodsID() != 0) {
                        Intent intent = new Intent(context, SGoodsDetailActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("goodsid", goodsList.get(position).getGoodsID() + "");
                        context.startActivity(intent);
                    } else {
                        if (!goodsList.get(position).getBWlink().equals("")) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", goodsList.get(position).getBWlink());
                            intent.putExtra("title", goodsList.get(position).getTitle());
                            context.startActivity(intent);
                        }
                    }
                } else {
                    if (goodsList.get(position).getGoodsID() != 0) {
                        Intent intent = new Intent(context, SGoodsDetailActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("goodsid", goodsList.get(position).getActivityId());
                        context.startActivity(intent);
                    } else {
                        if (!goodsList.get(position).getBWlink().equals("")) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", goodsList.get(position).getBWlink());
                            intent.putExtra("title", goodsList.get(position).getTitle());
                            context.startActivity(intent);
                        }
                    }
                }
            }

        });

        // Runs before the goods-ID check below, which hides the original price again for items
        // whose goods ID is zero.
        if (type == 1) {
            supermHolder.tv_oprice.setVisibility(View.GONE);
        } else {
            supermHolder.tv_oprice.setVisibility(View.VISIBLE);
            supermHolder.tv_oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            supermHolder.tv_oprice.setText("¥" + goodsList.get(position).getGoodPrice());
        }

        // Real goods restore every view that a placeholder bind may have hidden on this recycled
        // holder, and they show the overlay only when stock is zero or below.
        if (goodsList.get(position).getGoodsID() != 0) {
            if (goodsList.get(position).getCount() <= 0) {
                supermHolder.iv_over.setVisibility(View.VISIBLE);
                Glide.with(context).load(ConfigMain.imageIp + "ServiceStation/2018/8/28/TM.jpg").into(supermHolder.iv_over);
            } else {
                supermHolder.iv_over.setVisibility(View.GONE);
            }
            supermHolder.tv_other.setVisibility(View.GONE);
            supermHolder.tv_over.setVisibility(View.GONE);
            supermHolder.tv_price.setVisibility(View.VISIBLE);
            if (type == 2) {
                supermHolder.tv_oprice.setVisibility(View.VISIBLE);
            }
            supermHolder.tv_specification.setVisibility(View.VISIBLE);
        } else {
            supermHolder.tv_other.setVisibility(View.VISIBLE);
            supermHolder.tv_over.setVisibility(View.VISIBLE);
            supermHolder.tv_oprice.setVisibility(View.GONE);
            supermHolder.tv_price.setVisibility(View.GONE);
            supermHolder.tv_specification.setVisibility(View.GONE);
            supermHolder.iv_over.setVisibility(View.VISIBLE);
            Glide.with(context).load(ConfigMain.imageIp + "ServiceStation/2018/8/28/TM.jpg").into(supermHolder.iv_over);
        }

        //屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // Three cells share the width left after four 15 dp gaps; if dip2px(15) returns 45, a 1080
        // px screen gives (1080 - 180) / 3 = 300 px per cell.
        int itemWidth = (screenWidth - Adensity.dip2px(15) * 4) / 3;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each cell gets a 14 dp left margin; the params are replaced on every bind, so whatever
        // params the inflated layout carried do not survive.
        lp.leftMargin = Adensity.dip2px(14);
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
