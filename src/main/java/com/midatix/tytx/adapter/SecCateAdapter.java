/*
 * Drives a RecyclerView of second-level categories headed by an "all" row, where each category row
 * can expand a panel of third-level tiles built from its children. The starting selection arrives
 * as cateIds and is read at bind time to decide which row and tile are highlighted and whether the
 * open row's panel shows. Taps restyle the views directly and track them in SecOnClickView and
 * third. They report the choice through the two callbacks and rewrite cateIds so rows rebound
 * later show the same selection. ChangeList swaps the data and resets the selection to the "all"
 * row.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfMainCate;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxUtil;

import java.util.List;

public class SecCateAdapter extends RecyclerView.Adapter {

    Context context;
    LayoutInflater inflater;
    List<BeanOfMainCate> list;
    /**
     * SecOnClickView is the highlighted row's item view while it is on screen, or null, and third
     * is the highlighted third-level tile, or null. Row and tile taps compare the tapped view
     * against these to choose between toggling and moving the highlight.
     */
    View SecOnClickView,third=null;
    SecClickCallBack secCallBack;
    thirdClickCallBack thirdCallBack;
    /**
     * Selection path: length 0 or 1 selects the "all" row. Otherwise index 1 is the selected
     * second-level id and, when the length is 3, index 2 is the selected third-level id. Index 0
     * is never read.
     */
    String[] cateIds;
    /**
     * The caller's array is kept as given, and the adapter only ever replaces the field with new
     * arrays, never writing into it.
     */
    public SecCateAdapter(Context context, List<BeanOfMainCate> list, String[] cateids) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.cateIds = cateids;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML width and height of the row's root layout are not
        // applied.
        View v = inflater.inflate(R.layout.item_buy_childclass_layout, null);
        SecViewHolder holder = new SecViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SecViewHolder viewHolder = (SecViewHolder) holder;
        // A recycled view is the highlighted row only if this bind highlights it again.
        if (SecOnClickView == viewHolder.itemView) {
            SecOnClickView = null;
        }
        // position 0 is the "all" entry; the categories start at position 1
        if (position==0){
            viewHolder.tv_name.setText(xxUtil.reString(context,R.string.all));
            // An empty or one-element cateIds means nothing below "all" is chosen, so this row is
            // highlighted and recorded as SecOnClickView, as happens after ChangeList sets an
            // empty array.
            if(cateIds.length<=1){
                viewHolder.v_sec.setVisibility(View.VISIBLE);
                viewHolder.iv_sec.setVisibility(View.VISIBLE);
                viewHolder.tv_name.setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
                SecOnClickView = viewHolder.itemView;
            }else {
                viewHolder.v_sec.setVisibility(View.GONE);
                viewHolder.iv_sec.setVisibility(View.GONE);
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
        }else {
            // Row position p shows list[p-1]: with 3 categories, rows 1 to 3 map to indexes 0 to
            // 2.
            viewHolder.tv_name.setText(list.get(position-1).getName());
            if(cateIds.length<=1){
                viewHolder.v_sec.setVisibility(View.GONE);
                viewHolder.iv_sec.setVisibility(View.GONE);
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.text_gray));
                viewHolder.ll_third.setVisibility(View.GONE);
            }else {
                // Only the row whose id equals cateIds[1] is highlighted, and its panel opens only
                // when a third-level id is also present (length above 2).
                if(list.get(position - 1).getCatId().equals(cateIds[1])){
                    SecOnClickView = viewHolder.itemView;
                    viewHolder.v_sec.setVisibility(View.VISIBLE);
                    viewHolder.iv_sec.setVisibility(View.VISIBLE);
                    viewHolder.tv_name.setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
                    if(cateIds.length>2){
                        viewHolder.ll_third.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.ll_third.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder.v_sec.setVisibility(View.GONE);
                    viewHolder.iv_sec.setVisibility(View.GONE);
                    viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.text_gray));
                    viewHolder.ll_third.setVisibility(View.GONE);
                }
            }
            // The holder may be recycled from another row, so its old tiles are dropped before
            // this row's children are added. Without this, tiles would accumulate on each bind.
            viewHolder.ll_third.removeAllViews();
            List<BeanOfMainCate> thirdCate = list.get(position - 1).getChildList();
            for (int i = 0; i<thirdCate.size();i++){
                final ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.item_classly_text, null);
                TextView tv_name = (TextView)vg.findViewById(R.id.tv_ict_name);
                final BeanOfMainCate cate = thirdCate.get(i);
                tv_name.setTextSize(18);
                tv_name.setText(thirdCate.get(i).getName());
                vg.setTag(thirdCate.get(i).getCatId());
                // A tile starts highlighted, with white text on the highlight colour, only when
                // cateIds has exactly three entries and its third matches this child. It is then
                // remembered in third so a later tap can unstyle it.
                if(cateIds.length==3&&cateIds[2].equals(thirdCate.get(i).getCatId())){
                    tv_name.setTextColor(context.getResources().getColor(R.color.white));
                    tv_name.setBackgroundColor(context.getResources().getColor(xxStateStyleValue.textColor));
                    third = vg;
                }
                vg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the tile that is already highlighted does nothing. Any other
                        // tap reports the category first, then moves the highlight to the tapped
                        // tile, and cateIds follows it so a later bind highlights it again.
                        if(third!=v){
                            thirdCallBack.CallBack(cate);
                            cateIds = new String[]{"", list.get(position - 1).getCatId(), cate.getCatId()};
                            ((TextView)(v.findViewById(R.id.tv_ict_name))).setTextColor(context.getResources().getColor(R.color.white));
                            ((TextView)(v.findViewById(R.id.tv_ict_name))).setBackgroundColor(context.getResources().getColor(xxStateStyleValue.textColor));
                            // The previous tile goes back to highlight-coloured text on a white
                            // background.
                            if(third!=null){
                                ((TextView)(third.findViewById(R.id.tv_ict_name))).setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
                                ((TextView)(third.findViewById(R.id.tv_ict_name))).setBackgroundColor(context.getResources().getColor(R.color.white));
                                third = v;
                            }else {
                                third=v;
                            }
                        }
                    }
                });
                viewHolder.ll_third.addView(vg);
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already highlighted only toggles its panel, and the
                // "all" row never gets a panel opened.
                if(view==SecOnClickView) {
                    if (viewHolder.ll_third.getVisibility() == View.GONE) {
                        if(position==0){

                        }else {
                            viewHolder.ll_third.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.ll_third.setVisibility(View.GONE);
                    }
                }else {
                    if(position==0){

                    }else {
                        viewHolder.ll_third.setVisibility(View.VISIBLE);
                    }
                    // A tap on another row highlights it and fully unstyles the previous row,
                    // including collapsing its panel, before SecOnClickView moves. There is no
                    // previous row when none is highlighted on screen. cateIds follows the tap,
                    // so a later bind highlights this row with its panel open.
                    TextView tv_name = (TextView) view.findViewById(R.id.id_childclass_text);
                    View v_name = view.findViewById(R.id.v_childclass_text);
                    ImageView iv_name = (ImageView) view.findViewById(R.id.iv_childclass_text);
                    v_name.setVisibility(View.VISIBLE);
                    iv_name.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
                    if (SecOnClickView != null) {
                        TextView old_tv_name = (TextView) SecOnClickView.findViewById(R.id.id_childclass_text);
                        View old_v_name = SecOnClickView.findViewById(R.id.v_childclass_text);
                        ImageView old_iv_name = (ImageView) SecOnClickView.findViewById(R.id.iv_childclass_text);
                        ((LinearLayout) SecOnClickView.findViewById(R.id.id_buy_childclass_child)).setVisibility(View.GONE);
                        old_v_name.setVisibility(View.GONE);
                        old_iv_name.setVisibility(View.GONE);
                        old_tv_name.setTextColor(context.getResources().getColor(R.color.text_gray));
                    }
                    SecOnClickView = view;
                    // Position 0 stores an empty array, which a later bind reads as the "all" row
                    // being selected.
                    cateIds = position == 0 ? new String[]{} : new String[]{"", list.get(position - 1).getCatId(), ""};
                    if(secCallBack!=null){
                        if(position==0){
                            // the "all" entry reports the parent category id taken from the flag prefix
                            BeanOfMainCate tem = new BeanOfMainCate();
                            // For example, a flag "12_5" yields "12". The flag must contain an
                            // underscore, since indexOf returns -1 otherwise and substring throws.
                            tem.setCatId(list.get(0).getFlag().substring(0,list.get(0).getFlag().indexOf("_")));
                            secCallBack.CallBack(tem);
                        }else {
                            secCallBack.CallBack(list.get(position-1));
                        }

                    }
                    // Every tile in this row returns to the unhighlighted style and third is
                    // cleared, so choosing a row drops the earlier third-level choice.
                    for (int j = 0; j < viewHolder.ll_third.getChildCount(); j++) {
                        View cs = viewHolder.ll_third.getChildAt(j);
                        ((TextView) cs.findViewById(R.id.tv_ict_name)).setTextColor(context.getResources().getColor(xxStateStyleValue.textColor));
                        ((TextView) cs.findViewById(R.id.tv_ict_name)).setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                    third = null;
                }
            }
        });
    }

    /**
     * Replaces the list reference and empties cateIds, so every row is rebound with "all"
     * highlighted.
     */
    public void ChangeList(List<BeanOfMainCate> clist){
        list = clist;
        cateIds = new String[]{};
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows rather than a lone "all" row. Otherwise one extra row leads,
        // so 4 categories give 5 rows.
        if(list.size() == 0){
            return 0;
        }else {
            return list.size()+1;
        }

    }

    /**
     * Caches the row's label, its two selection markers and its third-level panel, found once per
     * inflated row.
     */
    public class SecViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        View v_sec;
        ImageView iv_sec;
        LinearLayout ll_third;
        public SecViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView)itemView.findViewById(R.id.id_childclass_text);
            v_sec = itemView.findViewById(R.id.v_childclass_text);
            iv_sec = (ImageView)itemView.findViewById(R.id.iv_childclass_text);
            ll_third = (LinearLayout)itemView.findViewById(R.id.id_buy_childclass_child);
        }
    }

    /**
     * Optional, because a row tap checks for null before reporting.
     */
    public void SetOnSecOnClick(SecClickCallBack sc) {
        secCallBack = sc;
    }

    /**
     * Must be set before any third-level tile is tapped, since the tile listener calls it without
     * a null check.
     */
    public void SetThirdOnSecOnClick(thirdClickCallBack tc) {
        thirdCallBack = tc;
    }

    /**
     * Receives the tapped second-level category, or for the "all" row a new bean that carries only
     * the parent id.
     */
    public interface SecClickCallBack {
        void CallBack(BeanOfMainCate cate);
    }

    public interface thirdClickCallBack {
        void CallBack(BeanOfMainCate cate);
    }
}
