/*
 * Shows the goods images as a swipeable pager. The "goodsimg" extra is one '|'-separated string,
 * and each piece becomes a PhotoLookFragment that receives it as the "goodsImg" argument.
 */
package com.midatix.tytx.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseFragmentActivity;
import com.midatix.tytx.fragment.PhotoLookFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_phone_look)
public class PhotoLookActivity extends xxBaseFragmentActivity {
    String goodsStr;
    @ViewInject(R.id.vp_photolook_photo)
    ViewPager vp_photo;
    ArrayList<PhotoLookFragment> fList=new ArrayList<>();
    @Override
    protected void InitView() {
        goodsStr=getIntent().getStringExtra("goodsimg");
    }

    @Override
    protected void InitData() {
        // "[|]" is a character class, so the pipe is matched literally. "a|b|c" gives three pages,
        // and "a|b|" gives two because split drops trailing empty pieces. A missing extra throws
        // here.
        String[] pics=goodsStr.split("[|]");
        for(int i=0;i<pics.length;i++){
            Bundle bundle=new Bundle();
            bundle.putString("goodsImg",pics[i]);
            PhotoLookFragment fragment=new PhotoLookFragment();
            fragment.setArguments(bundle);
            fList.add(fragment);
        }
        vp_photo.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Serves the fragments built in InitData, so the page count always equals the number of split
     * pieces.
     */
    public class PhotoPagerAdapter extends FragmentPagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fList.get(position);
        }

        @Override
        public int getCount() {
            return fList.size();
        }
    }
}
