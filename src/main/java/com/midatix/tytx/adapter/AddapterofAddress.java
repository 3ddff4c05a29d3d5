/*
 * Lists map search tips, each row showing a tip's name directly followed by its address. Taps
 * report only the row index to a BaseRecycleCallback, so the listener must look the tip up in the
 * list it passed to addList.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.midatix.tytx.R;
import com.midatix.tytx.base.BaseRecycleCallback;

import java.util.ArrayList;
import java.util.List;

public class AddapterofAddress extends RecyclerView.Adapter {


    List<Tip> list = new ArrayList<>();
    LayoutInflater inflater;

    public AddapterofAddress(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than appending, despite the name, and redraws every row.
     */
    public void addList(List<Tip> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_listview_select_addr_region, null);

        return new AdressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        AdressViewHolder holder = (AdressViewHolder) viewHolder;

        // Name and address are joined with no separator, e.g. "Park" and "Main St 1" become
        // "ParkMain St 1".
        holder.tv.setText(list.get(i).getName() + list.get(i).getAddress());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the position fixed at bind time. SetOnItemClick must be called first,
                // since callback is used without a null check.
                callback.Callback(i);
            }
        });
    }

    public class AdressViewHolder extends RecyclerView.ViewHolder{

        TextView tv;
        public AdressViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.regionName);
        }
    }

    BaseRecycleCallback callback;

    public void SetOnItemClick(BaseRecycleCallback callback){
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }




}
