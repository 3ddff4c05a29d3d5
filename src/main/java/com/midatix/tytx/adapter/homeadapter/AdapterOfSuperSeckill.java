/*
 * A view holder that only wraps its item view, holding no child views and binding no data.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页 - 超级秒杀
 */
public class AdapterOfSuperSeckill extends RecyclerView.ViewHolder {

    public AdapterOfSuperSeckill(@NonNull View itemView) {
        super(itemView);
    }
}
