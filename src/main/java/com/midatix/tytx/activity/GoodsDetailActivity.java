/*
 * Product detail screen. Each onResume fetches the product named by the "goodsid" intent extra
 * (request 0). reLoadData then builds the detail list, sets the favorite state, and colors the buy
 * button by whether the product is in the shared cart map xxStateValue.carGoods. The chosen
 * quantity arrives through GoodsNumEven events. Add-to-cart either creates a cart entry (request
 * 3) or raises an existing one (request 4). It then updates the shared map, adds price times
 * quantity to xxStateValue.carTotal, and posts CarTotalEven so other screens update. The favorite
 * toggle uses requests 1 (remove) and 2 (add). A ComboEven opens a combo popup.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.EvenBean.ComboEven;
import com.midatix.tytx.EvenBean.GoodsNumEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.goodsadapter.GoodsDetailAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfAddCar;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.bean.BeanOfResultString;
import com.midatix.tytx.bean.BeanOfgoodsDetail;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.dialog.ComBoListPopwindow;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.DialogBotShare;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_goods_detail)
public class GoodsDetailActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {
    /**
     * Null until the first detail response arrives; the favorite and buy-now clicks return early
     * while it is null.
     */
    BeanOfgoodsDetail bean;
    /**
     * Mirrors the server's favorite state and decides whether a tap removes or adds the favorite.
     */
    boolean collection = false;
    /**
     * Last quantity received from a GoodsNumEven event; while it is 0, add-to-cart only shows a
     * toast.
     */
    int numberCount = 0;
    /**
     * Price list from the detail response; only its first entry is used, as the unit price for
     * cart totals.
     */
    List<BeanOFGoodsPrice> plist;
    GoodsDetailAdapter adapter;
    @ViewInject(R.id.id_to_cart)
    LinearLayout ll_tocar;
    @ViewInject(R.id.id_cart_price)
    TextView tv_total;
    @ViewInject(R.id.id_submit_order)
    Button btn_tobug;
    @ViewInject(R.id.id_submit_addcar)
    Button btn_addcar;
    @ViewInject(R.id.rv_goodsdetail_detail)
    RecyclerView rv_detail;
    @ViewInject(R.id.id_collection_ic)
    ImageView iv_collection;
    @ViewInject(R.id.id_collection_text)
    TextView tv_collection;
    @ViewInject(R.id.id_collection_goods)
    LinearLayout ll_collection;
    @ViewInject(R.id.id_search_key)
    EditText et_key;
    @ViewInject(R.id.id_to_cate)
    ImageView iv_cate;
    @ViewInject(R.id.id_to_home)
    ImageView iv_home;
    @ViewInject(R.id.id_to_share)
    ImageView iv_share;
    @ViewInject(R.id.ll_all)
    RelativeLayout rv_all;
    private DialogBotShare mDialogBotShare;

    @Override
    protected void InitView() {
        InitTitle("");
        EventBus.getDefault().register(mContext);
        mDialogBotShare=new DialogBotShare(this);
    }

    @Override
    protected void InitData() {
        // Shows the shared cart total after the m_loge prefix.
        tv_total.setText(reString(R.string.m_loge) + xxStateValue.carTotal);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_detail.setLayoutManager(manager);
        ll_collection.setOnClickListener(new xxBaseOnClick("", this));
        btn_addcar.setOnClickListener(new xxBaseOnClick("", this));
        ll_tocar.setOnClickListener(new xxBaseOnClick("", this));
        btn_tobug.setOnClickListener(new xxBaseOnClick("", this));
        iv_cate.setOnClickListener(new xxBaseOnClick("", this));
        iv_home.setOnClickListener(new xxBaseOnClick("", this));
        iv_share.setOnClickListener(new xxBaseOnClick("", this));
        // A search action with a non-empty trimmed query opens SearchGoodsActivity with an empty
        // shopId and consumes the event. Any other case returns false, so default editor handling
        // continues.
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = et_key.getText().toString().trim();
                    if (searchText != null && searchText.length() != 0) {
                        Intent it = new Intent(mContext, SearchGoodsActivity.class);
                        it.putExtra("searchText", searchText);
                        it.putExtra("shopId", "");
                        startActivity(it);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        // Tapping the search field clears both its text and its hint.
        et_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_key.setText("");
                et_key.setHint("");
            }
        });
    }

    /**
     * Receives totals posted by any screen, including ChangeCarTotal(double) below, and writes
     * them without the m_loge prefix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarTotal(CarTotalEven value) {
        tv_total.setText(value.getTotal());
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Any failed result, from any request, opens a one-button dialog whose confirm closes this
        // screen. Even a failed favorite toggle therefore leaves the page.
        if (reBean.getResult() != 1) {
            CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_hello), reBean.getMessage(), reString(R.string.comm_sure), "");
            dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                @Override
                public void SureClassBack(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void CancleClassBack(Dialog dialog) {

                }
            });
            dialog.show();
        } else {
            switch (requestCode) {
                case 0:
                    bean = (BeanOfgoodsDetail) reBean.getData();
                    // The goods ID as a string is the key into carGoods. If it is absent the buy
                    // button is grey; if present it takes the theme background color.
                    if (xxStateValue.carGoods.get(bean.getGoodsDetails_new().getGoods().getGoodsID() + "") == null) {
                        btn_tobug.setBackgroundColor(getResources().getColor(R.color.comm_grey_font_color));
                    } else {
                        btn_tobug.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                    }
                    plist = bean.getGoodsDetails_new().getPrices();
                    // A new adapter is built on each detail response, which means on each
                    // onResume.
                    adapter = new GoodsDetailAdapter(mContext, bean, 0);
                    if (bean.isCollect()) {
                        iv_collection.setImageResource(R.mipmap.collected);
                        tv_collection.setText(reString(R.string.bean_collect));
                        collection = true;
                    } else {
                        iv_collection.setImageResource(R.mipmap.collection_black_ic);
                        tv_collection.setText(reString(R.string.collect));
                        collection = false;
                    }
                    rv_detail.setAdapter(adapter);
                    break;
                // The remove-favorite request succeeded, so the icon and text return to the
                // not-favorited state.
                case 1:
                    iv_collection.setImageResource(R.mipmap.collection_black_ic);
                    tv_collection.setText(reString(R.string.collect));
                    collection = false;
                    break;
                case 2:
                    BeanOfResultString result = (BeanOfResultString) reBean.getData();
                    iv_collection.setImageResource(R.mipmap.collected);
                    tv_collection.setText(reString(R.string.bean_collect));
                    collection = true;
                    // The server returns the new favorite ID as a string. It is stored so a later
                    // remove sends the right ID, and Integer.valueOf throws if the string is not
                    // numeric.
                    bean.setCollectID(Integer.valueOf(result.getResultString()));
                    break;
                case 3:
                    adapter.notifyItemChanged(2);
                    BeanOfAddCar addCar = (BeanOfAddCar) reBean.getData();
                    // Records the server's cart row ID and the quantity locally. The next
                    // add-to-cart finds this entry and goes through the update path (request 4).
                    BeanOfGoodsInCart goods = new BeanOfGoodsInCart();
                    goods.setID(addCar.getCarId());
                    goods.setGoodsID("" + bean.getGoodsDetails_new().getGoods().getGoodsID());
                    goods.setCount(numberCount);
                    xxStateValue.carGoods.put(bean.getGoodsDetails_new().getGoods().getGoodsID() + "", goods);
                    btn_tobug.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                    // Adds the first price times the quantity, for example 12.5 × 3 = 37.5, which
                    // is added as 37.50.
                    ChangeCarTotal(plist.get(0).getGoodPrice() * numberCount);
                    break;
                case 4:
                    adapter.notifyDataSetChanged();
                    BeanOfGoodsInCart goodsInCart = xxStateValue.carGoods.get(bean.getGoodsDetails_new().getGoods().getGoodsID() + "");
                    // Raises the local count by the same amount that was sent in UpdateCountByid,
                    // keeping the map in step with the server.
                    goodsInCart.setCount(goodsInCart.getCount() + numberCount);
                    xxStateValue.carGoods.put(bean.getGoodsDetails_new().getGoods().getGoodsID() + "", goodsInCart);
                    ChangeCarTotal(plist.get(0).getGoodPrice() * numberCount);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Placed in onResume so the details, favorite state and cart color refresh on each return
        // to the screen; a missing extra sends "0".
        xxCommRequest.getGoodsDetail(mContext, 0, this, getIntent().getIntExtra("goodsid", 0) + "");
        super.onResume();
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_collection_goods:
                if (bean == null) break;
                if (collection) {
                    xxCommRequest.delCollectGoods(mContext, 1, this, bean.getCollectID() + "");
                } else {
                    xxCommRequest.addCollectionGoods(mContext, 2, this, bean.getGoodsDetails_new().getGoods().getGoodsID() + "");
                }
                break;
            case R.id.id_submit_addcar:
                if (numberCount == 0) {
                    ShowLToast("请先添加数量");
                } else {
                    // With no local cart entry, addCart sends the goods ID, quantity and shop ID.
                    // Otherwise UpdateCountByid sends the cart row ID and the new total count; for
                    // example, an existing count of 2 plus 3 sends "5".
                    if (xxStateValue.carGoods.get(bean.getGoodsDetails_new().getGoods().getGoodsID() + "") == null) {
                        Log.e("number", numberCount + "");
                        xxCommRequest.addCart(mContext, 3, this, bean.getGoodsDetails_new().getGoods().getGoodsID() + "", numberCount, bean.getShopsInfo().getShop().getShopsID() + "");
                    } else {
                        xxCommRequest.UpdateCountByid(
                                mContext,
                                4,
                                this,
                                xxStateValue.carGoods.get(bean.getGoodsDetails_new().getGoods().getGoodsID() + "").getID() + "",
                                xxStateValue.carGoods.get(bean.getGoodsDetails_new().getGoods().getGoodsID() + "").getCount() + numberCount + ""
                        );
                    }
                }
                break;
            // Buy-now only opens the cart if this product is already in the local cart map;
            // otherwise it shows a toast.
            case R.id.id_submit_order:
                if (bean == null) break;
                if (xxStateValue.carGoods.get(bean.getGoodsDetails_new().getGoods().getGoodsID() + "") == null) {
                    ShowLToast(reString(R.string.notice_car_no_goods));
                } else {
                    startActivity(new Intent(mContext, CarActivity.class));
                }
                break;
            case R.id.id_to_cart:
                startActivity(new Intent(mContext, CarActivity.class));
                break;
            // The category and home buttons close this screen after navigating; the cart button
            // leaves it on the back stack.
            case R.id.id_to_cate:
                startActivity(new Intent(mContext, CateGoodsActivity.class));
                finish();
                break;
            case R.id.id_to_home:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.id_to_share:
                mDialogBotShare.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNumber(GoodsNumEven value) {
        numberCount = value.getCount();
    }

    /**
     * Opens the combo popup for the event's goods ID at the bottom center of the root layout and
     * dims the window to half opacity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopCombo(ComboEven even) {
        Window window = this.getWindow();
        ComBoListPopwindow myPopupWindow = new ComBoListPopwindow(mContext, window, even.getGoodsid());
        myPopupWindow.showAtLocation(rv_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so it is rounded half-up to 2 places
     * before it is added. For example, 0.1 × 3 = 0.30000000000000004 becomes 0.30.
     */
    public void ChangeCarTotal(double price) {
        BigDecimal exactPrice = new BigDecimal(price);
        BigDecimal roundedPrice = exactPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        xxStateValue.carTotal = xxStateValue.carTotal.add(roundedPrice);
        CarTotalEven even = new CarTotalEven(xxStateValue.carTotal);
        // Posted from the main thread, so EventBus calls ThreadMode.MAIN subscribers before post
        // returns. Any CarTotalEven handler on this screen therefore runs first, and the prefixed
        // text set next is what remains shown.
        EventBus.getDefault().post(even);
        tv_total.setText(reString(R.string.m_loge) + xxStateValue.carTotal);
    }
}
