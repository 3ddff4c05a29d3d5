/*
 * Shows a full-screen, swipeable gallery of the images passed in the starting Intent, opening on
 * the requested index, with a close button that finishes the activity. InitView builds one
 * zoomable page per image path up front and keeps them in viewList, and the inner adapter only
 * attaches and detaches those prebuilt views.
 */
package com.midatix.tytx.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.view.ZoomImage;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Description: 点击查看图片
 */
@ContentView(R.layout.activity_img_look)
public class ImageLookActivity extends xxBaseActivity {

    @ViewInject(R.id.iv_il_close)
    ImageView iv_close;
    @ViewInject(R.id.pv_lookimg)
    ViewPager vp_img;

    String[] imgStr;
    int position;

    List<View> viewList = new ArrayList<>();

    @Override
    protected void InitView() {

        // The "imgs" extra is a list of image paths relative to ConfigMain.imageIp, and "position"
        // picks the first page shown, defaulting to 0.
        imgStr = (getIntent().getStringArrayListExtra("imgs")).toArray(new String[0]);
        position = getIntent().getIntExtra("position", 0);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        for (String str : imgStr) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_look_img, null);
            ZoomImage zoomImage = view.findViewById(R.id.iv_imglook_img);

            // An empty path still gets a page, just without an image, so page indexes keep
            // matching the passed list.
            if (str.length() > 0) {
                Glide.with(mContext).load(ConfigMain.imageIp + str).into(zoomImage);
            }

            viewList.add(view);
        }

        // The current item is set after the adapter so the pager already knows the page count when
        // it moves to position.
        vp_img.setAdapter(new imgLookAdapter());
        vp_img.setCurrentItem(position);
    }

    @Override
    protected void InitData() {

    }


    public class imgLookAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which is why isViewFromObject can compare
            // by identity.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
