/*
 * Shows suppliers as striped rows with name, the getProxy value, delivery terms and a favourite
 * icon. addDate replaces the whole list and ClearList empties it, each followed by a full refresh.
 * Tapping a row opens ShopActivity for that shop. Tapping the icon sends an add or delete
 * favourite request and updates the list from the reply.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfSupplier;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplier rows with a favourite toggle. With type 0 unfavouriting only swaps the icon. Any other
 * type removes the row from the list.
 */
public class ShopListAdapter extends RecyclerView.Adapter implements xxCommHttpCallBack {

    Context context;
    LayoutInflater inflater;
    /**
     * Owned by the adapter: addDate copies entries in rather than keeping the caller's list, so
     * removals here leave the caller's list untouched.
     */
    List<BeanOfSupplier> datalist = new ArrayList<>();
    xxCommHttpCallBack callback;
    int type;
    public ShopListAdapter(Context context,int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        callback = this;
        this.type = type;
    }

    public void ClearList(){
        datalist.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends, because earlier entries are cleared first.
     */
    public void addDate(List<BeanOfSupplier> list){
        datalist.clear();
        datalist.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, which is why onBindViewHolder sets the row's layout params
        // itself.
        View v = inflater.inflate(R.layout.supplierlist_child,null);
        ShopViewHolder holder = new ShopViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ShopViewHolder viewholder = (ShopViewHolder)holder;
        String startdelivery = "";

        // A minimum of "0" adds nothing. Any other value becomes a prefix, so "50" gives 50, the
        // money unit, the start-delivery text and a semicolon.
        if (!datalist.get(position).getShopMinPrice().equals("0")){
            startdelivery = datalist.get(position).getShopMinPrice()+xxUtil.reString(context,R.string.comm_money_unit)+
                    xxUtil .reString(context,R.string.start_delivery)+";";
        }
        String comm_delivery = "";

        // Null and empty details both fall back to the once_day text. The null check comes first
        // so equals is never called on null.
        if (datalist.get(position).getDispatchingDetail() == null){
            comm_delivery = startdelivery + context.getResources().getString(R.string.once_day);
        }else if (datalist.get(position).getDispatchingDetail().equals("")){
            comm_delivery = startdelivery + context.getResources().getString(R.string.once_day);
        }else {
            comm_delivery = startdelivery + datalist.get(position).getDispatchingDetail();
        }
        viewholder.tv_condition.setText(comm_delivery);
        viewholder.tv_number.setText(datalist.get(position).getProxy());
        viewholder.tv_name.setText(datalist.get(position).getShopName());


        // Even positions get the grey stripe and odd ones white. Because stripes follow position,
        // a removal followed by the full refresh restripes every row.
        if (position%2==0){
            viewholder.ll_back.setBackgroundColor(context.getResources().getColor(R.color.supplierback_grap));
        }else {
            viewholder.ll_back.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // 1 means favourited, and any other value shows the empty icon.
        if (datalist.get(position).getIsCollection() == 1){
            viewholder.iv_college.setImageDrawable(context.getResources().getDrawable(R.mipmap.supplierd_college));
        }else {
            viewholder.iv_college.setImageDrawable(context.getResources().getDrawable(R.mipmap.supplierd_uncollege));
        }
        viewholder.itemView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // The shop id travels as a string extra named shopId.
                Intent goshop = new Intent(context, ShopActivity.class);
                goshop.putExtra("shopId",""+datalist.get(position).getShopsID());
                context.startActivity(goshop);
            }
        }));
        viewholder.iv_college.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list entry and icon change only after the server reports result 1. Otherwise
                // the server message is shown and nothing changes. The reply acts on the shop
                // tapped, wherever the list has moved it by then.
                final BeanOfSupplier shop = datalist.get(position);
                if (datalist.get(position).getIsCollection() == 1){
                    xxCommRequest.delShopCollection(context, position, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int requestCode, BaseBean reBean) {
                            if (reBean.getResult() == 1){
                                // With type 0 the bean is updated in place and only this holder's
                                // icon swaps. Otherwise the removal is followed by a full refresh,
                                // so positions, stripes and the positions captured by the
                                // listeners are all rebound.
                                if(type == 0 ){
                                    shop.setIsCollection(0);
                                    viewholder.iv_college.setImageDrawable(context.getResources().getDrawable(R.mipmap.supplierd_uncollege));
                                }else {
                                    datalist.remove(shop);
                                    notifyDataSetChanged();
                                }

                            }else{
                                Toast.makeText(context,reBean.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    },""+datalist.get(position).getShopsID());
                }else {
                    xxCommRequest.addShopCollection(context, position, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int requestCode, BaseBean reBean) {
                            if (reBean.getResult() == 1){
                                shop.setIsCollection(1);
                                viewholder.iv_college.setImageDrawable(context.getResources().getDrawable(R.mipmap.supplierd_college));
                            }else{
                                Toast.makeText(context,reBean.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    },""+datalist.get(position).getShopsID());
                }
            }
        });
        // Every row gets a dp11 bottom margin as spacing. Full width and content height are set
        // explicitly because the row was inflated without a parent.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp11);
        int width = RecyclerView.LayoutParams.MATCH_PARENT;
        int height = RecyclerView.LayoutParams.WRAP_CONTENT;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, height);
        lp.bottomMargin = padding;
        viewholder.itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Required by xxCommHttpCallBack. Both favourite requests here pass their own anonymous
     * callbacks, so this method has no work.
     */
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {

    }

    /**
     * Caches the row's views, found once per inflated row.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_number;
        TextView tv_condition;
        ImageView iv_college;
        LinearLayout ll_back;
        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_number = (TextView) itemView.findViewById(R.id.supplier_tv_goodsnum);
            tv_condition = (TextView) itemView.findViewById(R.id.supplier_tv_condition);
            iv_college = (ImageView) itemView.findViewById(R.id.supplier_iv_collection);
            ll_back = (LinearLayout) itemView.findViewById(R.id.supplier_ll);
        }
    }
}
