/*
 * Shows a category's goods as RecyclerView rows and lets the user change each item's cart quantity
 * in place. Cart state lives in the shared map xxStateValue.carGoods, keyed by the goods ID as a
 * string, and in the running BigDecimal xxStateValue.carTotal. Plus, minus and a typed number each
 * send a server request; only when the result is 1 does the callback update the row, the map entry
 * and, through ChangeCarTotal, the total, which is then posted on EventBus. A CarChangeEven whose
 * type is not 2 rebinds every row from carGoods.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.EvenBean.CarChangeEven;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfAddCar;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdapterOfCateGoods extends RecyclerView.Adapter {
    /**
     * Rows in display order; addDate appends and ClearList empties it, and each calls
     * notifyDataSetChanged so every row is rebound.
     */
    ArrayList<BeanOfGoods> datalist = new ArrayList<>();
    Context context;


    public AdapterOfCateGoods(Context context) {
        this.context = context;
    }

    public void ClearList() {
        datalist.clear();
        notifyDataSetChanged();
    }

    public void addDate(ArrayList<BeanOfGoods> data) {
        datalist.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root's layout params may be missing, which is why
        // onBindViewHolder creates them when getLayoutParams returns null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_goods_layout, null, false);
        return new CateGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // These values are captured as final so the click listeners and HTTP callbacks below,
        // which run after binding, can read them.
        final BeanOfGoods goods = datalist.get(i);
        final int goodsStock = goods.getCount();
        final int minBuyCount = goods.getMinBuyCount();
        final CateGoodsViewHolder holder = (CateGoodsViewHolder) viewHolder;
        holder.goodsName.setText(goods.getHeadline());
        holder.shopName.setText(goods.getShopName());
        holder.goodsStock.setText(xxUtil.reString(context, R.string.inventory) + "：" + goods.getCount());
        holder.buyLimit.setText(xxUtil.reString(context, R.string.min_delivery_amount) + "：" + goods.getMinBuyCount());
        holder.addImg.setImageResource(xxStateStyleValue.icAdd);
        holder.desImg.setImageResource(xxStateStyleValue.icDes);
        // Both buttons carry the goods ID as their tag.
        holder.addImg.setTag(goods.getGoodsID());
        holder.desImg.setTag(goods.getGoodsID());
        // The strike-through flag is set on every bind, but the original price only shows when
        // there is an activity price.
        holder.realPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线

        // An activity price of 0 means no activity: the normal price shows, with the price_getup
        // suffix unless priceType is 1, and the original price is INVISIBLE so its space in the
        // layout is kept.
        if (goods.getActivityPrice() == 0) {
            if (goods.getPriceType() == 1) {
                holder.goodsPrice.setText(context.getResources().getString(R.string.m_loge) + goods.getGoodPrice());

            } else {
                holder.goodsPrice.setText(context.getResources().getString(R.string.m_loge) + goods.getGoodPrice() +
                        context.getResources().getString(R.string.price_getup));
            }
            holder.realPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.realPrice.setVisibility(View.VISIBLE);
            holder.goodsPrice.setText(context.getResources().getString(R.string.m_loge) + goods.getActivityPrice());
            holder.realPrice.setText(context.getResources().getString(R.string.m_loge) + goods.getGoodPrice());
        }

        Glide.with(context).load(ConfigMain.imageIp + goods.getImage()).into(holder.goodsImg);
        // With no cart entry for this goods, only the plus button shows; the minus button and
        // count appear once the item is in carGoods.
        if (xxStateValue.carGoods.get("" + goods.getGoodsID()) == null) {
            holder.desImg.setVisibility(View.GONE);
            holder.buyNum.setVisibility(View.GONE);
        } else {
            holder.desImg.setVisibility(View.VISIBLE);
            holder.buyNum.setVisibility(View.VISIBLE);
            holder.buyNum.setText("" + xxStateValue.carGoods.get("" + goods.getGoodsID()).getCount());
        }
        holder.buyNum.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // Tapping the count opens a dialog where a quantity can be typed in; the code
                // after confirm clamps it between the minimum buy count and the stock.
                NumberSelectDialog numberSelectDialog = new NumberSelectDialog(context, new NumberSelectDialog.numberDialogCallBack() {
                    @Override
                    public void sureCallBack(String num) {
                        final int theNum = Integer.parseInt(num);
                        // A goods with no cart entry counts as 0, and confirming the same number
                        // as the cart already holds sends no request.
                        final int oldNum = xxStateValue.carGoods.get("" + goods.getGoodsID()) == null ? 0 : xxStateValue.carGoods.get("" + goods.getGoodsID()).getCount();
                        if (oldNum == theNum) {
                            return;
                        }
                        int newNum = theNum;
                        // Clamp, e.g. minimum 5 and stock 20: typing 3 sends 5 with minus greyed
                        // out, typing 25 sends 20 with plus greyed out, and typing 12 sends 12
                        // with both active.
                        if(theNum<=goods.getMinBuyCount()){
                            newNum = goods.getMinBuyCount();
                            holder.desImg.setClickable(false);
                            holder.desImg.setImageResource(R.mipmap.comm_des_grey_ic);
                        }else{
                            holder.desImg.setClickable(true);
                            holder.desImg.setImageResource(xxStateStyleValue.icDes);
                        }
                        if(newNum>=goodsStock){
                            newNum = goodsStock;
                            holder.addImg.setImageResource(R.mipmap.comm_add_grey_ic);
                        }else {
                            holder.addImg.setClickable(true);
                            holder.addImg.setImageResource(xxStateStyleValue.icAdd);
                        }
                        xxCommRequest.UpdateCountByid(context, newNum, new xxCommHttpCallBack() {
                            @Override
                            public void reLoadData(int requestCode, BaseBean reBean) {
                                // requestCode is used as the confirmed count: it is written to the
                                // label and to the carGoods entry before the buttons are updated.
                                if (reBean.getResult() == 1) {
                                    holder.desImg.setVisibility(View.VISIBLE);
                                    holder.buyNum.setVisibility(View.VISIBLE);
                                    holder.buyNum.setText(String.valueOf(requestCode));
                                    BeanOfGoodsInCart  item = xxStateValue.carGoods.get("" + goods.getGoodsID());
                                    item.setCount(requestCode);
                                    xxStateValue.carGoods.put(""+item.getGoodsID(), item);
                                    if(requestCode>=goodsStock){     //如果是最多后
                                        holder.addImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
                                        holder.addImg.setClickable(false);
                                    }
                                    holder.desImg.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icDes));
                                    holder.desImg.setClickable(true);
                                    // The total moves by price times the change, e.g. price 3.5
                                    // going from 2 to 5 adds 3.5 × 3 = 10.50.
                                    ChangeCarTotal(goods.getGoodPrice() * (requestCode - oldNum));
                                } else {
                                    Toast.makeText(context, reBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, xxStateValue.carGoods.get("" + goods.getGoodsID()).getID(), String.valueOf(newNum));
                    }
                });
                numberSelectDialog.setEditType(2);
                numberSelectDialog.show();
            }
        }));
        holder.addImg.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // Plus has three cases: at or above stock it only greys itself out; with nothing
                // in the cart it adds the item at the minimum buy count; otherwise it raises the
                // count by one.
                int cartNum = xxStateValue.carGoods.get("" + goods.getGoodsID()) == null ? 0 : xxStateValue.carGoods.get("" + goods.getGoodsID()).getCount();
                if (cartNum >= goodsStock) {
                    holder.addImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
                    holder.addImg.setClickable(false);
                } else if (cartNum == 0) {       //添加到购物车
                    xxCommRequest.addCart(context, i, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int requestCode, BaseBean reBean) {
                            if (reBean.getResult() == 1) {
                                holder.desImg.setVisibility(View.VISIBLE);
                                holder.buyNum.setVisibility(View.VISIBLE);
                                // A new cart line starts at the minimum buy count, so minus starts
                                // greyed out and disabled.
                                holder.desImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                                holder.desImg.setClickable(false);
                                BeanOfAddCar carData = (BeanOfAddCar) reBean.getData();
                                holder.buyNum.setText("" + minBuyCount);
                                BeanOfGoodsInCart beanOfGoodsInCart = new BeanOfGoodsInCart();
                                beanOfGoodsInCart.setID(carData.getCarId());
                                beanOfGoodsInCart.setGoodsID("" + goods.getGoodsID());
                                beanOfGoodsInCart.setCount(minBuyCount);
                                // The new entry keeps the cart line ID from the response, and
                                // later update requests send that ID.
                                xxStateValue.carGoods.put("" + goods.getGoodsID(), beanOfGoodsInCart);
                                ChangeCarTotal(goods.getGoodPrice() * minBuyCount);
                            }
                        }
                    }, "" + goods.getGoodsID(), minBuyCount, "" + goods.getShopsID());
                } else {
                    xxCommRequest.UpdateCountByid(context, cartNum + 1, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int requestCode, BaseBean reBean) {
                            if (reBean.getResult() == 1) {
                                holder.desImg.setVisibility(View.VISIBLE);
                                holder.buyNum.setVisibility(View.VISIBLE);
                                holder.buyNum.setText(String.valueOf(requestCode));
                                BeanOfGoodsInCart  item = xxStateValue.carGoods.get("" + goods.getGoodsID());
                                item.setCount(requestCode);
                                xxStateValue.carGoods.put(""+item.getGoodsID(), item);
                                if(requestCode>=goodsStock){     //如果是最多后
                                    holder.addImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
                                    holder.addImg.setClickable(false);
                                }
                                holder.desImg.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icDes));
                                holder.desImg.setClickable(true);
                                // A step of one unit changes the total by exactly one unit price.
                                ChangeCarTotal(goods.getGoodPrice() * (1.0));
                            }
                        }
                    }, xxStateValue.carGoods.get("" + goods.getGoodsID()).getID(), String.valueOf(cartNum + 1));
                }

            }
        }));
        holder.desImg.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // Only reachable once the goods is in carGoods, since the minus button is hidden
                // until then.
                int cartNum = xxStateValue.carGoods.get("" + goods.getGoodsID()).getCount();
                // The count may not go below the minimum buy count; at that floor the tap only
                // greys the button out and sends no request.
                if (cartNum <= minBuyCount) {
                    holder.desImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                    holder.desImg.setClickable(false);
                } else {
                    xxCommRequest.UpdateCountByid(context, cartNum - 1, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int requestCode, BaseBean reBean) {
                            if (reBean.getResult() == 1) {
                                holder.addImg.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icAdd));
                                holder.addImg.setClickable(true);
                                holder.buyNum.setText(String.valueOf(requestCode));
                                BeanOfGoodsInCart  item = xxStateValue.carGoods.get("" + goods.getGoodsID());
                                item.setCount(requestCode);
                                xxStateValue.carGoods.put(""+item.getGoodsID(), item);
                                // Reaching the minimum after a decrease disables minus again,
                                // while plus is always re-enabled since the count has just dropped
                                // below its previous value.
                                if(requestCode<=minBuyCount){     //到最小数量后
                                    holder.desImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                                    holder.desImg.setClickable(false);
                                }
                                // Subtracts one unit price, the mirror of the increment path.
                                ChangeCarTotal(0-(goods.getGoodPrice() * (1.0)));
                            }
                        }
                    }, xxStateValue.carGoods.get("" + goods.getGoodsID()).getID(), String.valueOf(cartNum - 1));
                }
            }
        }));
        // Every row gets a small bottom margin as a gap between items, applied here because the
        // inflated view may have no layout params.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (params == null) {
            //如果为空，就顶级父布局为什么，就创建什么实例
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //设置底部间距
        params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp1);
        holder.itemView.setLayoutParams(params);
        // Tapping the row opens GoodsDetailActivity with the goods ID under the "goodsid" extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsid",goods.getGoodsID());
                context.startActivity(intent);
            }
        });
        // activityType picks the label letter, description and colour of the promotion tag; 0
        // hides the tag, and a value outside 0–7 leaves the tag as this holder last showed it.
        switch (goods.getActivityType()) {
            case 0: //无
                holder.ll_reduces.setVisibility(View.GONE);
                break;
            case 1:// "特价";
                holder.ll_reduces.setVisibility(View.VISIBLE);
                holder.tv_reduced_type.setText("特");
                holder.tv_reduced_type.setBackgroundColor(context.getResources().getColor(R.color.sale_red));
                holder.tv_reduced_des.setText(xxUtil.reString(context,R.string.goods_special));
                break;
            case 2:// "秒杀";
                holder.ll_reduces.setVisibility(View.VISIBLE);
                holder.tv_reduced_type.setText("秒");
                holder.tv_reduced_des.setText(xxUtil.reString(context,R.string.goods_seckill));
                holder.tv_reduced_type.setBackgroundColor(context.getResources().getColor(R.color.sale_orange));
                break;
            case 3:// "减";
                holder.ll_reduces.setVisibility(View.VISIBLE);
                holder.tv_reduced_type.setText("减");
                holder.tv_reduced_des.setText(xxUtil.reString(context,R.string.goods_discount));
                holder.tv_reduced_type.setBackgroundColor(context.getResources().getColor(R.color.sale_blue));
                break;
            case 4:// "赠";
                holder.ll_reduces.setVisibility(View.VISIBLE);
                holder.tv_reduced_type.setText("赠");
                holder.tv_reduced_des.setText(xxUtil.reString(context,R.string.goods_free));
                holder.tv_reduced_type.setBackgroundColor(context.getResources().getColor(R.color.sale_green));
                break;
            case 5:// "首";
                holder.ll_reduces.setVisibility(View.VISIBLE);
                holder.tv_reduced_type.setText("首");
                holder.tv_reduced_des.setText(xxUtil.reString(context,R.string.goods_first_purchase));
                holder.tv_reduced_type.setBackgroundColor(context.getResources().getColor(R.color.sale_pink));
                break;
            case 6:// "绑";
                holder.ll_reduces.setVisibility(View.VISIBLE);
                holder.tv_reduced_type.setText("绑");
                holder.tv_reduced_des.setText(xxUtil.reString(context,R.string.goods_bundled));
                holder.tv_reduced_type.setBackgroundColor(context.getResources().getColor(R.color.sale_purple));
                break;
            case 7:// "惠";
                holder.ll_reduces.setVisibility(View.VISIBLE);
                holder.tv_reduced_type.setText("惠");
                holder.tv_reduced_des.setText(xxUtil.reString(context,R.string.goods_data_first_purchase));
                holder.tv_reduced_type.setBackgroundColor(context.getResources().getColor(R.color.sale_golden));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }


    /**
     * Holds the row's views so they are looked up once per inflated item, not on every bind.
     */
    public class CateGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView shopName;
        TextView goodsStock;
        TextView goodsPrice;
        TextView buyNum;
        TextView buyLimit;
        ImageView addImg;
        ImageView desImg;
        TextView realPrice;
        LinearLayout ll_reduces;    //活动标签的View
        TextView tv_reduced_type;
        TextView tv_reduced_des;

        public CateGoodsViewHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.id_goods_image);
            goodsName = itemView.findViewById(R.id.id_goods_name);
            shopName = itemView.findViewById(R.id.id_goods_comp);
            goodsStock = itemView.findViewById(R.id.id_stocknumber);
            goodsPrice = itemView.findViewById(R.id.id_goods_price);
            buyNum = itemView.findViewById(R.id.id_buy_num);
            buyLimit = itemView.findViewById(R.id.id_buy_limit);
            addImg = itemView.findViewById(R.id.id_goods_add);
            desImg = itemView.findViewById(R.id.id_goods_des);
            realPrice = itemView.findViewById(R.id.id_goods_realprice);
            ll_reduces = itemView.findViewById(R.id.ll_buygoods_sale);
            tv_reduced_type = itemView.findViewById(R.id.tv_buygoods_saletype_title);
            tv_reduced_des = itemView.findViewById(R.id.tv_buygoods_saledetail);
        }
    }

    /**
     * MAIN delivers the event on the main thread, where the rows are redrawn. Type 2 is ignored;
     * any other type redraws every row, so the cart counts shown match carGoods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reGoodsList(CarChangeEven event) {
        int type = event.getType();
        if (type != 2) {
            notifyDataSetChanged();
        }

    }

    /**
     * Turns a money change into a BigDecimal rounded half-up to 2 places, adds it to the shared
     * total, and posts the new total as a CarTotalEven, e.g. 0 - 2.345 becomes -2.35.
     */
    public void ChangeCarTotal(double money) {
        BigDecimal change = new BigDecimal(money).setScale(2,BigDecimal.ROUND_HALF_UP);
        xxStateValue.carTotal = xxStateValue.carTotal.add(change);
        CarTotalEven even = new CarTotalEven(xxStateValue.carTotal);
        EventBus.getDefault().post(even);
    }
}
