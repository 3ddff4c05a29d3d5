/*
 * Shows one dot for each ViewPager page in a LinearLayout and highlights the dot of the current
 * page. setAdapter builds the dots from the adapter's page count, highlights the current item, and
 * registers a listener that moves the highlight on every page selection. The dots are built only
 * inside setAdapter, so their number reflects the page count at that call.
 */
package com.midatix.tytx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.xxStateStyleValue;

public class IndicateViewPagerPointer extends LinearLayout {

    private ViewPager viewPager;
    public IndicateViewPagerPointer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ViewPager viewPager){
        this.viewPager = viewPager;
        // The pager must already have an adapter, otherwise getAdapter() returns null and this
        // line throws.
        initIndicate(this.viewPager.getAdapter().getCount());
        selectCurrentItem(this.viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets every child to the normal color, then paints the child at position with
     * xxStateStyleValue.backegroudColor; an out-of-range position leaves all dots normal because
     * getChildAt returns null.
     */
    public void selectCurrentItem(int position){
        for (int k = 0; k < getChildCount(); k++){
            ((ImageView)getChildAt(k)).setBackgroundResource(R.color.indicate_nomal_color);
        }
        ImageView point = (ImageView) getChildAt(position);
        if(point != null){
            point.setBackgroundResource(xxStateStyleValue.backegroudColor);
        }
    }

    /**
     * Appends count square ImageViews of dp11 with dp4 margins on every side, each in the normal
     * color; a count of 0 adds nothing.
     */
    private void initIndicate(int count){
        for (int i = 0;i<count;i++){
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.dp11),getResources().getDimensionPixelSize(R.dimen.dp11));
            int margins = getResources().getDimensionPixelSize(R.dimen.dp4);
            params.setMargins(margins,margins,margins,margins);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.color.indicate_nomal_color);
            addView(imageView);
        }
    }
}
