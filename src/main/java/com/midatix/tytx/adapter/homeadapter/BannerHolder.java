/*
 * Drives the home-page banner. On construction it binds a ViewPager and its page indicator, then
 * requests ad data whose reply arrives in reLoadData. That callback keeps the ads whose place is
 * "L" in adList for paging and stores every ad in the shared static adListAll. It then rebuilds
 * the pages and indicator and starts a Handler that moves to the next page every 5 seconds,
 * wrapping to the first. Tapping a page opens a screen chosen by the ad's type, and the pager
 * adapter, the Handler and the attach listener all read the same adList.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.ComboActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.SearchGoodsActivity;
import com.midatix.tytx.activity.SeckillListActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.activity.SpecialListActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.view.IndicateViewPagerPointer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - banner
 */
public class BannerHolder extends RecyclerView.ViewHolder implements xxCommHttpCallBack {

    ViewPager vp_ad;
    IndicateViewPagerPointer ip_ad;

    Context context;
    AdapterOfMainBanner banneradapter;

    public BannerHolder(@NonNull View itemView, Context context) {
        super(itemView);

        this.context = context;

        vp_ad = (ViewPager) itemView.findViewById(R.id.id_bannerPage);
        ip_ad = (IndicateViewPagerPointer) itemView.findViewById(R.id.id_indicate);
        banneradapter = new AdapterOfMainBanner();
        vp_ad.setAdapter(banneradapter);
        ip_ad.setAdapter(vp_ad);
        // Request code 0 tags this call, and its reply comes back through reLoadData on this
        // holder, which fills adList from it.
        xxCommRequest.GetUserState(context, this, 0);
        // The auto-advance stops while the banner is off the window and starts again when it is
        // back, so a dropped or closed banner does not keep turning.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The hasMessages check keeps a reattach from starting a second chain beside one
                // already queued, and an empty ad list starts none.
                if (!adList.isEmpty() && !viewPagerHandler.hasMessages(1)) {
                    viewPagerHandler.sendEmptyMessageDelayed(1, 5000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewPagerHandler.removeMessages(1);
            }
        });
    }


    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // A reply whose result is not 1 is ignored, leaving the current ads and timer as they
        // were.
        if (reBean.getResult() == 1) {
            switch (requestCode) {
                case 0:
                    // The reply data is cast unchecked to a list of ads, and only those placed at
                    // "L" become pages, e.g. places L, M, L give two pages.
                    List<ADOfBean> beanList = (List<ADOfBean>) reBean.getData();
                    adList.clear();
                    for (ADOfBean bean : beanList) {
                        if (bean.getAdPlace().equals("L")) {
                            adList.add(bean);
                        }
                    }
                    ip_ad.removeAllViews();
                    banneradapter.notifyDataSetChanged();
                    ip_ad.setAdapter(vp_ad);

                    // adListAll is static, so this unfiltered copy is shared by every BannerHolder
                    // and is replaced in full on each successful load.
                    adListAll.clear();
                    adListAll.addAll(beanList);

                    viewPagerHandler.sendEmptyMessageDelayed(1, 5000);

                    break;
            }
        }
    }

    /**
     * Holds every ad from the last successful load, including places other than "L"; being public
     * and static, it outlives any single holder.
     */
    public static List<ADOfBean> adListAll = new ArrayList<>();

    /**
     * These two values are passed to the seckill list when an ad of type 7 is clicked.
     */
    String dt = null;
    int dateFlag = 0;
    Gson gson = new Gson();

    /**
     * Pages come straight from adList. Because getItemPosition returns POSITION_NONE, the
     * ViewPager destroys and recreates every page on notifyDataSetChanged, which lets a reload
     * replace the images.
     */
    public class AdapterOfMainBanner extends PagerAdapter {

        @Override
        public int getCount() {
            return adList.size();//使用图片数量
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The 160 in these layout params is a raw pixel height, not dp, and FIT_XY stretches
            // the image to fill the view.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
            //把图片设到ImageView上
            Glide.with(context).load(adList.get(position).getAdImg()).into(imageView);
            //将ImageView加入到ViewPager中，然后把ImageView返回，用于isViewFromObject的判断，这里的object就是一个View
            container.addView(imageView, 0);

            // The ad is captured once here, so the click handler keeps using the ad this page was
            // built for.
            final ADOfBean adObj = adList.get(position);

            imageView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
                @Override
                public void xxClick(View view) {

                    // Ad types 1 to 8 each open a different screen with extras taken from the
                    // matching ad field, and any other type makes the tap do nothing; type 2 sends
                    // its ID as a string, while type 1 sends it unchanged.
                    switch (adObj.getAdType()) {
                        case 1:
                            Intent intentOfGds = new Intent(context, GoodsDetailActivity.class);
                            intentOfGds.putExtra("goodsid", adObj.getAdTypeId());
                            context.startActivity(intentOfGds);
                            break;
                        case 2:
                            Intent intentOfShop = new Intent(context, ShopActivity.class);
                            intentOfShop.putExtra("shopId", adObj.getAdTypeId() + "");
                            context.startActivity(intentOfShop);
                            break;
                        case 3:
                            Intent intentOfCate = new Intent(context, CateGoodsActivity.class);
                            intentOfCate.putExtra("cateId", adObj.getCateID());
                            context.startActivity(intentOfCate);
                            break;
                        case 4:
                            Intent intentOfWeb = new Intent(context, WebActivity.class);
                            intentOfWeb.putExtra("url", adObj.getLinkAddress());
                            intentOfWeb.putExtra("title", "");
                            context.startActivity(intentOfWeb);
                            break;
                        case 5:
                            Intent intentOfSre = new Intent(context, SearchGoodsActivity.class);
                            intentOfSre.putExtra("searchText", adObj.getKeyWords());
                            context.startActivity(intentOfSre);
                            break;
                        case 6:
                            Intent intentOfCombo = new Intent(context, ComboActivity.class);
                            intentOfCombo.putExtra("comnpid", adObj.getMergeID());
                            context.startActivity(intentOfCombo);
                            break;
                        case 7:
                            Intent intentOfSeckill = new Intent(context, SeckillListActivity.class);
                            intentOfSeckill.putExtra("type", 1);
                            intentOfSeckill.putExtra("date", dt);
                            intentOfSeckill.putExtra("timetag", System.currentTimeMillis());
                            intentOfSeckill.putExtra("dateFlag", dateFlag);
                            context.startActivity(intentOfSeckill);
                            break;
                        case 8:
                            Intent intentOfSpecial = new Intent(context, SpecialListActivity.class);
                            context.startActivity(intentOfSpecial);
                            break;
                    }
                }
            }));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Declared below its first uses, but Java runs all field initializers before the constructor
     * body, so adList and viewPagerHandler already exist when the constructor installs its attach
     * listener.
     */
    List<ADOfBean> adList = new ArrayList<>();

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that creates the
     * holder, so page changes run on that thread.
     */
    private Handler viewPagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Advances one page and wraps at the end, e.g. with 3 ads page 2 becomes 3,
                    // which equals the count and so resets to 0.
                    int allCount = adList.size();
                    //获取当前页数
                    int currentPage = vp_ad.getCurrentItem() + 1;
                    //当前页赋值
                    if (currentPage == allCount) {
                        currentPage = 0;
                    }

                    vp_ad.setCurrentItem(currentPage, true);//有动画
                    // Each message re-posts itself, so the cycle keeps running until
                    // removeMessages(1) in the detach callback clears it.
                    sendEmptyMessageDelayed(1, 5000);
            }
        }
    };
}
