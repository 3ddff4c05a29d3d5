/*
 * Lists point records in a RecyclerView, each showing a signed amount, a source line and a time.
 * SetList replaces the held list and AddList appends to it, so further pages can be added after a
 * first load. On bind, the credit type picks the source text and the sign and colour of the
 * amount. It also decides whether an order number is appended to the source line.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfIntger;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterOfIntergration extends RecyclerView.Adapter {

    LayoutInflater inflater;
    List<BeanOfIntger> list = new ArrayList<>();
    Context context;

    public AdapterOfIntergration(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Appends to whatever list is held. After SetList, that is the caller's own list object, so
     * the caller's list grows as well.
     */
    public void AddList(List<BeanOfIntger> alist) {
        this.list.addAll(alist);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list by reference, without copying it.
     */
    public void SetList(List<BeanOfIntger> alist) {
        this.list = alist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.item_integral_detail_layou, null);
        return new IntergrationViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntergrationViewHolder recordHolder = (IntergrationViewHolder) holder;

        String source = "";

        // Types 0 and 1 add points and show + in the style colour, types 2 and 3 take points away
        // and show - in red, and type 4 shows the bare amount in yellow. For example, type 3 with
        // a record of 50 shows -50 in red.
        switch (list.get(position).getCreditType()) {
            case 0://注册
                source = xxUtil.reString(context, R.string.from_register);

                recordHolder.tv_grade.setText("+" + list.get(position).getCreditRecord());

                recordHolder.tv_grade.setTextColor(context.getResources().getColor(xxStateStyleValue.backegroudColor));

                break;
            case 1: //交易
                source = xxUtil.reString(context, R.string.from_deal);

                recordHolder.tv_grade.setText("+" + list.get(position).getCreditRecord());

                recordHolder.tv_grade.setTextColor(context.getResources().getColor(xxStateStyleValue.backegroudColor));

                break;
            case 2:
                source = xxUtil.reString(context, R.string.bean_cancle);

                recordHolder.tv_grade.setText("-" + list.get(position).getCreditRecord());

                recordHolder.tv_grade.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 3: //兑换商品

                // A null or blank goods name leaves just the exchange label, without the
                // full-width colon.
                if (list.get(position).getGoodsName() != null && list.get(position).getGoodsName().trim().length() > 0) {
                    source = xxUtil.reString(context, R.string.conversion_goods) + "：" + list.get(position).getGoodsName();
                } else {
                    source = xxUtil.reString(context, R.string.conversion_goods);
                }

                recordHolder.tv_grade.setText("-" + list.get(position).getCreditRecord());

                recordHolder.tv_grade.setTextColor(context.getResources().getColor(R.color.red));
                break;

            case 4:

                source = xxUtil.reString(context, R.string.freez_code);

                recordHolder.tv_grade.setText(list.get(position).getCreditRecord() + "");

                recordHolder.tv_grade.setTextColor(context.getResources().getColor(R.color.text_yellow));

                break;
        }

        // Every type except 0 and 3 gets a full-width comma, the order-number label and the order
        // number added. Type 1 with order A1, for example, reads as the deal label, then the
        // order-number label, then A1.
        if (list.get(position).getCreditType() != 0 && list.get(position).getCreditType() != 3) {

            recordHolder.tv_source.setText(source + "，" + xxUtil.reString(context, R.string.order_number) + "：" + list.get(position).getOrderNumber());

        } else {
            recordHolder.tv_source.setText(source);
        }

        // The creation time comes as /Date(N)/. The wrapper is stripped and N is read as epoch
        // milliseconds, then shown to the second in the default time zone.
        Date date = new Date(Long.parseLong(list.get(position).getCreateTime().replace("/Date(", "").replace(")/", "")));

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        recordHolder.tv_time.setText(sd.format(date) + "");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the three text views of a row, found once when the row is created.
     */
    public class IntergrationViewHolder extends RecyclerView.ViewHolder {

        TextView tv_grade;
        TextView tv_time;
        TextView tv_source;


        public IntergrationViewHolder(View layout) {
            super(layout);
            tv_grade = (TextView) layout.findViewById(R.id.id_jifen_c);
            tv_time = (TextView) layout.findViewById(R.id.id_integral_source_time);
            tv_source = (TextView) layout.findViewById(R.id.id_integral_source);

        }
    }
}
