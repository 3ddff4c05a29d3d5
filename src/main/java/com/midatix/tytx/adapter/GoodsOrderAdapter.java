/*
 * Binds goods rows and lets the user change each good's quantity in an in-memory cart shared
 * through xxStateValue.carGoods, keyed by the goods ID as a string. Each change goes to the server
 * first through xxCommRequest. Only a reply with result 1 updates the map, the row's count and
 * icons, and the running total that ChangeCarTotal keeps in xxStateValue.carTotal and posts on
 * EventBus. Quantities are kept between the good's minimum buy count and its stock. A delete mode
 * set by setcollectionDel turns row taps into marking collection IDs in a caller's list instead of
 * opening the goods detail screen.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are bound straight from the list passed in, so the adapter and its caller share that list.
 */
public class GoodsOrderAdapter extends RecyclerView.Adapter {

    LayoutInflater inflater;
    Context context;
    List<BeanOfGoods> list;
    /**
     * While true, a row tap marks or unmarks the row instead of opening goods details.
     */
    boolean collectionDel = false;
    /**
     * Holds the collection IDs, as strings, of the rows marked for deletion; it is the caller's
     * list, so marks made here are seen by the caller.
     */
    List<String> cdlist;

    public GoodsOrderAdapter(Context context, List<BeanOfGoods> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    //清除数据
    public void ClearList() {
        // The list is the caller's own, so clearing it also empties the caller's copy.
        list.clear();
        notifyDataSetChanged();
    }

    //添加数据
    public void addDate(List<BeanOfGoods> datalist) {
        list.addAll(datalist);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it gets no layout params here; onBindViewHolder
        // creates them when they are missing.
        View convertView = inflater.inflate(R.layout.item_order_goods, null);
        OderGoodsHoolder hoolder = new OderGoodsHoolder(convertView);
        return hoolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder _holder, final int position) {
        final BeanOfGoods goods = list.get(position);
        final OderGoodsHoolder hoolder = (OderGoodsHoolder) _holder;
        // count is the stock, the upper bound for the cart quantity in all three quantity
        // controls.
        final int count = goods.getCount();
        // A minimum buy count of 0 is treated as 1, so adding a good always puts at least one unit
        // in the cart.
        final int minBuyCount = goods.getMinBuyCount() == 0 ? 1 : goods.getMinBuyCount();
        // The headline is shown when present and the title otherwise, both parsed as HTML.
        if (goods.getHeadline() == null) {
            hoolder.tv_name.setText(Html.fromHtml(goods.getTitle()));
        } else {
            hoolder.tv_name.setText(Html.fromHtml(goods.getHeadline()));
        }
        // In delete mode a rebound row keeps the mark it has in cdlist.
        hoolder.iv_cdel.setVisibility(collectionDel && cdlist.contains("" + goods.getCollectID()) ? View.VISIBLE : View.GONE);
        hoolder.tv_inventory.setText(xxUtil.reString(context, R.string.inventory) + list.get(position).getCount());

        // Price types 0 and 1 show the bare price; any other type adds the price_getup text after
        // it.
        if (list.get(position).getPriceType() == 1 || list.get(position).getPriceType() == 0) {
            hoolder.tv_price.setText(xxUtil.reString(context, R.string.m_loge) + list.get(position).getGoodPrice());
        } else {
            hoolder.tv_price.setText(xxUtil.reString(context, R.string.m_loge) + list.get(position).getGoodPrice() + context.getResources().getString(R.string.price_getup));
        }

        hoolder.tv_mmp.setText(xxUtil.reString(context, R.string.min_delivery_amount) + list.get(position).getMinBuyCount());
        // A recycled row may carry grey icons from other goods; the taps below grey them again.
        hoolder.iv_add.setImageResource(xxStateStyleValue.icAdd);
        hoolder.iv_des.setImageResource(xxStateStyleValue.icDes);
        // With no cart entry the minus icon and count are hidden, so the only control shown is the
        // plus icon.
        if (xxStateValue.carGoods.get("" + goods.getGoodsID()) == null) {
            hoolder.iv_des.setVisibility(View.GONE);
            hoolder.tv_num.setVisibility(View.GONE);
        } else {
            final int cartNum = xxStateValue.carGoods.get("" + goods.getGoodsID()).getCount();
            hoolder.iv_des.setVisibility(View.VISIBLE);
            hoolder.tv_num.setVisibility(View.VISIBLE);
            hoolder.tv_num.setText("" + cartNum);
        }

        Glide.with(context).load(ConfigMain.imageIp + goods.getImage()).into(hoolder.iv_goods);

        hoolder.iv_add.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(final View view) {
                // The count is read from the cart map at tap time, not at bind time, so taps made
                // since the row was bound are counted.
                int cartCount = xxStateValue.carGoods.get("" + goods.getGoodsID()) == null ? 0 : xxStateValue.carGoods.get("" + goods.getGoodsID()).getCount();


                // At or above stock the plus icon is greyed and disabled and no request is sent.
                if (cartCount >= count) {
                    //数量达到库存
                    hoolder.iv_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
                    hoolder.iv_add.setClickable(false);
                } else if (cartCount == 0) {//加入购物车
                    xxCommRequest.addCart(context, position, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int callBackCode, BaseBean reBean) {
                            if (reBean.getResult() == 1) {
                                hoolder.iv_des.setVisibility(View.VISIBLE);
                                hoolder.tv_num.setVisibility(View.VISIBLE);
                                hoolder.iv_des.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                                hoolder.iv_des.setClickable(false);

                                BeanOfAddCar data = (BeanOfAddCar) reBean.getData();

                                hoolder.tv_num.setText("" + minBuyCount);
                                //改变内内存购物车数据
                                BeanOfGoodsInCart item = new BeanOfGoodsInCart();
                                item.setID(data.getCarId());
                                item.setGoodsID("" + goods.getGoodsID());
                                item.setCount(minBuyCount);
                                xxStateValue.carGoods.put("" + goods.getGoodsID(), item);
                                //改变总价
                                ChangeCarTotal(goods.getGoodPrice() * minBuyCount);
                            }
                        }
                    }, "" + goods.getGoodsID(), minBuyCount, "" + goods.getShopsID());
                } else {
                    //更新购物车
                    cartCount++;
                    // The incremented count and the stock are copied into finals so the callback
                    // and the request arguments can use them.
                    final int newCount = cartCount;
                    final int goodsStock = count;
                    xxCommRequest.UpdateCountByid(context, cartCount, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int callBackCode, BaseBean reBean) {
                            if (reBean.getResult() == 1) {
                                hoolder.iv_des.setVisibility(View.VISIBLE);
                                hoolder.tv_num.setVisibility(View.VISIBLE);
                                hoolder.tv_num.setText(String.valueOf(callBackCode));

                                BeanOfGoodsInCart item = xxStateValue.carGoods.get("" + goods.getGoodsID());
                                item.setCount(callBackCode);
                                xxStateValue.carGoods.put("" + item.getGoodsID(), item);

                                // Reaching stock greys the plus icon; the minus icon is enabled
                                // again because the count is now above the minimum, and the total
                                // grows by one unit price.
                                if (callBackCode >= goodsStock) {
                                    hoolder.iv_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
                                    hoolder.iv_add.setClickable(false);
                                }
                                hoolder.iv_des.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icDes));
                                hoolder.iv_des.setClickable(true);
                                ChangeCarTotal(goods.getGoodPrice() * 1);
                            }
                        }
                    }, xxStateValue.carGoods.get("" + goods.getGoodsID()).getID(), String.valueOf(newCount));
                }
            }
        }));

        // Tapping the count opens a number dialog for typing a quantity straight in.
        hoolder.tv_num.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View view) {
                final int goodsStock = count;
                NumberSelectDialog dialog = new NumberSelectDialog(context, new NumberSelectDialog.numberDialogCallBack() {
                    @Override
                    public void sureCallBack(String number) {
                        //判断是否小于最小值
                        int cartCount = Integer.parseInt(number) <= minBuyCount ? minBuyCount : Integer.parseInt(number);
                        //判断是否大于最大值
                        cartCount = cartCount >= goodsStock ? goodsStock : cartCount;
                        xxCommRequest.UpdateCountByid(context, cartCount, new xxCommHttpCallBack() {
                            @Override
                            public void reLoadData(int callBackCode, BaseBean reBean) {
                                if (reBean.getResult() == 1) {
                                    if (callBackCode <= minBuyCount) {
                                        hoolder.iv_des.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                                        hoolder.iv_des.setClickable(false);
                                    } else {
                                        hoolder.iv_des.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icDes));
                                        hoolder.iv_des.setClickable(true);
                                    }

                                    if (callBackCode >= goodsStock) {
                                        hoolder.iv_add.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_add_grey_ic));
                                        hoolder.iv_add.setClickable(false);
                                    } else {
                                        hoolder.iv_add.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icAdd));
                                        hoolder.iv_add.setClickable(true);
                                    }

                                    BeanOfGoodsInCart item = xxStateValue.carGoods.get("" + goods.getGoodsID());
                                    item.setCount(callBackCode);
                                    xxStateValue.carGoods.put("" + item.getGoodsID(), item);
                                    // The total changes by price times the difference between the
                                    // confirmed count and the count still shown, e.g. 4 shown, 7
                                    // confirmed at price 2 adds 6.00; this must run before tv_num
                                    // is updated below.
                                    ChangeCarTotal(goods.getGoodPrice() * (callBackCode - Integer.valueOf(hoolder.tv_num.getText().toString())));
                                    hoolder.tv_num.setText(String.valueOf(callBackCode));
                                }


                            }
                        }, xxStateValue.carGoods.get("" + goods.getGoodsID()).getID(), String.valueOf(cartCount));
                    }
                });
                dialog.setEditType(2);
                dialog.show();

            }
        }));

        hoolder.iv_des.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View view) {
                // The minus control is only shown when the good is in the cart, so a cart entry is
                // expected here.
                int cartCount = xxStateValue.carGoods.get("" + goods.getGoodsID()).getCount();
                // At or below the minimum the minus icon is greyed and disabled and no request is
                // sent, so the cart never drops below the minimum through this control.
                if (cartCount <= minBuyCount) {
                    hoolder.iv_des.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                    hoolder.iv_des.setClickable(false);
                } else {
                    // One unit comes off the cart. On success the plus icon is enabled again,
                    // since the count is now below stock, and the total drops by one unit price.
                    cartCount--;
                    xxCommRequest.UpdateCountByid(context, cartCount, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int callBackCode, BaseBean reBean) {
                            if (reBean.getResult() == 1) {
                                hoolder.iv_add.setImageDrawable(context.getResources().getDrawable(xxStateStyleValue.icAdd));
                                hoolder.iv_add.setClickable(true);
                                hoolder.tv_num.setText(String.valueOf(callBackCode));
                                BeanOfGoodsInCart item = xxStateValue.carGoods.get("" + goods.getGoodsID());
                                item.setCount(callBackCode);
                                xxStateValue.carGoods.put("" + item.getGoodsID(), item);
                                if (callBackCode <= minBuyCount) {
                                    hoolder.iv_des.setImageDrawable(context.getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                                    hoolder.iv_des.setClickable(false);
                                }
                                ChangeCarTotal(0 - goods.getGoodPrice() * 1);

                            }
                        }
                    }, xxStateValue.carGoods.get("" + goods.getGoodsID()).getID(), String.valueOf(cartCount));
                }
            }
        }));

        hoolder.itemView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View view) {
                // In delete mode the mark's visibility records whether the row is in cdlist, and a
                // tap flips both together.
                if (collectionDel) {
                    if (hoolder.iv_cdel.getVisibility() == View.VISIBLE) {
                        hoolder.iv_cdel.setVisibility(View.GONE);
                        cdlist.remove("" + goods.getCollectID());
                    } else {
                        hoolder.iv_cdel.setVisibility(View.VISIBLE);
                        cdlist.add("" + goods.getCollectID());
                    }
                } else {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // Opens the goods detail screen with the goods ID under the extra key
                    // "goodsid".
                    intent.putExtra("goodsid", list.get(position).getGoodsID());
                    context.startActivity(intent);
                }

            }
        }));


        // Every row gets a dp4 margin on all four sides. Rows inflated without a parent have no
        // params yet, so new WRAP_CONTENT params are made for them.
        if (hoolder.itemView.getLayoutParams() != null) {
            ((RecyclerView.LayoutParams) hoolder.itemView.getLayoutParams()).topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            ((RecyclerView.LayoutParams) hoolder.itemView.getLayoutParams()).leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            ((RecyclerView.LayoutParams) hoolder.itemView.getLayoutParams()).rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            ((RecyclerView.LayoutParams) hoolder.itemView.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            hoolder.itemView.setLayoutParams(hoolder.itemView.getLayoutParams());
        } else {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            params.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            params.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp4);
            hoolder.itemView.setLayoutParams(params);
        }
    }

    /**
     * The adapter is not redrawn here, so the caller must refresh it for bound rows to show or
     * hide their marks. cdlist must not be null when collectionDel is true.
     */
    public void setcollectionDel(boolean collectionDel, List<String> cdlist) {
        this.collectionDel = collectionDel;
        this.cdlist = cdlist;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds each row's views once, when the row is created, so binding does not search for them
     * again.
     */
    public class OderGoodsHoolder extends RecyclerView.ViewHolder {
        TextView tv_inventory, tv_name, tv_mmp, tv_price, tv_num;
        ImageView iv_goods, iv_add, iv_des, iv_cdel;

        public OderGoodsHoolder(View itemView) {
            super(itemView);
            tv_inventory = (TextView) itemView.findViewById(R.id.tv_ogoods_inventory);
            tv_name = (TextView) itemView.findViewById(R.id.tv_ogoods_name);
            tv_mmp = (TextView) itemView.findViewById(R.id.tv_ogoods_mmq);
            tv_price = (TextView) itemView.findViewById(R.id.tv_ogoods_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_ogoods_num);
            iv_goods = (ImageView) itemView.findViewById(R.id.iv_ogoods_img);
            iv_add = (ImageView) itemView.findViewById(R.id.iv_ogoods_add);
            iv_des = (ImageView) itemView.findViewById(R.id.iv_ogoods_des);
            iv_cdel = (ImageView) itemView.findViewById(R.id.iv_og_del);

        }
    }

    /**
     * 改变购物车总价
     *
     * @param change 改变数值
     */
    public void ChangeCarTotal(double change) {
        // The change is rounded to 2 decimals, half up, before it is added, e.g. 0.125 becomes
        // 0.13 and 3 × 1.1, which is 3.3000000000000003 as a double, becomes 3.30.
        BigDecimal b = new BigDecimal(change).setScale(2, BigDecimal.ROUND_HALF_UP);
        xxStateValue.carTotal = xxStateValue.carTotal.add(b);

        // The new total is posted on the default EventBus so that subscribers can show it.
        CarTotalEven even = new CarTotalEven(xxStateValue.carTotal);
        EventBus.getDefault().post(even);
    }
}
