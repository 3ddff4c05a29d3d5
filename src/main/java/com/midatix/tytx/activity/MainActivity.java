/*
 * Hosts the app's main tab screen, swapping one page fragment per bottom tab inside a single
 * container and showing a running shopping-cart total. At startup it fetches the first-level
 * categories and the cart, and both answers come back through reLoadData, told apart by task id (1
 * for categories, 0 for cart). The cart answer is summed into the shared xxStateValue fields, and
 * EventBus events either refetch the cart or set the total label directly. The back key must be
 * pressed twice within 1.5 seconds to close the screen.
 */
package com.midatix.tytx.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midatix.tytx.EvenBean.CarChangeEven;
import com.midatix.tytx.EvenBean.CarEven;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseFragmentActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.fragment.CarPageFragment;
import com.midatix.tytx.fragment.CatePageFragemnt;
import com.midatix.tytx.fragment.MainPageFragment;
import com.midatix.tytx.fragment.MainSuperPageFragment;
import com.midatix.tytx.fragment.MinePageFragment;
import com.midatix.tytx.fragment.OrderPageFragment;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends xxBaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, xxCommHttpCallBack {
    @ViewInject(R.id.tabRdio)
    RadioGroup radioGroup;

    @ViewInject(R.id.id_main_total_money)
    TextView totalMoneyTV;

    /**
     * The tab fragment chosen last. It keeps its value between calls, so an unmatched checkedId
     * shows that same page again.
     */
    Fragment fragment = null;
    MainPageFragment mainHomePage;
    CarPageFragment mainCarPage;
    OrderPageFragment mainOrderPage;
    CatePageFragemnt mainCateGoodsPage;
    MinePageFragment mainMinePage;
    MainSuperPageFragment mainSuperPage;
    /**
     * Time of the previous back press in milliseconds. It starts at 0, so the first press always
     * counts as the first of a pair.
     */
    private long firstTime = 0;

    @Override
    protected void InitView() {
        new xxStateStyleValue(mContext);
        // The @Subscribe methods below only get CarTotalEven and CarEven after this registration.
        EventBus.getDefault().register(mContext);
        // Task id 1 routes the answer to the category branch of reLoadData.
        xxCommRequest.getFirstCate(mContext, 1, this);//获取一级商品分类
        radioGroup.setOnCheckedChangeListener(this);
        // Setting the listener does not fire it, so the first page is shown by calling the handler
        // directly.
        onCheckedChanged(radioGroup, R.id.home_tab);
    }

    @Override
    protected void InitData() {
        // Task id 0 routes the answer to the cart-summing branch of reLoadData.
        xxCommRequest.getShopCar(mContext, 0, this);//获取购物车清单


    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: with firstTime 0, a press at t=10000 shows the toast and stores 10000. A
            // press at t=11000 is 1000 ms later, so it finishes the activity and then falls
            // through to super.onKeyUp.
            if (secondTime - firstTime > 1500) {
                ShowLToast(reString(R.string.exit));
                firstTime = secondTime;//更新firstTime
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        // Every page already added is hidden in the same transaction, so only the chosen page
        // stays visible after commit.
        if (mainHomePage != null && mainHomePage.isAdded()) {
            fragmentTransaction.hide(mainHomePage);
        }
        if (mainCarPage != null && mainCarPage.isAdded()) {
            fragmentTransaction.hide(mainCarPage);
        }
        if (mainOrderPage != null && mainOrderPage.isAdded()) {
            fragmentTransaction.hide(mainOrderPage);
        }
        if (mainCateGoodsPage != null && mainCateGoodsPage.isAdded()) {
            fragmentTransaction.hide(mainCateGoodsPage);
        }
        if (mainMinePage != null && mainMinePage.isAdded()) {
            fragmentTransaction.hide(mainMinePage);
        }
        if (mainSuperPage != null && mainSuperPage.isAdded()) {
            fragmentTransaction.hide(mainSuperPage);
        }
        switch (checkedId) {
            case R.id.home_tab:
                //如果是超仓用户，便切换为超仓首页
                int userType_Wholesale = ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().getUserType_Wholesale();
                // Users of wholesale type 3 get the super home page; any other value gets the
                // normal home page.
                if (userType_Wholesale == 3) {
                    if (mainSuperPage == null) {
                        mainSuperPage = new MainSuperPageFragment();
                    }
                    fragment = mainSuperPage;
                } else {
                    if (mainHomePage == null) {
                        mainHomePage = new MainPageFragment();
                    }
                    fragment = mainHomePage;
                }
                break;
            case R.id.cate_tab:
                if (mainCateGoodsPage == null) {
                    mainCateGoodsPage = new CatePageFragemnt();
                }
                fragment = mainCateGoodsPage;
                break;
            case R.id.order_tab:
                if (mainOrderPage == null) {
                    mainOrderPage = new OrderPageFragment();
                }
                fragment = mainOrderPage;
                break;

            case R.id.cart_tab:
                // The cart page is never reused. The old instance is removed and a new one is
                // added in the same transaction, so each visit builds the page from scratch.
                if (mainCarPage != null) {
                    fragmentTransaction.remove(mainCarPage);
                }
                mainCarPage = new CarPageFragment();
                fragment = mainCarPage;
                break;
            case R.id.my_tab:
                if (mainMinePage == null) {
                    mainMinePage = new MinePageFragment();
                }
                fragment = mainMinePage;
                break;

            default:
                break;
        }
        // Reached only if no page has been chosen yet and checkedId matched no case.
        if (fragment == null) {
            return;
        }
        // A reused page that is already attached is only shown; a new page is added to the
        // mainPager container.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.mainPager, fragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void reLoadData(int TaskId, BaseBean reBean) {
        // Only answers with result 1 are handled; any other result leaves the state and the label
        // unchanged.
        if (reBean.getResult() == 1) {
            switch (TaskId) {
                case 0://获取购物车信息
                    // Reset before summing, so a refetch replaces the old total rather than adding
                    // to it.
                    xxStateValue.carTotal = new BigDecimal(0);
                    List<BeanOfCart> cartList = (List<BeanOfCart>) reBean.getData();
                    Map<String, BeanOfGoodsInCart> carMap = new HashMap<String, BeanOfGoodsInCart>();
                    for (BeanOfCart cart : cartList) {
                        List<BeanOfGoodsInCart> gl = cart.getGl();
                        for (BeanOfGoodsInCart model : gl) {
                            // Keyed by goods ID, so a duplicate ID in a later cart group
                            // overwrites the earlier entry.
                            carMap.put(model.getGoodsID(), model);
                            int stock = model.getStock();//库存
                            int state = model.getState();//是否上架
                            //只计算有库存且已上架的商品
                            if (stock > 0 && state == 1) {
                                BigDecimal gCount = new BigDecimal(model.getCount());
                                BigDecimal gPrice = new BigDecimal(model.getGoodsPrice());
                                BigDecimal gTotal = gCount.multiply(gPrice);//购物款计算
                                xxStateValue.carTotal = xxStateValue.carTotal.add(gTotal);
                            }
                        }
                        // Posted once for each cart group. Because the event is sticky, a
                        // subscriber that registers later still receives the latest one.
                        EventBus.getDefault().postSticky(new CarChangeEven(1));
                    }
                    xxStateValue.carGoods = carMap;
                    // A zero total hides the label; any other total shows it after the currency
                    // prefix string.
                    if (xxStateValue.carTotal.equals(new BigDecimal(0))) {
                        totalMoneyTV.setVisibility(View.GONE);
                    } else {
                        totalMoneyTV.setVisibility(View.VISIBLE);
                        totalMoneyTV.setText(reString(R.string.m_loge) + xxStateValue.carTotal);
                    }
                    break;
                case 1:
                    // The category list is kept in the shared static state, not on this screen.
                    xxStateValue.firstMenuCateList = (List) reBean.getData();
                    break;
            }
        }
    }

    //-修改购物款总额数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarTotal(CarTotalEven even) {
        // The total arrives as text and is parsed to a number, so "0" and "0.00" both hide the
        // label.
        if (Double.valueOf(even.getTotal()) == 0) {
            totalMoneyTV.setVisibility(View.GONE);
        } else {
            totalMoneyTV.setVisibility(View.VISIBLE);
            totalMoneyTV.setText(reString(R.string.m_loge) + even.getTotal());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reGetCar(CarEven even) {
        //重新获取购物车清单
        xxCommRequest.getShopCar(mContext, 0, this);//获取购物车清单
    }
}
