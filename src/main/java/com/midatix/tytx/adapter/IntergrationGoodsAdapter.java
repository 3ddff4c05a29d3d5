/*
 * Shows credit-exchange goods in a RecyclerView and decides, for each row, whether its exchange
 * button is live. AddList appends goods along with a server timestamp that becomes nowTime.
 * onBindViewHolder compares that time with each item's begin and end times, then checks its stock,
 * to pick one of four button states. Only the in-progress, in-stock state gets a click handler,
 * which opens IngegralOrderMakeSureActivity with the item packed into a Bundle.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.IngegralOrderMakeSureActivity;
import com.midatix.tytx.bean.BeanOfCreditGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.ConfigMain;

import java.util.ArrayList;
import java.util.List;

/***
 *
 * 积分兑换商品列表
 * */
public class IntergrationGoodsAdapter extends RecyclerView.Adapter {
    List<BeanOfCreditGoods> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    /**
     * Reference time for every begin/end comparison in onBindViewHolder; only AddList sets it, and
     * SetList leaves it unchanged.
     */
    Long nowTime = new Long(0);//当前时间（毫秒）
    public IntergrationGoodsAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Strips the "/Date(" and ")/" wrapper so the digits parse as epoch milliseconds, e.g.
     * "/Date(1500000000000)/" gives 1500000000000; parseLong throws NumberFormatException if
     * anything else remains. Items are appended to what is already shown.
     */
    public void AddList(List<BeanOfCreditGoods> alist,String data)//data的格式 /Date(毫秒数)/
    {
        list.addAll(alist);
        nowTime = Long.parseLong(data.replace("/Date(","").replace(")/",""));
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later AddList calls add into that same list.
     */
    public void SetList(List<BeanOfCreditGoods> alist)
    {
        list = alist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view =  inflater.inflate(R.layout.item_integral_goods_layout, null);
        return  new IntergrationGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only creates IntergrationGoodsViewHolder.
        IntergrationGoodsViewHolder holder = (IntergrationGoodsViewHolder)viewHolder;
        holder.tv_num.setText(xxUtil.reString(context,R.string.also)+list.get(i).getCreditStock());
        holder.tv_name.setText(list.get(i).getCreditGoodTitle());
        Glide.with(context).load(ConfigMain.imageIp+list.get(i).getGoodImage()).into(holder.iv_goods);
        // Casting to int drops any fractional part of the price, e.g. 99.9 shows as 99.
        holder.tv_intergration.setText(""+(int)list.get(i).getCreditPrice());
        // 未开始不能兑换，进行中可以兑换，库存为0不能兑换，已结束不能兑换
        String beginTime = list.get(i).getBeginTime().replace("/Date(","").replace(")/","");
        String endTime = list.get(i).getEndTime().replace("/Date(","").replace(")/","");
        // The checks run end first, then begin, then stock. Both bounds are inclusive: nowTime
        // equal to endTime fails this test, and nowTime equal to beginTime fails the next, so
        // either case lands in the in-progress branch.
        if(nowTime>Long.parseLong(endTime))
        {
            holder.btn_exchange.setText(xxUtil.reString(context,R.string.comm_been_finish));
            holder.btn_exchange.setClickable(false);
            holder.btn_exchange.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.btn_exchange.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));
            holder.btn_exchange.setBackgroundResource(R.drawable.bg_side_gray_conners_5);
        }
        else if(nowTime<Long.parseLong(beginTime))
        {
            holder.btn_exchange.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.btn_exchange.setText(xxUtil.reString(context,R.string.unstart));
            holder.btn_exchange.setClickable(false);
            holder.btn_exchange.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));
            holder.btn_exchange.setBackgroundResource(R.drawable.bg_side_gray_conners_5);
        }
        else
        {
            // Within the exchange window, a stock of zero or below shows the exchanged-out label
            // and leaves the button unclickable.
            if (list.get(i).getCreditStock() <= 0) {
                holder.btn_exchange.setClickable(false);
                holder.btn_exchange.setBackground(context.getResources().getDrawable(R.drawable.bg_side_gray_conners_5));
                holder.btn_exchange.setText(xxUtil.reString(context,R.string.xml_exchange_finish));
                holder.btn_exchange.setTextColor(context.getResources().getColor(R.color.text_shallow_gray));
            }
            else {
                holder.btn_exchange.setClickable(true);
                holder.btn_exchange.setBackground(context.getResources().getDrawable(R.drawable.bg_solid_red_coners_10));
                holder.btn_exchange.setText(xxUtil.reString(context,R.string.promptly_conversion));
                holder.btn_exchange.setTextColor(context.getResources().getColor(R.color.white));
                // The listener calls list.get(i) when the button is clicked, not when the row is
                // bound, so it reads whatever the list holds at that position at that moment.
                holder.btn_exchange.setOnClickListener(new xxBaseOnClick("",new xxBaseOnClick.xxClickBack() {
                    @Override
                    public void xxClick(View v) {
                        Intent intent = new Intent(context, IngegralOrderMakeSureActivity.class);
                        Bundle bundle = new Bundle();
                        // The item is stored under "goodsObj" inside a Bundle, and that Bundle is
                        // stored under "goodsBdl", so both keys are needed to read it back.
                        bundle.putSerializable("goodsObj", list.get(i));
                        intent.putExtra("goodsBdl",bundle);
                        context.startActivity(intent);
                    }
                }));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per holder so each bind reuses them.
     */
    public class IntergrationGoodsViewHolder extends RecyclerView.ViewHolder{
        TextView tv_intergration,tv_name,tv_num;
        ImageView iv_goods;
        Button btn_exchange,btn_finish;
        public IntergrationGoodsViewHolder(View itemView) {
            super(itemView);
            tv_intergration = (TextView)itemView.findViewById(R.id.id_how_integral);
            tv_name = (TextView)itemView.findViewById(R.id.id_goods_name);
            tv_num = (TextView)itemView.findViewById(R.id.id_allowance_num);
            iv_goods = (ImageView)itemView.findViewById(R.id.id_item_good_img);
            btn_exchange = (Button)itemView.findViewById(R.id.id_exchange);
        }
    }

}
