/*
 * Shows a plain list of strings, one per row, in the shared region-name row layout, with no click
 * handling. SetList keeps the given list reference and redraws every row; a null list makes
 * getItemCount throw.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterOfText extends RecyclerView.Adapter{

    Context context;
    List<String> list = new ArrayList<>();
    LayoutInflater lf;

    public AdapterOfText(Context context) {
        this.context = context;
        this.lf = LayoutInflater.from(context);
    }


    public void SetList(List<String> list){
        this.list = list;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, like the other adapters that use this row layout.
        View view = lf.inflate(R.layout.item_listview_select_addr_region,null);

        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        TextViewHolder holder = (TextViewHolder) viewHolder;
        holder.tv_name.setText(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name;
        public TextViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.regionName);
        }
    }
}
