/*
 * Shows a goods image banner whose pages are all built once, when the holder is created. One
 * ImageView is made per entry in imgs. Glide loads it from ConfigMain.imageIp plus the path, but
 * only when the path is non-empty. Each view gets a tap handler that opens ImageLookActivity with
 * the whole path list and the tapped index. The inner pager adapter then serves those prebuilt
 * views from viewList by position, so the page count and order follow imgs exactly.
 */
package com.midatix.tytx.adapter.goodsadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.ImageLookActivity;
import com.midatix.tytx.http.ConfigMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsBannerHolder extends RecyclerView.ViewHolder {
    List<View> viewList = new ArrayList<>();
    String[] imgs;
    Context context;

    public GoodsBannerHolder(View itemView, final String[] imgs, Context context) {
        super(itemView);
        this.context = context;
        this.imgs = imgs;

        ViewPager id_bannerPage = (ViewPager) itemView.findViewById(R.id.id_bannerPage);

        for (int i = 0; i < imgs.length; i++) {
            final String s = imgs[i];
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // An empty path still gets a blank view in the list, so view indices keep matching
            // positions in imgs and the index sent on tap still points at the tapped image.
            if (s.length() > 0) {
                Glide.with(context).load(ConfigMain.imageIp + s).into(imageView);
            }
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageLookActivity.class);

                    // The raw paths are sent, without the imageIp prefix used for loading here.
                    intent.putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList(imgs)));
                    intent.putExtra("position", finalI);
                    context.startActivity(intent);
                }
            });
            viewList.add(imageView);
        }
        AdapterOfGoodsImg adapterOfGoodsImg = new AdapterOfGoodsImg();

        id_bannerPage.setAdapter(adapterOfGoodsImg);


    }

    public class AdapterOfGoodsImg extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is added again each time its page comes back. This works
            // because destroyItem has detached it from the container first.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }
    }
}
