/*
 * Shows the shopping cart grouped by shop, works out discounts and totals, and sends the chosen
 * goods on to order confirmation. Each resume requests the cart (request type 0), and reLoadData
 * fills carlist and the list adapter from the reply. getFavorableitem then sends the included
 * goods to the server for discounts (type 2) under a fresh uuid, and FigureUp turns that reply
 * into the totals. Those totals are written into the shared xxStateValue fields and posted as a
 * CarTotalEven. Count changes and cart-change notices arrive as EventBus events, and the checkout,
 * select-all and delete actions all act on the same carlist. Throughout, a cart item whose select
 * flag is false is the one that is counted and ordered, and an item with the flag set is left out.
 */
package com.midatix.tytx.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.midatix.tytx.R;
import com.midatix.tytx.EvenBean.CarChangeEven;
import com.midatix.tytx.EvenBean.CarNumChangeEven;
import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.EvenBean.GiftReEven;
import com.midatix.tytx.activity.BeanOFGoodsPrice;
import com.midatix.tytx.activity.OrderMakesureActivity;
import com.midatix.tytx.adapter.AdapterOfCar;
import com.midatix.tytx.adapter.AdapterOfGift;
import com.midatix.tytx.adapter.AdapterOfText;
import com.midatix.tytx.base.xxBaseFragment;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfCombo;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.bean.BeanOfReduces;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.GiftPopwindow;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The fragment is its own HTTP callback, so every request reply arrives in reLoadData and is told
 * apart only by its request type number.
 */
@ContentView(R.layout.fragment_main_car)
public class CarPageFragment extends xxBaseFragment implements xxBaseOnClick.xxClickBack, xxCommHttpCallBack {


    @ViewInject(R.id.ll_car_notice)
    LinearLayout ll_salenotice;

    @ViewInject(R.id.fcp_lv_selectgive)
    TextView tv_give;

    @ViewInject(R.id.fcp_ll_give)
    LinearLayout ll_give;

    @ViewInject(R.id.tv_car_notice)
    TextView tv_salenotice;

    @ViewInject(R.id.elv_shopping_car)
    ExpandableListView elv_list;

    @ViewInject(R.id.ic_car_load)
    ImageView iv_load;

    @ViewInject(R.id.cp_ll_compute)
    LinearLayout ll_compute;

    @ViewInject(R.id.fll_all)
    LinearLayout ll_all;

    @ViewInject(R.id.fcp_ll_cutdetail)
    LinearLayout ll_cardetal;

    @ViewInject(R.id.fcp_lv_cutdetail)
    RecyclerView rv_cutdetail;

    @ViewInject(R.id.fcp_gv_give)
    RecyclerView rv_gift;

    @ViewInject(R.id.fcp_iv_cutdetail)
    ImageView iv_cutdetail;

    @ViewInject(R.id.fcp_pl_cutdown)
    LinearLayout rl_catdown;

    @ViewInject(R.id.fcp_tv_discountmoney)
    TextView tv_cutPrice;

    @ViewInject(R.id.id_action_btn)
    Button btn_submit;

    @ViewInject(R.id.id_total_money)
    TextView tv_o_total;

    @ViewInject(R.id.id_total_desmoney)
    TextView tv_reduces;


    @ViewInject(R.id.id_no_goods)
    TextView tv_nogoods;

    @ViewInject(R.id.id_all_selected)
    ImageView iv_selected;


    @ViewInject(R.id.my_edit)
    ImageView iv_delete;
    /**
     * Built once in InitView around carlist, and then given each new cart list through setNo,
     * because reLoadData replaces carlist with a new list.
     */
    AdapterOfCar carAdapter;
    @SuppressWarnings("rawtypes")
    List<BeanOfCart> carlist = new ArrayList<>();

    /**
     * Starts as true and is flipped by the select-all icon. The adapter also sets it through its
     * SelectAllCallBack, so the icon's next click always inverts the state shown.
     */
    boolean selectall = true;


    @Override
    protected void InitView() {
        // Kept for resource lookups in the click handler and in FigureUp.
        ac = getActivity();
        // The check keeps InitView from registering twice. The sticky CarChangeEven subscriber
        // receives any event already posted as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        carAdapter = new AdapterOfCar(mContext, carlist);
        // The adapter reports whether every item is selected, and this keeps both the flag and the
        // checkbox icon in step with what the list shows.
        carAdapter.SelectCallBack(new AdapterOfCar.SelectAllCallBack() {
            @Override
            public void selectAll(boolean b) {
                selectall = b;
                if (b) {
                    iv_selected.setImageDrawable(ac.getResources().getDrawable(xxStateStyleValue.checkOn));
                } else {
                    iv_selected.setImageDrawable(ac.getResources().getDrawable(xxStateStyleValue.checkUn));
                }
            }
        });
        elv_list.setAdapter(carAdapter);
        // Returning true consumes group clicks, so the shop groups that reLoadData expands can't
        // be collapsed by a tap.
        elv_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View v, int position, long l) {
                return true;
            }
        });
    }

    Activity ac;

    @Override
    public void onResume() {
        // reLoadData type 1 and the delete dialog use this field, because inside their anonymous
        // classes "this" is not the fragment.
        callback = this;
        // Loads the progress image into iv_load. Both listener methods return false, so Glide
        // still puts the image into the view itself.
        Glide.with(mContext).load(R.mipmap.combo_compute).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(iv_load);


        //全选
        iv_selected.setOnClickListener(new xxBaseOnClick("", this));
        //优惠
        tv_give.setOnClickListener(new xxBaseOnClick("", this));
        //优惠明细
        ll_cardetal.setOnClickListener(new xxBaseOnClick("", this));
        //结算
        btn_submit.setOnClickListener(new xxBaseOnClick("", this));
        //删除
        iv_delete.setOnClickListener(new xxBaseOnClick("", this));

        // The adapters and click listeners are built again on every resume. A delete reply calls
        // onResume directly, which rebuilds them and then reloads the cart.
        rv_gift.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_cutdetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        giftadapter = new AdapterOfGift(mContext);
        textAdapter = new AdapterOfText(mContext);
        rv_cutdetail.setAdapter(textAdapter);
        rv_gift.setAdapter(giftadapter);

        // Request type 0. Its reply in reLoadData replaces carlist and starts the discount
        // request.
        xxCommRequest.getShopCar(mContext, 0, this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in InitView and stops event delivery once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //Click功能
    @SuppressWarnings("unchecked")
    @Override
    public void xxClick(View view) {
        switch (view.getId()) {
            case R.id.fcp_lv_selectgive://赠品
                // Shows the gift groups from the last discount reply. The gift row is only visible
                // after a reply with at least one group.
                GiftPopwindow pop = new GiftPopwindow(mContext, reduces.getPreActList_Add());
                pop.showAtLocation(ll_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.fcp_ll_cutdetail://优惠明细
                // Each click toggles between showing and hiding the discount detail list, and the
                // arrow icon is swapped to match.
                if (cutDetailShown) {
                    cutDetailShown = false;
                    rv_cutdetail.setVisibility(View.GONE);
                    iv_cutdetail.setImageDrawable(ac.getResources().getDrawable(R.mipmap.privilege_open));
                } else {
                    cutDetailShown = true;
                    rv_cutdetail.setVisibility(View.VISIBLE);
                    iv_cutdetail.setImageDrawable(ac.getResources().getDrawable(R.mipmap.privilege_close));
                }
                break;
            case R.id.id_action_btn://结算
                // If the business state is 0, only the user's information message is shown and
                // checkout stops.
                if (ShareUserInfoUtil.getUserInfo(mContext).getBusinessState() == 0) {
                    ShowLToast(ShareUserInfoUtil.getUserInfo(mContext).getInformation());
                    return;
                }
                // Collects, shop by shop, a copy of each shop holding only its included goods. The
                // warnings string gathers every reason that blocks checkout.
                List<BeanOfCart> selCartGoods = new ArrayList<>();
                //本次选中货物列表
                String warnings = "";
                //当前选中时段不营业列表
                for (BeanOfCart shop : carlist) {
                    List<BeanOfGoodsInCart> list = new ArrayList<>();
                    double price = 0;
                    // Only goods with the select flag false are checked, summed and copied into
                    // the order.
                    for (BeanOfGoodsInCart goods : shop.getGl()) {
                        if (!goods.isSelect()) {
                            //遍历购物车检查货物是否营业
                            Date date = new Date(System.currentTimeMillis());
                            // A closed shop gives a "not open" line. Otherwise a shop outside its
                            // work time window gives a line with its hours. The contains test
                            // keeps a shop with several included goods to one line.
                            if (shop.getIsClose() == 1 && !warnings.contains(shop.getShopName() + reString(R.string.no_open))) {
                                warnings = warnings + shop.getShopName() + reString(R.string.no_open) + "\r\n";
                            } else if ((date.getTime() < xxUtil.reTimeDate(shop.getWorkTimeB()).getTime() || date.getTime() > xxUtil.reTimeDate(shop.getWorkTimeE()).getTime())
                                    && !warnings.contains(shop.getShopName() + reString(R.string.open_time) +
                                    xxUtil.transTime(3, shop.getWorkTimeB()) + "-" + xxUtil.transTime(3, shop.getWorkTimeE()) + reString(R.string.buy_for_open))) {
                                warnings = warnings + shop.getShopName() + reString(R.string.open_time) +
                                        xxUtil.transTime(3, shop.getWorkTimeB()) + "-" + xxUtil.transTime(3, shop.getWorkTimeE()) +
                                        reString(R.string.buy_for_open) + "\r\n";
                            }

                            // The per-shop sum is the plain goods price times count, used only for
                            // the minimum-order check below.
                            list.add(goods);
                            price += Double.valueOf(goods.getGoodsPrice()) * goods.getCount();
                            // A count above stock opens a dialog and returns right away, so no
                            // order is built and no other warnings are shown.
                            if (goods.getCount() > goods.getStock()) {
                                //货物数量大于库存
                                CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_buy_goods), reString(R.string.dialog_your_goods) + goods.getGoodsName() + reString(R.string.dialog_inventory_less), reString(R.string.comm_sure), "");
                                dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                                    @Override
                                    public void SureClassBack(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void CancleClassBack(Dialog dialog) {

                                    }
                                });
                                dialog.show();
                                return;
                            }
                        }
                    }
                    // A shop with no included goods has price 0 and is skipped. For example, a
                    // minimum of 20 with 15 included gives a warning that 5 more is needed.
                    if (price < shop.getShopMinPrice() && price != 0) {
                        warnings = warnings + reString(R.string.you) + "'" + shop.getShopName() + "'" + reString(R.string.min_delivery_price_is) + shop.getShopMinPrice() + reString(R.string.comm_money_unit)
                                + "，" + reString(R.string.need) + (shop.getShopMinPrice() - price) + reString(R.string.comm_money_unit) + "\r\n";
                    }
                    // Only shops with at least one included item are copied. The copy keeps the
                    // shop's hours, minimum and time settings but only the included goods.
                    if (list.size() > 0) {
                        BeanOfCart cart = new BeanOfCart();
                        cart.setShopID(shop.getShopID());
                        cart.setShopName(shop.getShopName());
                        cart.setIsClose(shop.getIsClose());
                        cart.setShopMinPrice(shop.getShopMinPrice());
                        cart.setWorkTimeB(shop.getWorkTimeB());
                        cart.setWorkTimeE(shop.getWorkTimeE());
                        cart.setMandatoryTimes(shop.getMandatoryTimes());
                        cart.setTimeState(shop.getTimeState());
                        cart.setGl(list);
                        selCartGoods.add(cart);
                    }
                }

                // Nothing included in any shop gives an empty-cart toast instead of an order.
                if (selCartGoods.size() == 0) {
                    ShowLToast(reString(R.string.xml_car_null));
                    return;
                }
                // Any warning blocks checkout. The dialog can't be cancelled by back and only
                // offers the confirm button, which dismisses it.
                if (!warnings.equals("")) {
                    CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_warm_prompt), warnings, reString(R.string.comm_sure), "");
                    dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                        @Override
                        public void SureClassBack(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void CancleClassBack(Dialog dialog) {

                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                // The order screen reads the chosen goods from this shared field, so it must be
                // set before the activity starts.
                xxStateValue.selCartMap = selCartGoods;
                startActivity(new Intent(mContext, OrderMakesureActivity.class));
                break;
            case R.id.id_all_selected://全选
                // The flag is inverted first, so the loop applies the new state.
                selectall = !selectall;
                for (BeanOfCart shop : carlist) {
                    for (BeanOfGoodsInCart cart : shop.getGl()) {
                        // When selecting all, the flag is cleared only for goods in stock with
                        // state 1, so unavailable goods stay left out. When clearing all, every
                        // item is flagged and left out.
                        cart.setSelect(!selectall || cart.getStock() <= 0 || cart.getState() != 1);
                    }
                }
                carAdapter.RefreshList();
                // The included goods have changed, so discounts and totals are requested again.
                getFavorableitem(carlist);
                break;
            case R.id.my_edit://删除
                CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_delete_car)
                        , reString(R.string.dialog_or_delete), reString(R.string.comm_sure), reString(R.string.onclick_wrong));
                dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                    @Override
                    public void SureClassBack(Dialog dialog) {
                        dialog.dismiss();
                        // Gathers the IDs of included goods into a comma-separated string with a
                        // trailing comma, such as "12,15,". Its reply (type 1) reloads the cart
                        // through onResume.
                        StringBuffer id = new StringBuffer();
                        for (BeanOfCart shop : carlist) {
                            for (BeanOfGoodsInCart cart : shop.getGl()) {
                                if (!cart.isSelect()) {
                                    id.append(cart.getID());
                                    id.append(",");
                                }
                            }
                        }
                        xxCommRequest.DeleteCar(mContext, 1, callback, id.toString());
                    }

                    @Override
                    public void CancleClassBack(Dialog dialog) {
                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;
        }
    }

    AdapterOfText textAdapter;
    xxCommHttpCallBack callback;

    @SuppressWarnings({"ConstantConditions", "unchecked", "rawtypes"})
    @Override
    public void reLoadData(int type, BaseBean bean) {
        // Result 0 shows a connection error, result 1 is handled by request type, and result 2 is
        // ignored.
        switch (bean.getResult()) {
            case 0:
                ShowLToast(reString(R.string.comm_connect_error));
                break;
            case 1:
                switch (type) {
                    case 0:
                        // Replaces the whole list. The adapter is still holding the old list until
                        // setNo below.
                        carlist = (List<BeanOfCart>) bean.getData();
                        if (carlist.size() == 0) {
                            tv_nogoods.setVisibility(View.VISIBLE);
                        } else {
                            tv_nogoods.setVisibility(View.GONE);
                        }
                        // Maps each goods ID to its cart item for xxStateValue.carGoods. If a
                        // goods ID appears in two shops, the later item wins.
                        Map<String, BeanOfGoodsInCart> goodsList = new HashMap<>();
                        for (BeanOfCart shop : carlist) {
                            for (BeanOfGoodsInCart cart : shop.getGl()) {
                                goodsList.put(cart.getGoodsID(), cart);
                                int count = cart.getCount();
                                int stock = cart.getStock();
                                int Status = cart.getState();
                                // Goods in stock with state 1 add price times count to the shared
                                // carTotal. Any other item is flagged so it is left out of totals
                                // and checkout.
                                if (stock > 0 && Status == 1) {
                                    BigDecimal oPrice = new BigDecimal(cart.getGoodsPrice());
                                    BigDecimal price = oPrice.multiply(new BigDecimal(count));
                                    xxStateValue.carTotal = xxStateValue.carTotal.add(price);
                                    Log.e("carTota4", xxStateValue.carTotal + "");
                                } else {
                                    cart.setSelect(true);
                                }
                            }
                            // Posted once per shop as a sticky event. Type 1 doesn't make
                            // reFavorableitem recompute.
                            EventBus.getDefault().postSticky(new CarChangeEven(1));
                        }
                        xxStateValue.carGoods = goodsList;
                        carAdapter.setNo(carlist);
                        // Expands every shop group, which together with the group click listener
                        // keeps all goods visible.
                        for (int i = 0; i < carlist.size(); i++) {
                            elv_list.expandGroup(i);
                        }
                        getFavorableitem(carlist);
                        break;
                    case 1:
                        // A delete reply reloads the fragment as on resume: listeners and adapters
                        // are rebuilt and the cart is fetched again.
                        onResume();
                        break;
                    case 2:
                        reduces = (BeanOfReduces) bean.getData();
                        // getFavorableitem makes a new uuid for every request, so a reply whose
                        // flag doesn't match comes from an older request and is dropped without
                        // touching the view.
                        if (!uuid.toString().equals(reduces.getFlag_GUID())) {
                            return;
                        }
                        iv_load.setVisibility(View.GONE);
                        ll_compute.setVisibility(View.VISIBLE);
                        // An empty favorable message hides the notice bar, and any other text is
                        // shown in it.
                        if (reduces.getFavorableNews().equals("")) {
                            ll_salenotice.setVisibility(View.GONE);
                        } else {
                            tv_salenotice.setText(reduces.getFavorableNews());
                            ll_salenotice.setVisibility(View.VISIBLE);
                        }

                        // Coupons from the reply replace the shared coupon list, and an empty
                        // reply clears it.
                        if (reduces.getCouponsList_List().size() <= 0) {
                            xxStateValue.UserCoupon.clear();
                        } else {
                            xxStateValue.UserCoupon = reduces.getCouponsList_List();
                        }
                        // A nonzero preDiscount shows the cut-down row and its detail lines and is
                        // saved as cutdown for FigureUp. Zero resets cutdown to 0 and hides the
                        // row.
                        if (reduces.getPreDiscount() != 0) {
                            rl_catdown.setVisibility(View.VISIBLE);
                            tv_cutPrice.setText(xxUtil.reString(mContext, R.string.bean_minus) + "：" +
                                    reString(R.string.m_loge) + reduces.getPreDiscount());
                            textAdapter.SetList(reduces.getPreActList_DiffStr());
                            xxStateValue.cutdown = new BigDecimal(reduces.getPreDiscount());
                        } else {
                            xxStateValue.cutdown = new BigDecimal(0);
                            rl_catdown.setVisibility(View.GONE);
                        }
                        // Every gift group must be non-empty, since get(0) is taken from each.
                        if (reduces.getPreActList_Add().size() <= 0) {
                            ll_give.setVisibility(View.GONE);
                            xxStateValue.giftFlist.clear();
                        } else {
                            // The shared gift list is cleared and refilled, so it holds exactly
                            // one gift per group from this reply.
                            List<List<BeanOfGoods>> preActList_Add = reduces.getPreActList_Add();
                            ll_give.setVisibility(View.VISIBLE);
                            xxStateValue.giftFlist.clear();
                            // 每组赠品只取第一个
                            for (int i = 0; i < preActList_Add.size(); i++) {
                                xxStateValue.giftFlist.add(preActList_Add.get(i).get(0));
                            }
                            giftadapter.setGiftList();
                        }
                        List<BeanOfCombo> list = reduces.getGoodList();
                        if (list.size() > 0) {
                            // 每个套餐商品只标记购物车中第一个匹配的商品
                            nextCombo:
                            for (BeanOfCombo combo : list) {
                                for (BeanOfCart shop : carlist) {
                                    for (BeanOfGoodsInCart cart : shop.getGl()) {
                                        // Goods IDs in the cart are strings and are parsed to
                                        // compare with the combo's integer ID. The labelled
                                        // continue moves to the next combo after the first match.
                                        if (combo.getGoods_ID() == Integer.valueOf(cart.getGoodsID())) {
                                            cart.setCoupon(true);
                                            continue nextCombo;
                                        }
                                    }
                                }
                            }
                            carAdapter.RefreshList();
                        }


                        // Totals are worked out only after the reply has been applied, because
                        // FigureUp reads reduces and cutdown.
                        FigureUp();
                        break;
                }
                break;
            case 2:
                break;
        }
    }

    Boolean cutDetailShown = false;
    BeanOfReduces reduces;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NumberChange(CarNumChangeEven even) {
        // The local count changes only after the server returns result 1, and then the discounts
        // are requested again.
        xxCommRequest.UpdateCountByid(mContext, 0, new xxCommHttpCallBack() {
            @Override
            public void reLoadData(int type, BaseBean bean) {
                // Any result other than 1 leaves the local count and totals unchanged.
                if (bean.getResult() == 1) {
                    for (BeanOfCart shop : carlist) {
                        for (BeanOfGoodsInCart cart : shop.getGl()) {
                            // Matches by cart entry ID, not goods ID, so only that one cart line
                            // changes.
                            if (cart.getID().equals(even.getCarId())) {
                                cart.setCount(even.getNum());
                            }
                        }
                    }
                    // Redraws the list with the new count before the discounts are requested
                    // again.
                    carAdapter.notifyDataSetChanged();
                    getFavorableitem(carlist);
                }
            }
        }, even.getCarId(), "" + even.getNum());


    }

    public String uuid;

    public void getFavorableitem(@SuppressWarnings("rawtypes") List<BeanOfCart> carlist) {
        // Each included item becomes an array of goods ID, count and shop ID. Flagged items are
        // left out, so they get no discount.
        @SuppressWarnings("unchecked") List<Object[]> goodslist = new ArrayList();
        for (BeanOfCart shop : carlist) {
            for (BeanOfGoodsInCart cart : shop.getGl()) {
                if (!cart.isSelect()) {
                    //（商品ID，数量，店铺ID）
                    goodslist.add(new Object[]{cart.getGoodsID(), cart.getCount(), cart.getShopID()});
                }

            }
        }


        // A new uuid is made before the empty check as well, so a discount reply still pending
        // from an earlier call is ignored after this call.
        uuid = UUID.randomUUID().toString();
        // When nothing is included, no request is sent. The discount state is reset locally, and
        // totals are worked out with an empty reduces bean.
        if (xxUtil.ListreString(goodslist).equals("")) {
            // FigureUp reads reduces.getTotleDiscount, so an empty bean stands in for a server
            // reply here.
            reduces = new BeanOfReduces();
            ll_salenotice.setVisibility(View.GONE);
            xxStateValue.UserCoupon.clear();
            rl_catdown.setVisibility(View.GONE);
            ll_give.setVisibility(View.GONE);
            xxStateValue.cutdown = new BigDecimal(0);
            FigureUp();
        } else {
            // Shows the loading image and hides the totals area until the matching type 2 reply
            // arrives.
            iv_load.setVisibility(View.VISIBLE);
            ll_compute.setVisibility(View.GONE);
            xxCommRequest.getReduces(mContext, 2, this, xxUtil.ListreString(goodslist), uuid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGift(GiftReEven even) {
        even.getId();
        // Redraws the gift strip from the shared gift list when a gift event arrives.
        giftadapter.setGiftList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reFavorableitem(CarChangeEven even) {
        // Sticky delivery means a type 2 change posted before registration still makes the
        // discounts recompute. Type 1, posted by the cart load, is ignored here.
        if (even.getType() == 2) {
            getFavorableitem(carlist);
        }
    }

    AdapterOfGift giftadapter;

    //内部功能

    public void FigureUp() {

        // Both shared totals are reset, so the cart load's running carTotal is replaced by the
        // value worked out below.
        xxStateValue.carOTotal = new BigDecimal(0);
        xxStateValue.carTotal = new BigDecimal(0);
        Log.e("carTotal3", xxStateValue.carTotal + "");
        double oTotal = 0;
        double price = 0;
        for (BeanOfCart shop : carlist) {
            for (BeanOfGoodsInCart cart : shop.getGl()) {
                // A single price is used as it is. With more than one price, the first entry's
                // price type decides how to choose one.
                if (cart.getPrices().size() == 1) {
                    price = cart.getPrices().get(0).getGoodPrice();
                } else if (cart.getPrices().get(0).getPriceType() == 3 || cart.getPrices().get(0).getPriceType() == 7) {
                    // 按用户等级取价
                    price = 0;
                    // For level pricing, the price is the first entry whose user level equals the
                    // logged-in user's level, or 0 if none matches.
                    for (int i = 0; i < cart.getPrices().size(); i++) {
                        if (ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().getUserLevel() == cart.getPrices().get(i).getUserLevel()) {
                            price = cart.getPrices().get(i).getGoodPrice();
                            break;
                        }
                    }

                } else if (cart.getPrices().get(0).getPriceType() == 2  || cart.getPrices().get(0).getPriceType() == 6) {
                    // 按购买数量阶梯取价
                    price = 0;
                    // For tier pricing, the entries are walked in order, and the price is that of
                    // the last one whose minimum count the item reaches. For example, tiers of
                    // 1→10, 5→8 and 10→7 with a count of 6 give 8. The walk stops at the first
                    // tier the count doesn't reach, so it relies on ascending minimums.
                    for (BeanOFGoodsPrice priceOf : cart.getPrices()) {
                        if (cart.getCount() >= priceOf.getMinCount()) {
                            price = priceOf.getGoodPrice();
                        } else {
                            break;
                        }
                    }
                } else {
                    // Any other price type prices the item at 0.
                    price = 0;
                }
                // Only included goods add to the total. Each unit price is still chosen for
                // flagged goods, but then not used.
                if (!cart.isSelect()) {
                    oTotal += cart.getCount() * price;
                }
            }
        }

        // carOTotal keeps the full double sum, while the text shows it rounded half-up to two
        // places.
        xxStateValue.carOTotal = new BigDecimal(oTotal);
        tv_o_total.setText(ac.getResources().getString(R.string.m_loge) + new BigDecimal(oTotal).setScale(2, BigDecimal.ROUND_HALF_UP));
        // The payable amount is the total minus the server discount and the cut-down, rounded
        // half-down to two places. For example, 100 − 10 − 5 gives 85.00.
        xxStateValue.carTotal = new BigDecimal(oTotal).subtract(new BigDecimal(reduces.getTotleDiscount())).subtract(xxStateValue.cutdown).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        btn_submit.setText(reString(R.string.close_account) + " " + reString(R.string.m_loge) + xxStateValue.carTotal);
        Log.e("carTotal", xxStateValue.carTotal + "");
        // Shows the combined saving: with the figures above, 10 + 5 gives 15.00.
        tv_reduces.setText(mContext.getResources().getString(R.string.m_loge) + new BigDecimal(reduces.getTotleDiscount()).add(xxStateValue.cutdown).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        CarTotalEven even = new CarTotalEven(xxStateValue.carTotal);
        Log.e("carTotal2", xxStateValue.carTotal + "");
        // Posted as a plain, non-sticky event, so only subscribers registered right now receive
        // the new total.
        EventBus.getDefault().post(even);
    }
}
