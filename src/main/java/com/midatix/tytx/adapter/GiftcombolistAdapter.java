/*
 * Shows one row per gift combo, each row a grid of gift tiles, and tracks which tile is chosen in
 * each combo. The choices start from xxStateValue.giftFlist and are matched to tiles by activity
 * ID while a row is drawn. A tap on a tile that is not the chosen one writes it into optgiftlist
 * and listopt and redraws the list, so the ticks follow optgiftlist. returngift hands the vector
 * of choices back to the caller.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.http.ConfigMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 赠品套餐适配器
 */

public class GiftcombolistAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * tv_combonum and gl_list are overwritten by every getView call, so they only point at the
     * views of the row built last.
     */
    TextView tv_combonum;
    GridLayout gl_list;
    /**
     * 套餐列表详情
     */
    List<List<BeanOfGoods>> dataArray = new ArrayList<List<BeanOfGoods>>();
    /**
     * 选择改变的列表集合
     */
Vector<BeanOfGoods>optgiftlist;
    /**
     * Viewlist at a combo's position holds the tiles built for that row, in the same order as its
     * gifts, so the index kept in listopt picks the chosen tile out of it; viewitem is the tile
     * list of the row being built.
     */
    List<List<View>> Viewlist = new ArrayList<>();
    List<View>viewitem;

    /**
     * 历史记录
     */
    Vector<Integer>listopt = new Vector<>();
    /**
     * 初始化
     * @param context
     * @param dataArray
     */
    public GiftcombolistAdapter(Context context, List<List<BeanOfGoods>> dataArray){
        // optgiftlist starts as a copy of xxStateValue.giftFlist, holding one chosen gift per
        // combo. getView reads it by row position, so it needs at least getCount() entries.
        // Viewlist and listopt hold one slot per combo: its tiles, and the index of its chosen
        // tile (-1 until a tile matches).
        optgiftlist =new Vector<BeanOfGoods>();
        this.context=context;
        this.dataArray=dataArray;
        // Every entry of giftFlist is copied, even if there are more entries than combos.
        for(int i=0;i<xxStateValue.giftFlist.size();i++){
            optgiftlist.add(xxStateValue.giftFlist.get(i));
        }
        for(int i=0;i<dataArray.size();i++){
            Viewlist.add(null);
            listopt.add(-1);
        }
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataArray.size();
    }

    @Override
    public Object getItem(int position) {
        return dataArray.get(position);
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {

        viewitem = new ArrayList<>();
        // A new row is inflated on each call and convertView is not reused; tiles are only ever
        // added to gl_list, so a reused row would get a second set of tiles.
        convertView = inflater.inflate(R.layout.giftcombo_list, null);
        tv_combonum = (TextView) convertView.findViewById(R.id.gcl_tv_combonum);
        gl_list = (GridLayout) convertView.findViewById(R.id.gcl_gl_list);
        // The label is the gift string followed by the 1-based combo number, so position 0 shows
        // the string with "1".
        tv_combonum.setText(context.getResources().getString(R.string.gift) + String.valueOf(position+1));
        for(int i=0;i<dataArray.get(position).size();i++){
            final int itemIndex = i;
            final View giftitem = inflater.inflate(R.layout.giftc_list_item, null);
            final ImageView goodsImage = (ImageView)giftitem.findViewById(R.id.gli_lv_goods);
            ImageView optImage = (ImageView)giftitem.findViewById(R.id.gli_iv_opt);
            TextView numText = (TextView) giftitem.findViewById(R.id.gli_tv_num);
            Glide.with(context).load(ConfigMain.imageIp + dataArray.get(position).get(i).getImage()).into(goodsImage);
            // A tile is ticked when its activity ID equals that of the combo's chosen gift, and
            // listopt records its index. If several tiles match, all are ticked and listopt keeps
            // the last index.
            if(dataArray.get(position).get(i).getActivityId() == optgiftlist.get(position).getActivityId()){
                listopt.set(position, i);
                optImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.pto_t));
            }else{
                optImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.pto_f));
            }
            // The amount text is the gift's number followed by the unit name that
            // xxStateValue.units gives for its unit.
            numText.setText(dataArray.get(position).get(i).getNumber()+xxStateValue.units.get(dataArray.get(position).get(i).getUnit()));
            // The tile carries its own bean so a tap can store it straight into optgiftlist.
            giftitem.setTag(dataArray.get(position).get(i));
            gl_list.addView(giftitem);
            // The slot is set before the tile is added, but it holds the same list object that is
            // filled in place, so after the loop it holds every tile of the row.
            Viewlist.set(position, viewitem);
            viewitem.add(giftitem);
            /**
             * 选择
             */
            final int finalPosition = position;
            giftitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                      // The tapped tile's tag string is tested against the end of the recorded
                      // tile's tag string; a match means the tile is already chosen, and only a
                      // log line is written.
                      if(giftitem.getTag().toString().endsWith(Viewlist.get(finalPosition).get(listopt.get(finalPosition)).getTag().toString())){
                          Log.e("LLL", String.valueOf(finalPosition));
                      }else{
                          Log.e("LLL", String.valueOf(finalPosition));
                          // Record the new choice for this combo, then redraw so the ticks follow
                          // optgiftlist.
                          listopt.setElementAt(itemIndex, finalPosition);
                          optgiftlist.setElementAt((BeanOfGoods) giftitem.getTag(), finalPosition);
                          notifyDataSetChanged();
                      }
                    }catch (Exception e){
                        // No tile of this combo was chosen yet, so there is none to compare with.
                        listopt.setElementAt(itemIndex, finalPosition);
                        optgiftlist.setElementAt((BeanOfGoods) giftitem.getTag(), finalPosition);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }
    /**
     * The vector returned is the one the adapter keeps changing on taps, so it shows the latest
     * choices.
     */
    public Vector<BeanOfGoods> returngift(){
        return optgiftlist;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
