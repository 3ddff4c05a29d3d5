/*
 * Hosts a two-page pager of collection lists, goods first and shops second. The pages come from a
 * fixed fragment list that InitView builds and InitData hands to the pager. The context is
 * registered with the default EventBus so the sticky cart-total subscriber can receive events.
 */
package com.midatix.tytx.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseFragmentActivity;
import com.midatix.tytx.fragment.GoodsCollectionFragment;
import com.midatix.tytx.fragment.ShopCollectionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;

@ContentView(value = R.layout.activity_collection)
public class CollectActivity extends xxBaseFragmentActivity {

    @Override
    protected void InitView() {
        // The fragment list is filled here, so InitView has to run before InitData, or the adapter
        // would report zero pages.
        vp_main = (ViewPager) findViewById(R.id.vp_collection);
        EventBus.getDefault().register(mContext);
        goodsF = new GoodsCollectionFragment();
        ShopF = new ShopCollectionFragment();
        // Insertion order is page order: index 0 is goods and index 1 is shops.
        fragmentList.add(goodsF);
        fragmentList.add(ShopF);
    }


    @Override
    protected void InitData() {
        vp_main.setAdapter(new MyCollectionAdapter(getSupportFragmentManager()));
    }

    ViewPager vp_main;
    List<Fragment> fragmentList = new ArrayList<>();
    private GoodsCollectionFragment goodsF;
    private ShopCollectionFragment ShopF;


    /**
     * Because it is sticky, the latest CarTotalEven is delivered on the main thread as soon as
     * registration happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ChangeCarTotal(CarTotalEven even) {
    }


    /**
     * Hands back the same fragment instances from the shared list each time, and the page count
     * follows the list size, which is two here.
     */
    public class MyCollectionAdapter extends FragmentPagerAdapter {
        public MyCollectionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
