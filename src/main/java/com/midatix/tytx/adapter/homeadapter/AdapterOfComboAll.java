/*
 * Lists combo offers, one row per BeanOfComboAll, and each row builds a child view for every good
 * in its combo. While the children are added, onBindViewHolder adds up price times quantity and
 * discount times quantity across the goods. The first sum is shown as the original cost and the
 * difference between the two sums as the combo price. Tapping a row opens ComboActivity with the
 * constructor's goods ID, which is the same for every row, and that combo's merge ID.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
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
import com.midatix.tytx.activity.ComboActivity;
import com.midatix.tytx.bean.BeanOfCombo;
import com.midatix.tytx.bean.BeanOfComboAll;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.ConfigMain;

import java.math.BigDecimal;
import java.util.List;

public class AdapterOfComboAll extends RecyclerView.Adapter {
    LayoutInflater inflater;
    Context context;
    List<BeanOfComboAll> list;
    String goodsid;

    public AdapterOfComboAll(Context context, List<BeanOfComboAll> list, String goodsid) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.goodsid = goodsid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.combolist_listchild, null);
        return new ComboAllHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ComboAllHolder comboAllHolder = (ComboAllHolder) viewHolder;
        final BeanOfComboAll bean = list.get(i);
        double price = 0;
        double price_market = 0;
        // One child view is added per good, after the views of the combo this holder showed before
        // are removed. The plus icon is hidden on the last one, so plus signs appear only between
        // goods.
        comboAllHolder.ll_goods.removeAllViews();
        for (int j = 0; j < bean.getGoodList().size(); j++) {
            BeanOfCombo comboGoods = bean.getGoodList().get(j);
            // Children are inflated fresh on each bind, so a hidden plus icon never carries over
            // to a good shown later in a reused row.
            View child = inflater.inflate(R.layout.gdetail_comdo_child, null);
            TextView tv_add_price = child.findViewById(R.id.child_money);
            ImageView iv_img = child.findViewById(R.id.dgc_iv_goods);
            TextView tv_goodsname = child.findViewById(R.id.dgc_tv_goodsname);
            LinearLayout ll_price = child.findViewById(R.id.dgc_ll_price);
            ImageView iv_add = child.findViewById(R.id.dgc_iv_add);

            Glide.with(context).load(ConfigMain.imageIp + comboGoods.getGoodsImage()).into(iv_img);
            tv_goodsname.setText(comboGoods.getGoods_Name());

            TextView goodsPrice = child.findViewById(R.id.dgc_tv_price);
            // Each child shows its unit price. The quantity only counts in the totals.
            goodsPrice.setText(comboGoods.getPrice() + "");
            // For A at 10 x 2 with discount 1 and B at 5.5 x 1 with discount 0.5, price becomes
            // 25.5 and price_market becomes 2.5.
            price += comboGoods.getPrice() * comboGoods.getGoods_Number();
            price_market += comboGoods.getGoods_Discount() * comboGoods.getGoods_Number();
            if (j >= bean.getGoodList().size() - 1) {//如果是最后一个不显示加号
                iv_add.setVisibility(View.GONE);
            }
            comboAllHolder.ll_goods.addView(child);
        }
        // Rounded half up to two places, giving the label followed by 25.50 in the example above.
        // new BigDecimal(double) starts from the exact binary value, so a total like 2.675 shows
        // as 2.67.
        comboAllHolder.tv_real.setText(xxUtil.reString(context, R.string.xml_original_cost) + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP));
        // Shows price minus the summed discounts, 25.5 - 2.5 = 23.00 in that example. A combo with
        // no goods shows 0.00 in both fields.
        comboAllHolder.tv_price.setText(new BigDecimal(price - price_market).setScale(2, BigDecimal.ROUND_HALF_UP) + "");

        comboAllHolder.itemView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                Intent intent = new Intent(context, ComboActivity.class);
                intent.putExtra("goodsId",goodsid);
                // The merge ID has "" appended so that it travels as a string extra.
                intent.putExtra("comnpid", bean.getMergeID() + "");
                context.startActivity(intent);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ComboAllHolder extends RecyclerView.ViewHolder {
        ImageView iv_detail;
        TextView tv_price, tv_real;
        LinearLayout ll_goods;

        public ComboAllHolder(@NonNull View itemView) {
            super(itemView);
            iv_detail = itemView.findViewById(R.id.clc_iv_todetail);
            tv_price = itemView.findViewById(R.id.clc_tv_price);
            tv_real = itemView.findViewById(R.id.clc_tv_oprice);
            ll_goods = itemView.findViewById(R.id.clc_ll_goods);
        }
    }
}
