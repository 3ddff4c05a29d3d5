/*
 * Binds a cart grouped by shop to an expandable list, with one group row per shop and one child
 * row per goods item carrying selection, quantity, price, image and delete controls. The selection
 * flags live on the shared BeanOfCart and BeanOfGoodsInCart objects. Each group bind derives its
 * shop flag from that shop's goods, and RefreshList later reports a boolean through
 * SelectAllCallBack. The quantity controls never change a goods count themselves; they post a
 * sticky CarNumChangeEven with the goods ID and the new count, while selection and delete changes
 * post CarChangeEven(2). A delete goes to the server first, and the local list is trimmed only
 * when the reply reports result 1.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatix.tytx.EvenBean.CarChangeEven;
import com.midatix.tytx.EvenBean.CarNumChangeEven;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.BeanOFGoodsPrice;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class AdapterOfCar extends BaseExpandableListAdapter {
    LayoutInflater inflater;
    /**
     * Each entry is one shop, and its getGl() list holds that shop's goods. Group and child
     * positions index straight into these lists.
     */
    List<BeanOfCart> datalist;
    Context context;
    /**
     * Used by RefreshList without a null check, so it must be set through SelectCallBack before
     * any checkbox click.
     */
    SelectAllCallBack callBack;


    /**
     * Keeps the caller's list by reference; the delete action changes it in place.
     */
    public AdapterOfCar(Context context, List<BeanOfCart> datalist) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datalist = datalist;
    }

    public void SelectCallBack(SelectAllCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getGroupCount() {
        return datalist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty cart answers zero children for any position instead of indexing into the empty
        // list.
        if (datalist.size() <= 0) return 0;
        return datalist.get(groupPosition).getGl().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // With no shops, a fresh empty bean is returned, so callers never get null.
        if (datalist.size() <= 0) return new BaseBean();
        return datalist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (datalist.size() <= 0) return new BeanOfGoodsInCart();
        return datalist.get(groupPosition).getGl().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one ID. For example, group 2, child 5 gives 2005. IDs stay
        // distinct only while a shop has fewer than 1000 goods.
        return groupPosition * 1000 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are built from positions, and a delete shifts positions, so the same ID can later
        // name another row.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CarShopViewHolder viewHolder;
        final BeanOfCart car = datalist.get(groupPosition);


        if (null == convertView) {
            // New rows are inflated without a parent. Recycled rows reuse the holder stored in the
            // tag, so each bind must reset every view state it sets.
            convertView = inflater.inflate(R.layout.item_car_shop, null);
            viewHolder = new CarShopViewHolder();
            viewHolder.cb_check = (ImageView) convertView.findViewById(R.id.cb_car_shop_selected);
            viewHolder.tv_shop = (TextView) convertView.findViewById(R.id.tv_car_shop_name);
            viewHolder.divider = convertView.findViewById(R.id.v_car_shop);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarShopViewHolder) convertView.getTag();
        }
        viewHolder.tv_shop.setText(car.getShopName());

        // Only the first shop hides its top divider, so no separator line appears above the list.
        if (groupPosition == 0) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // Recomputes the shop flag from its goods on every bind. The first selected goods sets it
        // true and stops the loop; otherwise the flag ends as the last goods' false. A shop with
        // no goods keeps its old flag. For example, goods flags false, true, false give true.
        for (BeanOfGoodsInCart goods : car.getGl()) {
            if (goods.isSelect()) {
                car.setSelect(goods.isSelect());
                break;
            }
            car.setSelect(goods.isSelect());
        }
        // A selected shop is drawn with xxStateStyleValue.checkUn and an unselected one with
        // checkOn, the same mapping the goods checkboxes use.
        if (car.isSelect()) {
            viewHolder.cb_check.setImageDrawable(getMipmap(xxStateStyleValue.checkUn));
        } else {
            viewHolder.cb_check.setImageDrawable(getMipmap(xxStateStyleValue.checkOn));
        }
        viewHolder.cb_check.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // Toggling a shop copies its new flag to every goods in it. RefreshList then
                // rebinds the rows, and the sticky event tells listeners that the selection
                // changed.
                car.setSelect(!car.isSelect());
                if (car.isSelect()) {
                    viewHolder.cb_check.setImageDrawable(getMipmap(xxStateStyleValue.checkUn));
                } else {
                    viewHolder.cb_check.setImageDrawable(getMipmap(xxStateStyleValue.checkOn));
                }
                for (BeanOfGoodsInCart goods : car.getGl()) {
                    goods.setSelect(car.isSelect());
                }
                RefreshList();
                EventBus.getDefault().postSticky(new CarChangeEven(2));
            }
        }));
        convertView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {

                // The shop ID is sent as a string extra under the key "shopId".
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("shopId", car.getShopID() + "");
                context.startActivity(intent);
            }
        }));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CarGoodsViewHolder viewHolder;
        final BeanOfGoodsInCart goods = datalist.get(groupPosition).getGl().get(childPosition);
        final List<BeanOFGoodsPrice> prices = goods.getPrices();
        // Reads the first price entry unconditionally, so every goods must carry at least one
        // price.
        int priceType = prices.get(0).getPriceType();
        // A minimum order of 0 is treated as 1, so the minus button can never take a count below
        // 1.
        final int minCount = goods.getMinByCount() == 0 ? 1 : goods.getMinByCount();
        final int goodsStock = goods.getStock();
        int state = goods.getState();


        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_goods, null);


            viewHolder = new CarGoodsViewHolder();
            viewHolder.cb_goods = (ImageView) convertView.findViewById(R.id.cb_car_goods);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_car_goods_delete);
            viewHolder.tv_gName = (TextView) convertView.findViewById(R.id.tv_car_goods_name);
            viewHolder.tv_gPrice = (TextView) convertView.findViewById(R.id.tv_car_goods_price);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_car_goods_num);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_car_goods_faltype);
            viewHolder.iv_add = (ImageView) convertView.findViewById(R.id.iv_car_goods_add);
            viewHolder.iv_des = (ImageView) convertView.findViewById(R.id.iv_car_goods_des);
            viewHolder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_car_goods);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarGoodsViewHolder) convertView.getTag();
        }
        // The listener only proposes count + 1. For example, count 4 with stock 5 gives 5, which
        // greys the plus button, and 5 above a minimum of 1 re-enables minus. The stock is not
        // checked before posting.
        viewHolder.iv_add.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {

                int num = goods.getCount() + 1;
                if (num >= goodsStock) {
                    viewHolder.iv_add.setClickable(false);
                    viewHolder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
                }

                if (num > minCount) {
                    viewHolder.iv_des.setClickable(true);
                    viewHolder.iv_des.setImageResource(xxStateStyleValue.icDes);
                }

                EventBus.getDefault().postSticky(new CarNumChangeEven(goods.getID() + "", num));
            }
        }));
        if (goods.isCoupon()) {
            viewHolder.tv_state.setText(xxUtil.reString(context, R.string.xml_combo));
        } else {
            viewHolder.tv_state.setText(xxUtil.reString(context, R.string.nomal_goods));
        }


        // Goods with no stock are forced to selected and their checkbox stops taking clicks.
        if (goodsStock == 0) {
            viewHolder.cb_goods.setImageDrawable(getMipmap(xxStateStyleValue.checkUn));
            goods.setSelect(true);
            viewHolder.cb_goods.setClickable(false);
        } else {
            if (goods.isSelect()) {
                viewHolder.cb_goods.setImageDrawable(getMipmap(xxStateStyleValue.checkUn));
            } else {
                viewHolder.cb_goods.setImageDrawable(getMipmap(xxStateStyleValue.checkOn));
            }
        }
        viewHolder.cb_goods.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // Flips only this goods. The shop's flag catches up when RefreshList rebinds the
                // group row.
                goods.setSelect(!goods.isSelect());
                if (goods.isSelect()) {
                    viewHolder.cb_goods.setImageDrawable(getMipmap(xxStateStyleValue.checkUn));
                } else {
                    viewHolder.cb_goods.setImageDrawable(getMipmap(xxStateStyleValue.checkOn));
                }
                RefreshList();
                EventBus.getDefault().postSticky(new CarChangeEven(2));
            }
        }));

        // A single price entry shows the goods' own price. With several entries, types 3 and 7
        // pick the entry matching the logged-in user's level, and types 2 and 6 pick a tier by
        // count. Any other type leaves the text as it was.
        if (prices.size() == 1) {
            viewHolder.tv_gPrice.setText(context.getResources().getString(R.string.m_loge) + goods.getGoodsPrice());
        } else {
            if (priceType == 3 || priceType == 7) {
                for (int j = 0; j < prices.size(); j++) {
                    if (ShareUserInfoUtil.getUserInfo(context).getUserInfo().getUserLevel() == prices.get(j).getUserLevel()) {
                        viewHolder.tv_gPrice.setText(xxUtil.reString(context, R.string.m_loge) + prices.get(j).getGoodPrice());
                        break;
                    }
                }
            } else if (priceType == 2 || priceType == 6) {
                // Tiers are walked in list order, and each tier whose minimum the count reaches
                // overwrites the text until the first tier above the count. For example, tiers at
                // 1, 10 and 50 with count 12 end on the price of the 10 tier. This relies on the
                // tiers being sorted by ascending minimum.
                for (BeanOFGoodsPrice goodsPrice : prices) {
                    if (goods.getCount() >= goodsPrice.getMinCount()) {
                        viewHolder.tv_gPrice.setText(xxUtil.reString(context, R.string.m_loge) + goodsPrice.getGoodPrice());
                    } else {
                        break;
                    }
                }
            }

        }

        // The image URL is the configured image host followed by the goods' image path.
        x.image().bind(viewHolder.iv_goods, ConfigMain.imageIp + goods.getImage());
        viewHolder.tv_gName.setText(goods.getGoodsName());
        viewHolder.tv_num.setText(goods.getCount() + "");
        // Only goods in state 1 with stock get plus and minus buttons enabled by count. All others
        // are forced to selected and shown with both buttons grey and disabled.
        viewHolder.iv_add.setEnabled(state == 1 && goodsStock > 0);
        viewHolder.iv_des.setEnabled(state == 1 && goodsStock > 0);
        if (state == 1 && goodsStock > 0) {
            int count = goods.getCount();
            // Both bounds are checked independently. For example, with minimum 1, stock 3 and
            // count 3, plus is greyed and minus stays active.
            if (count >= goodsStock) {
                viewHolder.iv_add.setClickable(false);
                viewHolder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
            } else {
                viewHolder.iv_add.setClickable(true);
                viewHolder.iv_add.setImageResource(xxStateStyleValue.icAdd);
            }

            if (count <= minCount) {
                viewHolder.iv_des.setClickable(false);
                viewHolder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
            } else {
                viewHolder.iv_des.setClickable(true);
                viewHolder.iv_des.setImageResource(xxStateStyleValue.icDes);
            }

        } else {
            viewHolder.cb_goods.setImageDrawable(getMipmap(xxStateStyleValue.checkUn));
            goods.setSelect(true);
            viewHolder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
            viewHolder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
        }

        // Returns early at or below the minimum, then posts count - 1. For example, with minimum 1
        // and count 2, the new count is 1, which greys minus, and because 1 is below stock, plus
        // is re-enabled.
        viewHolder.iv_des.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                int count = goods.getCount();
                if (count <= minCount) {
                    return;
                }
                count = count - 1;
                if (count <= minCount) {
                    viewHolder.iv_des.setClickable(false);
                    viewHolder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
                }
                if (count < goodsStock) {
                    viewHolder.iv_add.setImageResource(xxStateStyleValue.icAdd);
                    viewHolder.iv_add.setClickable(true);
                }

                EventBus.getDefault().postSticky(new CarNumChangeEven(goods.getID() + "", count));
            }
        }));
        viewHolder.tv_num.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                NumberSelectDialog numberSelectDialog = new NumberSelectDialog(context, new NumberSelectDialog.numberDialogCallBack() {
                    @Override
                    public void sureCallBack(String num) {
                        // The dialog text is parsed with Integer.valueOf, so non-numeric input
                        // throws. The value is clamped into the minimum to stock range. For
                        // example, with minimum 2 and stock 10, input 0 becomes 2 and input 15
                        // becomes 10. The minimum check runs first, so it wins if stock is below
                        // the minimum.
                        int n = Integer.valueOf(num);
                        if (n <= minCount) {
                            n = minCount;
                            viewHolder.iv_des.setClickable(false);
                            viewHolder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
                        } else if (n >= goodsStock) {
                            n = goodsStock;
                            viewHolder.iv_add.setClickable(false);
                            viewHolder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
                        }

                        EventBus.getDefault().postSticky(new CarNumChangeEven(goods.getID() + "", n));
                    }
                });

                numberSelectDialog.setEditType(2);

                numberSelectDialog.show();
            }
        }));
        viewHolder.tv_delete.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // The server call is keyed by goods.getID(). The same ID is the one carried by the
                // count events.
                xxCommRequest.DeleteCar(context, 1, new xxCommHttpCallBack() {
                    @Override
                    public void reLoadData(int reCode, BaseBean reBean) {
                        if (reBean.getResult() == 1) {
                            // On success, the goodsID is dropped from xxStateValue.carGoods. A
                            // shop whose only goods is removed is dropped whole, so no empty group
                            // is left. The goods is looked up now, as an earlier delete may have
                            // moved it since this row was bound.
                            xxStateValue.carGoods.remove(goods.getGoodsID());
                            for (BeanOfCart car : datalist) {
                                // The break right after the removal ends the loop, so the list is
                                // never iterated again after being changed.
                                if (car.getGl().contains(goods)) {
                                    if (car.getGl().size() == 1) {
                                        datalist.remove(car);
                                    } else {
                                        car.getGl().remove(goods);
                                    }
                                    break;
                                }
                            }
                            notifyDataSetChanged();
                            EventBus.getDefault().postSticky(new CarChangeEven(2));
                            Toast.makeText(context, reBean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, reBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, goods.getID());
            }
        }));
        viewHolder.iv_goods.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsid", Integer.valueOf(goods.getGoodsID()));
                context.startActivity(intent);
            }
        }));


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows handle their own clicks through their inner views, so the list never selects
        // them.
        return false;
    }

    public void showToastS(String msg) {
        // Uses the long duration, unlike the delete messages, which use the short one.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public Drawable getMipmap(int img) {
        return context.getResources().getDrawable(img);
    }

    public void RefreshList() {
        notifyDataSetChanged();
        // The check runs 100 ms per shop after the rebind, so an empty cart runs it with no delay
        // and makes no callback. In list order, each unselected shop calls selectAll(true) until
        // the first selected shop calls selectAll(false) and stops the loop. For example, flags
        // false, false, true give true, true, false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for (BeanOfCart cart : datalist) {
                    if (cart.isSelect()) {
                        callBack.selectAll(false);
                        break;
                    }
                    callBack.selectAll(true);
                }
            }
        }, 100 * datalist.size());

    }

    /**
     * Takes the caller's new list by reference, so a delete here also leaves the caller's list.
     */
    public void setNo(List<BeanOfCart> list) {
        datalist = list;
        notifyDataSetChanged();
    }


    /**
     * Caches the group row's views in the row tag, so recycled rows skip findViewById.
     */
    public class CarShopViewHolder {
        ImageView cb_check;
        TextView tv_shop;
        View divider;
    }

    /**
     * Caches a goods row's views. The click listeners capture it, and they are reattached on every
     * bind so that they point at the current goods.
     */
    public class CarGoodsViewHolder {
        ImageView cb_goods, iv_add, iv_des, iv_goods;
        TextView tv_gName, tv_gPrice, tv_num, tv_state, tv_delete;


    }

    public interface SelectAllCallBack {
        /**
         * Receives false as soon as any shop is selected, and true for each unselected shop
         * checked before that point.
         */
        void selectAll(boolean type);
    }


}
