/*
 * Feeds a list widget one image row per ad bean. Each row is inflated once and then reused through
 * a ViewHolder kept in the view's tag. The row's image is loaded from the bean's image path with
 * Glide using the adapter's context.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.bean.ADOfBean;

import java.util.List;

/**
 * 只有图片的 ADlistAdapter 类
 */
public class ADlistAdapter extends BaseAdapter {

    List<ADOfBean> adlist;
    LayoutInflater layoutInflater;
    Context context;

    public ADlistAdapter(Context context,List<ADOfBean> dataArray) {
        this.context = context;
        this.adlist = dataArray;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.adlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new ViewHolder();
            // The layout is inflated without a parent, and the holder is stored as the tag so that
            // reused rows skip the findViewById lookup.
            convertView=layoutInflater.inflate(R.layout.child_only_image, null);
            viewHolder.iv_adlist=(ImageView) convertView.findViewById(R.id.onlyI_iv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Recycled rows still hold the previous bitmap, so it is cleared first; when the new path
        // is blank, nothing replaces it and the row stays empty.
        viewHolder.iv_adlist.setImageBitmap(null);

        String path = adlist.get(position).getAdImg();
        // Glide is asked to load only when the path has non-whitespace characters; for example "
        // " or null leaves the image cleared.
        if(path!=null&&path.trim().length()>0){
            Glide.with(context).load(path).into(viewHolder.iv_adlist);
        }

        return convertView;
    }

    /**
     * ViewHodler 类
     */
    public class ViewHolder{
        public ImageView iv_adlist;
    }
}
