/*
 * Lists balance movements in a RecyclerView, one row per BeanOfMoenyDetail. AddList appends
 * entries and SetList swaps in a new list. onBindViewHolder turns each entry's wrapped epoch
 * timestamp into a date-time string, rounds the amount to two decimal places and colours it by
 * sign.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfMoenyDetail;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoneyDetailAdapter extends RecyclerView.Adapter {
    List<BeanOfMoenyDetail> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    public MoneyDetailAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view =  inflater.inflate(R.layout.item_money_detail_layou, null);
        return new MoneyDetailViewHolder(view);
    }
    public void AddList(List<BeanOfMoenyDetail> alist)
    {
        list.addAll(alist);
        notifyDataSetChanged();
    }

    public void SetList(List<BeanOfMoenyDetail> alist)
    {
        // Keeps the caller's list object itself, so later AddList calls add into it.
        list = alist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MoneyDetailViewHolder holder = (MoneyDetailViewHolder)viewHolder;
        holder.tv_ordernum.setText( list.get(i).getStreamDescription());
        holder.tv_balance.setText(xxUtil.reString(context,R.string.balance)+list.get(i).getAfterBalance());
        // Unwraps "/Date(millis)/" to bare digits; parseLong throws NumberFormatException if other
        // characters remain.
        String orderTime = list.get(i).getStreamDate().replace("/Date(", "").replace(")/", "");
        Date date = new Date(Long.parseLong(orderTime));
        // Formats in the device's default time zone, so the same millisecond value can show
        // different clock times on devices in different zones.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.tv_time.setText(dateFormat.format(date));
        // The amount string is parsed exactly and rounded half-down to two places: "12.345" shows
        // 12.34, "12.346" shows 12.35 and "5" shows 5.00. A non-numeric string throws
        // NumberFormatException.
        holder.tv_ecpenditure.setText(""+new BigDecimal(list.get(i).getStreamAmount()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        // The sign is read from the raw string: any "-" marks spending and turns the text red, and
        // every other amount uses the colour from xxStateStyleValue.
        if (list.get(i).getStreamAmount().contains("-"))//判断支出收入
        {
            holder.tv_ecpenditure.setTextColor(context.getResources().getColor(R.color.red));
        }
        else
        {
            holder.tv_ecpenditure.setTextColor(context.getResources().getColor(xxStateStyleValue.backegroudColor));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MoneyDetailViewHolder extends RecyclerView.ViewHolder{
        TextView tv_ordernum,tv_time,tv_ecpenditure,tv_balance;
        public MoneyDetailViewHolder(View itemView) {
            super(itemView);
            tv_balance = (TextView)itemView.findViewById(R.id.id_now);
            tv_ordernum = (TextView)itemView.findViewById(R.id.id_name);
            tv_time = (TextView)itemView.findViewById(R.id.id_time);
            tv_ecpenditure = (TextView)itemView.findViewById(R.id.id_overM);
        }
    }
}
