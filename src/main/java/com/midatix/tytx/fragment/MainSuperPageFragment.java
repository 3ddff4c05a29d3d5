/*
 * Builds the supermarket home page. Setup sends requests tagged 0, 1 and 2, and reLoadData
 * branches on the tag of each reply. Tag 1 builds the category tree in the shared
 * xxStateValue.firstCateList, and tag 2, which pull-to-refresh also sends, replaces the list
 * adapter with six section types. Tag 0 shows the first ad in a full-screen dialog. The
 * browsing-history notice is not tied to that ad: InitView schedules it on a 3 second timer while
 * its stored counter is at most 5, and onDestroyView cancels it if the view goes away first.
 */
package com.midatix.tytx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CouponActivity;
import com.midatix.tytx.activity.HistoryActivity;
import com.midatix.tytx.activity.SearchMainActivity;
import com.midatix.tytx.adapter.homeadapter.MainPageAdapter;
import com.midatix.tytx.base.xxBaseFragment;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfAllCate;
import com.midatix.tytx.bean.BeanOfMainCate;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.dialog.MainAdDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 超市主页Fragment
 */
@ContentView(R.layout.fragment_mainpage_supermarket)
public class MainSuperPageFragment extends xxBaseFragment implements xxCommHttpCallBack,
        xxBaseOnClick.xxClickBack, OnRefreshListener {
    @ViewInject(R.id.rv_main_all)
    RecyclerView rv_all;
    @ViewInject(R.id.srl_main)
    RefreshLayout rl_main;
    @ViewInject(R.id.main_title)
    RelativeLayout rl_title;
    @ViewInject(R.id.iv_main_discounts)
    ImageView iv_toCoupon;
    @ViewInject(R.id.iv_main_history)
    ImageView iv_history;

    /**
     * InitView fills this with section types 1, 2, 3, 14, 15 and 16, and reLoadData hands it to
     * every adapter it creates.
     */
    private List<Integer> typeList = new ArrayList<>();
    private MainPageAdapter mainadapter;
    final int mainId = 0;

    /**
     * Every request passes this, so replies come back to reLoadData with their tag.
     */
    xxCommHttpCallBack callBack = this;
    /**
     * The history notice scheduled in InitView; onDestroyView removes it if it has not shown yet.
     */
    Runnable noticeTask;

    @Override
    protected void InitView() {
        rl_main.setEnableLoadMore(false);
        rl_main.setOnRefreshListener(this);
        xxCommRequest.GetGoodsCate(mContext, callBack, 1);
        xxCommRequest.GetAD(mContext, callBack, 0);
        // The counter rises when the notice is scheduled, not when it appears, so a notice that
        // onDestroyView cancels still counts; a stored 5 schedules one more and saves 6, after
        // which no notice is scheduled.
        if (ShareUserInfoUtil.getHistoryNotice(mContext) <= 5) {
            noticeTask = new Runnable() {
                @Override
                public void run() {
                    MainSuperPageFragment.this.ShophistoryNoticepup();
                }
            };
            // Posted on the list view so it runs on the main thread 3 seconds later, after setup
            // has returned.
            rv_all.postDelayed(noticeTask, 3000);
            ShareUserInfoUtil.saveHistoryNotice(mContext,
                    ShareUserInfoUtil.getHistoryNotice(mContext) + 1);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_all.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);
        // A coupon flag of 0 hides the coupon icon; any other value shows it and loads its image.
        if (ShareUserInfoUtil.getUserInfo(mContext).getIsCoupins() == 0) {
            iv_toCoupon.setVisibility(View.GONE);

        } else {
            iv_toCoupon.setVisibility(View.VISIBLE);
            // The listener returns false in both cases, so Glide sets the result on the view as
            // usual.
            Glide.with(mContext).load(R.mipmap.iv_tosale).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                            Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    return false;
                }
            }).into(iv_toCoupon);
        }
        // The list data request waits 1200 ms; until its reply arrives the list has no adapter.
        rv_all.postDelayed(new Runnable() {
            @Override
            public void run() {
                xxCommRequest.GetADs(mContext, callBack, 2);
            }
        }, 1200);
        typeList.add(1);
        typeList.add(2);
        typeList.add(3);
        typeList.add(14);
        typeList.add(15);
        typeList.add(16);
        // xxBaseOnClick forwards clicks on both icons to xxClick.
        iv_toCoupon.setOnClickListener(new xxBaseOnClick("", this));
        iv_history.setOnClickListener(new xxBaseOnClick("", this));
    }

    /**
     * xUtils binds this to the search bar view by annotation; it opens the search screen.
     */
    @Event(value = {R.id.linearLayout1})
    private void OnClick(View v) {
        if (v.getId() == R.id.linearLayout1) {
            startActivity(new Intent(getActivity(), SearchMainActivity.class));
        }
    }

    /**
     * Tag 0 is the pop-up ad, 1 the categories and 2 the list data; any other tag is ignored.
     */
    @Override
    public void reLoadData(int id, BaseBean bean) {
        // Any result other than 1 is ignored, except that a failed id 2 reply still ends the
        // refresh indicator.
        if (bean.getResult() == 1) {
            if (id == 0) {
                List<ADOfBean> list = (List<ADOfBean>) bean.getData();
                // Only the first ad of a non-empty list is shown, and closing it sends no further
                // request.
                if (list != null && list.size() != 0) {
                    MainAdDialog dialog = new MainAdDialog(mContext, list.get(0));
                    Window mWindow = dialog.getWindow();
                    Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = mWindow.getAttributes();
                    //指定对话框窗口的宽高
                    lp.height = defaultDisplay.getHeight();
                    lp.width = defaultDisplay.getWidth();
                    // The dialog window takes the default display's width and height, so it fills
                    // the screen.
                    mWindow.setAttributes(lp);
                    // Back press and outside touches do not close it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else if (id == 1) {
                linkFirstAndSecCate((BeanOfAllCate) bean.getData());
            } else if (id == 2) {
                List<ADOfBean> adPageOfBeans = (List<ADOfBean>) bean.getData();
                // Ends the refresh spinner for both the delayed first request and pull-to-refresh.
                rl_main.finishRefresh();
                // Rebuilt from scratch on each successful reply.
                mainadapter = new MainPageAdapter(mContext, typeList, adPageOfBeans);
                rv_all.setAdapter(mainadapter);
            }
        } else if (id == 2) {
            rl_main.finishRefresh();
        }
    }

    /**
     * 关联一二级菜单
     */
    private void linkFirstAndSecCate(BeanOfAllCate beanOfMainCates) {
        // Shared static state; the tree is filled into these same objects afterwards.
        xxStateValue.firstCateList = beanOfMainCates.getFirstCategory();
        // First-level categories are keyed by catId as text; a repeated catId keeps the last one.
        Map<String, BeanOfMainCate> firstById = new HashMap<>();
        for (int i = 0; i < xxStateValue.firstCateList.size(); i++) {
            BeanOfMainCate first = xxStateValue.firstCateList.get(i);
            // Reset so that running this again rebuilds the children instead of appending to them.
            first.setChildList(new ArrayList<>());
            firstById.put(first.getCatId() + "", first);
        }
        for (int i = 0; i < beanOfMainCates.getSecondCategory().size(); i++) {
            BeanOfMainCate secondCate =
                    beanOfMainCates.getSecondCategory().get(i);
            secondCate.setChildList(new ArrayList<>());
        }
        for (int i = 0; i < beanOfMainCates.getThirdCategory().size(); i++) {
            BeanOfMainCate thirdCate =
                    beanOfMainCates.getThirdCategory().get(i);
            // The parent id sits between the first two underscores: "3_17_42" gives mark 1, sec 4
            // and secCate "17", so the item joins each second-level category with catId 17.
            String flag = thirdCate.getFlag();
            int mark = flag.indexOf("_");
            int sec = flag.indexOf("_", mark + 1);
            // A flag with no underscore, or one that starts with an underscore, is skipped.
            if (mark + 1 > 1 && sec < flag.length()) {
                String secCate = flag.substring(mark + 1, sec);
                for (BeanOfMainCate secondCate :
                        beanOfMainCates.getSecondCategory()) {
                    if ((secondCate.getCatId() + "").equals(secCate)) {
                        secondCate.getChildList().add(thirdCate);
                    }
                }
            }
        }
        for (int i = 0; i < beanOfMainCates.getSecondCategory().size(); i++) {
            BeanOfMainCate second = beanOfMainCates.getSecondCategory().get(i);
            String secondFlag = second.getFlag();
            // The parent first-level id is the text before the first underscore, for example "3"
            // for "3_17"; an unknown parent leaves the category unattached.
            int parentEnd = secondFlag.indexOf("_");
            if (parentEnd > 0) {
                BeanOfMainCate first =
                        firstById.get(secondFlag.substring(0, parentEnd));
                if (first != null) {
                    first.getChildList().add(second);
                }
            }
        }
    }

    @Override
    public void xxClick(View v) {
        // Any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.iv_main_discounts:
                startActivity(new Intent(mContext, CouponActivity.class));
                break;
            case R.id.iv_main_history:
                startActivity(new Intent(mContext, HistoryActivity.class));
                break;
        }
    }

    /**
     * 主页浏览记录提示显示弹窗
     */
    public void ShophistoryNoticepup() {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageDrawable(getResources().getDrawable(xxStateStyleValue.histortNotice));
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Full display size at the window's top-left corner, with FIT_XY stretching the image to
        // cover it.
        final PopupWindow popup = new PopupWindow(view, display.getWidth(), display.getHeight());
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // The empty background, together with outside touchability, lets a touch outside the popup
        // close it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(rl_title, Gravity.NO_GRAVITY, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the notice; no further request is sent.
                popup.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending notice so it does not run after the view is torn down.
        rv_all.removeCallbacks(noticeTask);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh re-requests only the tag 2 list data.
        xxCommRequest.GetADs(mContext, callBack, 2);
    }
}
