/*
 * Base for home-page holders that refresh their content through bindData, which MainPageAdapter
 * calls on each bind.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MyBaseViewHolder extends RecyclerView.ViewHolder {
    public MyBaseViewHolder(View itemView) {
        super(itemView);
    }
    abstract void bindData();
}
