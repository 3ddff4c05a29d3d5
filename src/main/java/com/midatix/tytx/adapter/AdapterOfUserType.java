/*
 * Lists SecUserType entries by type name and reports the tapped entry through a click callback
 * type declared by CanYinTypeSelectDialog. The list passed to the constructor is used as given, so
 * it must not be null and later changes to it show up only after the adapter is notified.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.SecUserType;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.dialog.CanYinTypeSelectDialog;

import java.util.List;

public class AdapterOfUserType extends RecyclerView.Adapter {

    Context context;
    List<SecUserType> list;
    LayoutInflater lf;

    public AdapterOfUserType(Context context, List<SecUserType> list) {
        this.list = list;
        this.context = context;
        this.lf = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = lf.inflate(R.layout.item_listview_select_addr_region,null);

        return new UserTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,  final int position) {

        UserTypeViewHolder holder = (UserTypeViewHolder) viewHolder;

        holder.tv_name.setText(list.get(position).getTypeName());
        // The click hands back the entry at the position captured when the row was bound.
        // SetONItemClick must be called before any row can be tapped, because callBack is used
        // without a null check.
        holder.itemView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                callBack.back(list.get(position));
            }
        }));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class UserTypeViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name;

        public UserTypeViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.regionName);
        }

    }


    /**
     * Assigned only through SetONItemClick; stays null until then.
     */
    CanYinTypeSelectDialog.ClickCallBack callBack;

    public void SetONItemClick(CanYinTypeSelectDialog.ClickCallBack callBack){
        this.callBack = callBack;
    }
}
