/*
 * Shows a bundle of goods loaded from the server, lets the user pick how many bundles to buy, and
 * adds every item of the bundle to the cart in one request. The combo id from the intent drives
 * the load (request code 0). Its response fills the list, sums a per-bundle price and discount,
 * and only then enables the add button. The count num scales both the shown prices and each item's
 * quantity. A successful add (request code 1) raises the shared static cart total, posts it on
 * EventBus and offers to open the cart.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.EvenBean.CarTotalEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfCombo;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfCombo;
import com.midatix.tytx.bean.BeanOfComboAll;
import com.midatix.tytx.bean.BeanOfResultString;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.ComBoListPopwindow;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_combo)
public class ComboActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {


    @Override
    protected void InitView() {
        InitTitle(reString(R.string.xml_combo));
        // Either extra may be absent; a null goodsId later blocks the other-combos popup.
        Intent in = getIntent();
        comid = in.getStringExtra("comnpid");
        goodsId = in.getStringExtra("goodsId");
        // The button stays disabled until the combo response arrives, because the add path reads
        // bean.
        btn_combo.setEnabled(false);
        // Shows the cart total held in the shared static field, not one fetched here.
        tv_car.setText(reString(R.string.m_loge) + xxStateValue.carTotal);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv_goods.setLayoutManager(manager);

        // Request code 0 sends the answer to the load branch of reLoadData.
        xxCommRequest.getCombo(mContext, 0, this, comid);
    }

    @Override
    protected void InitData() {
        // Every listener passes the click to xxClick, with this activity as the callback.
        iv_add.setOnClickListener(new xxBaseOnClick("", this));
        iv_des.setOnClickListener(new xxBaseOnClick("", this));
        btn_combo.setOnClickListener(new xxBaseOnClick("", this));
        iv_cate.setOnClickListener(new xxBaseOnClick("", this));
        iv_car.setOnClickListener(new xxBaseOnClick("", this));
        tv_num.setOnClickListener(new xxBaseOnClick("", this));

    }

    AdapterOfCombo adapter;
    /**
     * These are per-bundle sums over the goods list: amount adds number times price, and discount
     * adds number times unit discount. Both start at 0 and are added to on each successful load.
     */
    double amount;
    double discount;
    @ViewInject(R.id.iv_goods_add)
    ImageView iv_add;
    @ViewInject(R.id.iv_goods_des)
    ImageView iv_des;
    @ViewInject(R.id.tv_good_num)
    TextView tv_num;
    @ViewInject(R.id.tv_combo_disprice)
    TextView tv_disprice;
    @ViewInject(R.id.tv_combo_relprice)
    TextView tv_relprice;
    @ViewInject(R.id.tv_combo_totle)
    TextView tv_totle;
    @ViewInject(R.id.btn_combo_addcar)
    Button btn_combo;

    @ViewInject(R.id.ll_all)
    RecyclerView rv_all;
    @ViewInject(R.id.id_to_cate)
    ImageView iv_cate;
    @ViewInject(R.id.iv_combo_car)
    ImageView iv_car;
    @ViewInject(R.id.tv_combo_car)
    TextView tv_car;
    @ViewInject(R.id.rv_combo_goods)
    RecyclerView rv_goods;
    BeanOfComboAll bean;
    String goodsId;
    String comid;

    /**
     * Bundle count, never below 1; tv_num shows the same value.
     */
    int num = 1;

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // A result other than 1 is dropped without a message, for both request codes.
        if (reBean.getResult() == 1) {
            switch (requestCode) {
                case 0:
                    bean = (BeanOfComboAll) reBean.getData();
                    adapter = new AdapterOfCombo(mContext, bean.getGoodList());
                    rv_goods.setAdapter(adapter);
                    // Example: two rows, price 30 with quantity 2 and price 40 with quantity 1,
                    // and unit discounts 5 and 2, give amount 100 and discount 12.
                    for (BeanOfCombo combo : bean.getGoodList()) {
                        discount += combo.getGoods_Discount() * combo.getGoods_Number();
                        amount += combo.getGoods_Number() * combo.getPrice();
                    }
                    // Prices are shown for one bundle, the starting value of num.
                    ChangeMoney(1);
                    btn_combo.setEnabled(true);
                    break;
                case 1:
                    BeanOfResultString resobj = (BeanOfResultString) reBean.getData();
                    // The add counts as done only if the server's result string is the item count
                    // in decimal, such as "3" for three rows; otherwise the server message is
                    // shown.
                    if (resobj.getResultString().equals("" + bean.getGoodList().size())) {
                        // The cart total grows by the shown combo total, which already includes
                        // the bundle count.
                        ChangeCarTotal(Double.valueOf(tv_totle.getText().toString()));
                        CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_warm_prompt), reString(R.string.dialog_add_car_suc), reString(R.string.dialog_go_car), reString(R.string.dialog_go_look));
                        dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                            @Override
                            public void SureClassBack(Dialog dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, CarActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void CancleClassBack(Dialog dialog) {
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        ShowLToast(reBean.getMessage());
                    }
                    break;
            }
        }
    }

    @Override
    public void xxClick(View view) {
        switch (view.getId()) {
            case R.id.id_to_cate:
                // Without a goods id there is nothing to list, so only a toast is shown.
                if (goodsId == null) {
                    ShowLToast(reString(R.string.toast_no_more_combo));
                    return;
                }
                Window window = this.getWindow();
                // The popup is anchored at the bottom centre through rv_all, and then this
                // activity's window attributes are changed to dim it.
                new ComBoListPopwindow(mContext, window, goodsId).showAtLocation(rv_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // 当弹出Popupwindow时，背景变半透明
                attributes.alpha = 0.5f;
                getWindow().setAttributes(attributes);
                break;
            case R.id.iv_combo_car:
                Intent intent = new Intent(mContext, CarActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_goods_add:
                // num has no upper bound here. The minus button is re-enabled because the count is
                // now at least 2.
                num++;
                tv_num.setText("" + num);
                ChangeMoney(num);

                iv_des.setImageDrawable(getResources().getDrawable(xxStateStyleValue.icDes));
                iv_des.setClickable(true);

                break;
            case R.id.iv_goods_des:
                // The floor of 1 is kept both by this check and by disabling the button once the
                // count reaches 1.
                if (num > 1) num--;
                tv_num.setText("" + num);
                ChangeMoney(num);
                if (num == 1) {
                    iv_des.setImageDrawable(getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                    iv_des.setClickable(false);

                }
                break;
            case R.id.tv_good_num:
                NumberSelectDialog dialog = new NumberSelectDialog(mContext, new NumberSelectDialog.numberDialogCallBack() {
                    @Override
                    public void sureCallBack(String number) {
                        // The dialog's text is parsed as an int, and a count below 1 is taken as 1.
                        // The minus button is then enabled or greyed to match the new count.
                        num = Math.max(1, Integer.parseInt(number));
                        tv_num.setText("" + num);
                        ChangeMoney(num);
                        if (num == 1) {
                            iv_des.setImageDrawable(getResources().getDrawable(R.mipmap.comm_des_grey_ic));
                            iv_des.setClickable(false);
                        } else {
                            iv_des.setImageDrawable(getResources().getDrawable(xxStateStyleValue.icDes));
                            iv_des.setClickable(true);
                        }
                    }
                });
                dialog.setEditType(2);
                dialog.show();
                break;
            case R.id.btn_combo_addcar:

                // Builds one row per bundle item, holding the uid, goods id, quantity times bundle
                // count, and shop id, in that position order.
                List<Object[]> params = new ArrayList<>();
                String uid = ShareUserInfoUtil.getUserInfo(mContext).getUid() + "";
                for (int i = 0; i < bean.getGoodList().size(); i++) {
                    BeanOfCombo beanOfCombo = bean.getGoodList().get(i);
                    Object[] obj = new Object[4];
                    obj[0] = uid;
                    obj[1] = beanOfCombo.getGoods_ID();
                    // The count is parsed from tv_num's text, which every path keeps equal to num.
                    // For example, item quantity 2 with 3 bundles sends 6.
                    obj[2] = beanOfCombo.getGoods_Number() * Integer.valueOf(tv_num.getText().toString());
                    obj[3] = beanOfCombo.getShopID();
                    params.add(obj);
                }
                // Request code 1 sends the response to the add branch.
                xxCommRequest.AddGroupCar(mContext, 1, this, xxUtil.ListreString(params));
                break;
        }
    }

    /**
     * Rounds each per-bundle sum to two places, half up, and then multiplies by the count, so
     * rounding happens per bundle and not on the product. Example: amount 100, discount 12 and
     * number 3 show a saving of 36.00, an original cost of 300.00 and a total of 264.00. Scale 2
     * is kept, and tv_totle holds the bare number because ChangeCarTotal parses it back.
     */
    public void ChangeMoney(int number) {
        BigDecimal disc = new BigDecimal(discount);
        BigDecimal ori = new BigDecimal(amount);
        disc = disc.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(number));
        ori = ori.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(number));
        // The total is rounded from the double difference of the two sums, not built from the two
        // rounded values.
        BigDecimal total = new BigDecimal(amount - discount).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(number));
        tv_disprice.setText(reString(R.string.economy) + disc);
        tv_relprice.setText(reString(R.string.xml_original_cost) + ori);
        tv_totle.setText(total + "");
    }

    /**
     * Rounds the change to two places, half up, and adds it to the shared static cart total. It
     * then posts the new value so other screens can update, and refreshes this screen's label.
     */
    public void ChangeCarTotal(double change) {
        BigDecimal roundedChange = new BigDecimal(change).setScale(2, BigDecimal.ROUND_HALF_UP);
        xxStateValue.carTotal = xxStateValue.carTotal.add(roundedChange);
        CarTotalEven even = new CarTotalEven(xxStateValue.carTotal);
        EventBus.getDefault().post(even);
        tv_car.setText(reString(R.string.m_loge) + xxStateValue.carTotal);
    }
}
