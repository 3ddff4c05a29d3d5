/*
 * Builds the home page screen. Setup sends requests tagged 0, 1 and 2, and each reply comes back
 * through reLoadData, which branches on that tag. Tag 1 builds a category tree in the shared
 * xxStateValue.firstCateList, and tag 2, which pull-to-refresh also sends, replaces the list
 * adapter. Tag 0 starts a chain of pop-ups: the first ad in a full-screen dialog, then the
 * browsing-history notice while its stored counter is at most 5, then a tag 4 request whose first
 * ad opens a suspension dialog. The coupon and history icons send their clicks through xxClick to
 * open other activities.
 */
package com.midatix.tytx.fragment;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.midatix.tytx.dialog.MainSuspensionAdDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragemnt_mainpage_layout)
public class MainPageFragment extends xxBaseFragment implements xxCommHttpCallBack,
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
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Replaced, not updated, on each successful tag 2 reply.
     */
    private MainPageAdapter mainadapter;
    final int mainId = 0;

    /**
     * Passed as the callback to every request, so each reply reaches this fragment's reLoadData
     * with the tag given to that request.
     */
    xxCommHttpCallBack callBack = this;

    @Override
    protected void InitView() {
        // Only pull-to-refresh is used; there is no paging, and a refresh re-requests the tag 2
        // data.
        rl_main.setEnableLoadMore(false);
        rl_main.setOnRefreshListener(this);
        xxCommRequest.GetGoodsCate(mContext, callBack, 1);
        // The tag 0 reply starts the ad, notice and suspension-ad chain in reLoadData.
        xxCommRequest.GetAD(mContext, callBack, 0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_all.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);
        // A user whose coupon flag is 0 never sees the coupon entry; any other value shows it.
        if (ShareUserInfoUtil.getUserInfo(mContext).getIsCoupins() == 0) {
            iv_toCoupon.setVisibility(View.GONE);

        } else {
            iv_toCoupon.setVisibility(View.VISIBLE);
            // Both listener callbacks return false, so Glide still sets the loaded image on the
            // view itself.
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
        // Tag 2 is sent after a 1200 ms delay rather than with the other two requests; until its
        // reply arrives the list has no adapter.
        rv_all.postDelayed(new Runnable() {
            @Override
            public void run() {
                xxCommRequest.GetADs(mContext, callBack, 2);
            }
        }, 1200);
        // Section types 1 through 8 (i < 9 gives eight entries). Every adapter built in
        // reLoadData reuses this same list.
        for (int i = 1; i < 9; i++) {
            typeList.add(i);
        }
        // Both icons use the xxBaseOnClick wrapper, which forwards to xxClick, and xxClick tells
        // them apart by view id.
        iv_toCoupon.setOnClickListener(new xxBaseOnClick("", this));
        iv_history.setOnClickListener(new xxBaseOnClick("", this));
    }

    /**
     * Bound by the xUtils event annotation rather than by a listener set in code; it opens the
     * search screen.
     */
    @Event(value = {R.id.linearLayout1})
    private void OnClick(View v) {
        if (v.getId() == R.id.linearLayout1) {
            startActivity(new Intent(getActivity(), SearchMainActivity.class));
        }
    }

    /**
     * Dispatches each reply by the tag its request was sent with: 0 is the pop-up ad, 1 the
     * categories, 2 the list data and 4 the suspension ad; any other tag is ignored.
     */
    @Override
    public void reLoadData(int id, BaseBean bean) {
        // Any result other than 1 is dropped, so no dialog or list changes; a failed id 2 reply
        // only ends the pull-to-refresh indicator.
        if (bean.getResult() == 1) {
            if (id == 0) {
                List<ADOfBean> list = (List<ADOfBean>) bean.getData();
                if (list != null && list.size() != 0) {
                    // Only the first ad of the list is shown.
                    MainAdDialog dialog = new MainAdDialog(mContext, list.get(0));
                    Window mWindow = dialog.getWindow();
                    Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = mWindow.getAttributes();
                    //指定对话框窗口的宽高
                    lp.height = defaultDisplay.getHeight();
                    lp.width = defaultDisplay.getWidth();
                    // Width and height come from the default display, so the dialog window fills
                    // the whole screen.
                    mWindow.setAttributes(lp);
                    // Back press and outside touches do not close it; the pop-up chain resumes
                    // only from the dismiss listener.
                    dialog.setCancelable(false);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Reads the counter, shows the notice and saves the counter one
                            // higher, so the notice keeps appearing until the stored count passes
                            // 5: at 5 it shows and 6 is saved, and at 6 the suspension ad is
                            // requested instead.
                            if (ShareUserInfoUtil.getHistoryNotice(mContext) <= 5) {
                                MainPageFragment.this.ShophistoryNoticepup();
                                ShareUserInfoUtil.saveHistoryNotice(mContext,
                                        ShareUserInfoUtil.getHistoryNotice(mContext) + 1);
                            } else {
                                // No notice this time, so the tag 4 suspension-ad request is sent
                                // at once; when a notice is shown, that request is sent only when
                                // the notice is tapped.
                                xxCommRequest.GetSusAD(mContext, callBack, 4);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // An empty or missing ad list skips the dialog but runs the same
                    // notice-or-suspension step at once.
                    if (ShareUserInfoUtil.getHistoryNotice(mContext) <= 5) {
                        ShophistoryNoticepup();
                        ShareUserInfoUtil.saveHistoryNotice(mContext,
                                ShareUserInfoUtil.getHistoryNotice(mContext) + 1);
                    } else {
                        xxCommRequest.GetSusAD(mContext, callBack, 4);
                    }
                }
            } else if (id == 1) {
                linkFirstAndSecCate((BeanOfAllCate) bean.getData());
            } else if (id == 2) {
                List<ADOfBean> adPageOfBeans = (List<ADOfBean>) bean.getData();
                // Ends the pull-to-refresh spinner whether the reply came from the delayed first
                // request or from onRefresh.
                rl_main.finishRefresh();
                // A new adapter each time, built from the fixed typeList and the newly fetched
                // ads.
                mainadapter = new MainPageAdapter(mContext, typeList, adPageOfBeans);
                rv_all.setAdapter(mainadapter);
            } else if (id == 4) {
                List<ADOfBean> list = (List<ADOfBean>) bean.getData();
                // Only the first ad of a non-empty list opens the suspension dialog; an empty
                // reply shows nothing.
                if (list != null && list.size() != 0) {
                    MainSuspensionAdDialog dialog = new MainSuspensionAdDialog(mContext, list.get(0));
                    dialog.show();
                }
            }
        } else if (id == 2) {
            rl_main.finishRefresh();
        }
    }

    /**
     * 关联一二级菜单
     */
    private void linkFirstAndSecCate(BeanOfAllCate beanOfMainCates) {
        // Published in shared static state before the children are attached, so readers of this
        // list get the same objects this method fills in.
        xxStateValue.firstCateList = beanOfMainCates.getFirstCategory();
        // First-level categories are keyed by catId as text, to match the text prefix parsed from
        // second-level flags; a repeated catId keeps the last one.
        Map<String, BeanOfMainCate> firstById = new HashMap<>();
        for (int i = 0; i < xxStateValue.firstCateList.size(); i++) {
            BeanOfMainCate first = xxStateValue.firstCateList.get(i);
            // Child lists are replaced with empty ones, so running this again rebuilds the tree
            // instead of appending to the old children.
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
            // A third-level flag names its second-level parent between the first and second
            // underscore: for "3_17_42", mark is 1, sec is 4 and secCate is "17", so it joins
            // every second-level category whose catId is 17.
            String flag = thirdCate.getFlag();
            int mark = flag.indexOf("_");
            int sec = flag.indexOf("_", mark + 1);
            // Requires the first underscore to exist and not be the first character; a flag with
            // no underscore gives mark -1 and is skipped.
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
        // Second-level categories hang under first-level ones by the text before their first
        // underscore, so "3_17" gives parent id "3".
        for (int i = 0; i < beanOfMainCates.getSecondCategory().size(); i++) {
            BeanOfMainCate second = beanOfMainCates.getSecondCategory().get(i);
            String secondFlag = second.getFlag();
            int parentEnd = secondFlag.indexOf("_");
            if (parentEnd > 0) {
                BeanOfMainCate first =
                        firstById.get(secondFlag.substring(0, parentEnd));
                // A second-level category whose parent id matches no first-level category stays
                // unattached.
                if (first != null) {
                    first.getChildList().add(second);
                }
            }
        }
    }

    @Override
    public void xxClick(View v) {
        // Handles the clicks xxBaseOnClick forwards from the two icons; other ids do nothing.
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
        // The image comes from a drawable id held in shared style state, so its look follows
        // whatever xxStateStyleValue holds at call time.
        view.setImageDrawable(getResources().getDrawable(xxStateStyleValue.histortNotice));
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Sized to the full display and shown at the window's top-left corner, so the FIT_XY image
        // is stretched over the whole screen.
        final PopupWindow popup = new PopupWindow(view, display.getWidth(), display.getHeight());
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // The empty background is set together with outside touchability so that a touch outside
        // the popup can dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAtLocation(rl_title, Gravity.NO_GRAVITY, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the notice closes it and moves the chain on with the tag 4 suspension-ad
                // request.
                popup.dismiss();
                xxCommRequest.GetSusAD(mContext, callBack, 4);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the list data is refreshed; categories and the pop-up ad are not requested again.
        xxCommRequest.GetADs(mContext, callBack, 2);
    }
}
