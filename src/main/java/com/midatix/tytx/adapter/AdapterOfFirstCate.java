package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfMainCate;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;

import java.util.List;

/**
 * First-level category list backed by the shared xxStateValue.firstCateList. It highlights one row
 * and reports taps on other rows through the callback.
 */
public class AdapterOfFirstCate extends RecyclerView.Adapter {

    Context context;
    /**
     * This copies the reference the static field holds when the adapter is created. Reassigning
     * the static field later does not reach this adapter.
     */
    List<BeanOfMainCate> firstCateList = xxStateValue.firstCateList;
    View onClickView;

    FirstCateCallBack callBack;

    int cateid;

    public AdapterOfFirstCate(Context context, int cateid) {
        this.context = context;
        this.onClickView = null;
        this.cateid = cateid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(context).inflate(R.layout.item_goods_first_cate_layout, null, false);

        return new firstCateViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        firstCateViewHolder cateHolder = (firstCateViewHolder) holder;

        cateHolder.tv_cate.setText(firstCateList.get(position).getName());

        cateHolder.itemView.setTag(firstCateList.get(position));

        // cateid 0 highlights the first row. Otherwise the row whose getCatId() parses to cateid
        // is highlighted, and a non-numeric id makes Integer.valueOf throw. The highlighted view
        // is remembered for the click handler. A recycled view shown for any other row is reset,
        // and is no longer the remembered one.
        if (cateid == 0 && position == 0) {
            cateHolder.tv_cate.setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
            cateHolder.tv_cate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.semicircle_solid_white));
            onClickView = cateHolder.itemView;
        } else if (cateid == Integer.valueOf(firstCateList.get(position).getCatId())) {
            cateHolder.tv_cate.setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
            cateHolder.tv_cate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.semicircle_solid_white));
            onClickView = cateHolder.itemView;
        } else {
            cateHolder.tv_cate.setTextColor(context.getResources().getColor(R.color.white));
            cateHolder.tv_cate.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            if (onClickView == cateHolder.itemView) {
                onClickView = null;
            }
        }


        cateHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the current row does nothing. Otherwise the tapped row is highlighted,
                // the old one gets white text on a transparent background, cateid follows the
                // tapped row so a later bind highlights it, and the row's bean (from the tag) goes
                // to the callback. FirstCateOnClick must have been called before the first tap.
                if (v != onClickView) {
                    TextView tv = (TextView) v.findViewById(R.id.id_first_cate_name);
                    tv.setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.semicircle_solid_white));
                    // 还没有选中项时不需要恢复旧项
                    if (onClickView != null) {
                        TextView tv_old = (TextView) onClickView.findViewById(R.id.id_first_cate_name);
                        tv_old.setTextColor(context.getResources().getColor(R.color.white));
                        tv_old.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    }
                    onClickView = v;
                    cateid = Integer.valueOf(((BeanOfMainCate) v.getTag()).getCatId());

                    callBack.CallBack((BeanOfMainCate) v.getTag());

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return firstCateList.size();
    }


    public class firstCateViewHolder extends RecyclerView.ViewHolder {

        TextView tv_cate;
        RelativeLayout rl_bg;

        public firstCateViewHolder(View layout) {
            super(layout);

            tv_cate = (TextView) layout.findViewById(R.id.id_first_cate_name);
            rl_bg = (RelativeLayout) layout.findViewById(R.id.id_first_cate_layout);
        }
    }

    public interface FirstCateCallBack {
        public void CallBack(BeanOfMainCate mainCate);
    }

    /**
     * Holds a single listener; a new call replaces the old one.
     */
    public void FirstCateOnClick(FirstCateCallBack callBack) {
        this.callBack = callBack;
    }
}
