/*
 * Renders each shop in the shared selected-cart list as a card on the order confirmation screen.
 * On every bind, the card's goods rows and time chips are removed and rebuilt from the BeanOfCart.
 * The item count and the sum of price times count are totalled and shown with two decimals. When
 * the shop's timeState is non-zero, one chip is built for each mandatory time and the one whose ID
 * equals mandatoryNum is highlighted. Tapping a different chip moves the highlight and writes the
 * chosen ID back into the shared bean, so the choice outlives recycling and rebinding.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.comm.Adensity;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.ConfigMain;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 适配器--订单确认页面商品-ADAPTER
 */

public class AdapterOfOrderMakesureGoods extends RecyclerView.Adapter {

    LayoutInflater inflater;
    Context context;
    /**
     * This holds the list object referenced by xxStateValue.selCartMap when the adapter is
     * created. If the static field is later pointed at a new list, this adapter keeps showing the
     * old one.
     */
    List<BeanOfCart> datalist= xxStateValue.selCartMap;//选中购物车商品集合

    public AdapterOfOrderMakesureGoods(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_ordersure_shop, null);
        OrderSureShopHolder orderSureHodler = new OrderSureShopHolder(view);
        return orderSureHodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderSureShopHolder hol=(OrderSureShopHolder)holder;
        final BeanOfCart bean=datalist.get(position);
        hol.tv_name.setText(bean.getShopName());
        double totalPrice=0;
        int num=0;

        // Holders are recycled, so the previous shop's goods rows must be cleared or they would
        // pile up under the new ones.
        hol.ll_goods.removeAllViews();
        for (BeanOfGoodsInCart goods:bean.getGl()) {
            View v_goods=inflater.inflate(R.layout.item_ordersure_goods,null);
            TextView gname=(TextView)v_goods.findViewById(R.id.id_goods_name);
            TextView gprice=(TextView) v_goods.findViewById(R.id.id_goods_price);
            TextView gnum=(TextView)v_goods.findViewById(R.id.id_goods_num);
            ImageView iv_goods=(ImageView)v_goods.findViewById(R.id.id_item_good_img);
            Glide.with(context).load(ConfigMain.imageIp+goods.getImage()).into(iv_goods);
            gname.setText(goods.getGoodsName());
            gprice.setText(context.getResources().getString(R.string.m_loge) + goods.getGoodsPrice());
            gnum.setText("x" + goods.getCount());
            // The price is a string parsed with Double.valueOf, which throws NumberFormatException
            // if it is not numeric. For example, "2.50" x3 and "1.10" x2 sum to about 9.7 and give
            // a count of 5.
            totalPrice= totalPrice+Double.valueOf(goods.getGoodsPrice())*goods.getCount();
            num=num+ goods.getCount();
            hol.ll_goods.addView(v_goods);
        }
        hol.tv_num.setText(xxUtil.reString(context, R.string.total)+num+xxUtil.reString(context, R.string.piece_goods));
        // new BigDecimal(double) keeps the exact binary value, which setScale then rounds to two
        // places; a sum of 9.700000000000001 is shown as 9.70.
        hol.tv_price.setText(xxUtil.reString(context, R.string.m_loge)+new BigDecimal(totalPrice).setScale(2, RoundingMode.HALF_DOWN));

        WindowManager wm = (WindowManager) context .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        // Chips are rebuilt on every bind, so the old ones are removed first for the same
        // recycling reason as the goods rows.
        hol.ll_time.removeAllViews();
                // Any non-zero timeState shows the chip row; 0 hides the whole time section.
                if(bean.getTimeState()!=0){
                    hol.ll_time_all.setVisibility(View.VISIBLE);
                    for (final BeanOfCart.mandatoryModel  mts : bean.getMandatoryTimes()) {
                        final TextView tv_item_time=new TextView(context);
                        // Each chip is a quarter of the screen width minus 20 px and 33dp tall,
                        // with a 15 px left margin; a 1080 px screen gives 250 px chips.
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width/4-20,Adensity.dip2px(33));
                        params.leftMargin=15;
                        tv_item_time.setLayoutParams(params);
                        tv_item_time.setText(mts.getContent());
                        tv_item_time.setPadding(10,10,10,10);
                        tv_item_time.setGravity(Gravity.CENTER);
                        tv_item_time.setTextColor(context.getResources().getColor(R.color.text_back));
                        tv_item_time.setBackgroundColor(context.getResources().getColor(R.color.white));
                        // The chip already chosen for this shop is drawn selected again.
                        if(mts.getID()==bean.getMandatoryNum()){
                            tv_item_time.setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
                            tv_item_time.setBackground(context.getResources().getDrawable(xxStateStyleValue.icTimeChoose));
                        }
                        // The ID is stored as an Integer tag, because both the click handler and
                        // the deselect loop compare tags against mandatoryNum.
                        tv_item_time.setTag(mts.getID());
                        tv_item_time.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
                            @Override
                            public void xxClick(View v) {
                                int item_time= (int) tv_item_time.getTag();
                                // Tapping the chip that is already selected changes nothing.
                                if(item_time==bean.getMandatoryNum()){
                                    //do nothings.
                                }else {
                                    // This finds the previously selected chip by its tag and
                                    // restores the default colours. The cast assumes every child
                                    // of ll_time is one of the TextViews added here, and the loop
                                    // stops at the first match.
                                    for (int i=0;i<hol.ll_time.getChildCount();i++) {
                                        TextView tv= (TextView) hol.ll_time.getChildAt(i);
                                        if((int)tv.getTag()==bean.getMandatoryNum()){
                                            tv.setTextColor(context.getResources().getColor(R.color.text_back));
                                            tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                                            break;
                                        }
                                    }

                                    // Storing the choice on the shared bean means a later bind
                                    // highlights this chip, since it is compared with mandatoryNum
                                    // when it is drawn.
                                    bean.setMandatoryNum(item_time);
                                    tv_item_time.setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
                                    tv_item_time.setBackground(context.getResources().getDrawable(xxStateStyleValue.icTimeChoose));
                                }
                            }
                        }));
                        hol.ll_time.addView(tv_item_time);
                    }
                }else {
                    hol.ll_time_all.setVisibility(View.GONE);
                }



        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Because the row was inflated without a parent, the width is forced to MATCH_PARENT here.
        hol.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public class OrderSureShopHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView tv_num;
        TextView tv_price;
        EditText rt_remark;
        LinearLayout ll_goods;
        LinearLayout ll_time;
        LinearLayout ll_time_all;

        public OrderSureShopHolder(View itemView) {
            super(itemView);
            tv_name=(TextView)itemView.findViewById(R.id.id_goods_comp);
            tv_num=(TextView)itemView.findViewById(R.id.id_goods_total);
            tv_price=(TextView)itemView.findViewById(R.id.id_goods_price);
            ll_goods=(LinearLayout)itemView.findViewById(R.id.ll_ordersure_goods);
            rt_remark=(EditText) itemView.findViewById(R.id.id_remark);
            ll_time=(LinearLayout)itemView.findViewById(R.id.ll_ordersure_times);
            ll_time_all=(LinearLayout)itemView.findViewById(R.id.ll_ordersure_timeall);
        }
    }
}
