/*
 * Shows a swipeable run of full-screen guide images and leaves for login from the last one.
 * InitView fills mlist with four image resources and gives the pager the inner adapter, which
 * builds one ImageView per page from that list. Each tap compares the page's stored position with
 * the last index. Only the final page saves the first-in flag, opens LoginActivity with type 0 and
 * closes this screen.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.view.IndicateViewPagerPointer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.leading_layout)
public class LeadingActivity extends xxBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    //广告栏
    @ViewInject(R.id.id_bannerPage)
    ViewPager bannerView;
    @ViewInject(R.id.id_indicate)
    IndicateViewPagerPointer indicate;
    AdapterOfMainBanner bannerAdp;
    /**
     * Page order comes from this list, and its last entry is always the exit page, so adding a
     * fifth image moves the exit to index 4.
     */
    List<Integer> mlist = new ArrayList<>();

    @Override
    protected void InitView() {

        mlist.add(R.mipmap.l_1);
        mlist.add(R.mipmap.l_2);
        mlist.add(R.mipmap.l_3);
        mlist.add(R.mipmap.l_4);

        bannerAdp = new AdapterOfMainBanner();
        bannerView.setAdapter(bannerAdp);
        bannerView.addOnPageChangeListener(this);
        // The pointer view is handed the pager itself, after its adapter is set, rather than the
        // adapter.
        indicate.setAdapter(bannerView);

    }

    @Override
    protected void InitData() {

    }


    @Override
    public void onClick(View v) {

    }


    public class AdapterOfMainBanner extends PagerAdapter {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //determine which view we want to return; based upon desired selection
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//CENTER_CROP
            imageView.setLayoutParams(new
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(mlist.get(position));
            // The tag carries the page index into the click handler below, which reads it back
            // with an int cast, so it has to stay an Integer.
            imageView.setTag(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With four images the last index is 3; taps on pages 0 to 2 do nothing.
                    if ((int) view.getTag() == mlist.size() - 1) {
                        ShareUserInfoUtil.saveFirstIn(mContext);
                        Intent it = new Intent(LeadingActivity.this, LoginActivity.class);
                        it.putExtra("type", 0);
                        startActivity(it);
                        finish();
                    }
                }
            });
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem returned, because that view also
            // serves as the page's key object.
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return view == object;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
