/*
 * Shows the signed-in user's account page: a header built from the saved login profile read
 * through ShareUserInfoUtil (name, membership level, avatar, referring salesperson), a badge with
 * an order count for each of four states, the available points, and tiles that open the related
 * screens. Both server replies come back into reLoadData and are told apart by request code. The
 * order-count badges reload on every resume, while the points reload only when the header is set
 * up, which also happens when the profile editor closes. An EventBus subscription, held from
 * InitView until onDestroy, lets a "finish" message close the host activity.
 */
package com.midatix.tytx.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.midatix.tytx.EvenBean.MessageBus;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CollectActivity;
import com.midatix.tytx.activity.ContactUsActivity;
import com.midatix.tytx.activity.CouponActivity;
import com.midatix.tytx.activity.EditUserInfoActivity;
import com.midatix.tytx.activity.HistoryActivity;
import com.midatix.tytx.activity.IntegrationMainActivity;
import com.midatix.tytx.activity.IntergrationStoreActivity;
import com.midatix.tytx.activity.MyMemberActivity;
import com.midatix.tytx.activity.MyWalletActivity;
import com.midatix.tytx.activity.OrderActivity;
import com.midatix.tytx.activity.RecommendSellerActivity;
import com.midatix.tytx.activity.SetActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.base.xxBaseFragment;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.bean.BeanOfOrderNum;
import com.midatix.tytx.bean.BeanOfPersonalIntegration;
import com.midatix.tytx.comm.Adensity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.view.GlideRoundTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 说明:用户界面
 */

@ContentView(value = (R.layout.my_page_noback_layout))
public class MinePageFragment extends xxBaseFragment implements xxCommHttpCallBack,xxBaseOnClick.xxClickBack {

    //rl跳转到订单界面
    @ViewInject(value = R.id.id_to_order)
    RelativeLayout rl_toorder;
    //会员等级图标
    @ViewInject(R.id.usercenter_iv_menbership)
    ImageView iv_menbership;
    //订单提交的跳转按钮
    @ViewInject(value = R.id.id_submit_over)
    FrameLayout fl_submit;
    @ViewInject(value = R.id.id_order_num_submit)
    TextView orderNumSubm;
    //订单代付跳转
    @ViewInject(value = R.id.id_my_order_unpay)
    FrameLayout fl_unpay;
    @ViewInject(value = R.id.id_order_num_unpay)
    TextView orderNumUnpay;
    //订单代发跳转
    @ViewInject(value = R.id.id_my_order_pay)
    FrameLayout fl_pay;
    @ViewInject(value = R.id.id_order_num_pay)
    TextView orderNumPay;
    //订单待发货跳转
    @ViewInject(value = R.id.id_send_over)
    FrameLayout fl_send;
    @ViewInject(R.id.usercenter_tv_menbership)
    TextView tv_menbership;
    @ViewInject(value = R.id.id_order_num_send)
    TextView orderNumSend;
    //跳转到销售跳转
    @ViewInject(value = R.id.id_to_salesman)
    LinearLayout ll_salesman;
    @ViewInject(R.id.tv_to_salesman)
    TextView tv_saleman;
    //订单完成的跳转
    @ViewInject(value = R.id.ll_mine_finishorder)
    LinearLayout ll_finishorder;
    //跳转到个人信息

    @ViewInject(R.id.ll_minepage_personal)
    LinearLayout ll_personal;
    //跳转到优惠券
    @ViewInject(value = R.id.id_to_coupon)
    LinearLayout ll_coupon;
    //跳转到积分
    @ViewInject(value = R.id.id_my_credit)
    LinearLayout ll_credit;
    //跳转到积分商城
    @ViewInject(value = R.id.id_credit_mall)
    LinearLayout ll_mall;
    //跳转到反馈
    @ViewInject(R.id.id_to_feed_back)
    LinearLayout ll_feedback;
    //跳转到钱包
    @ViewInject(R.id.id_my_wallet)
    LinearLayout ll_wallet;
    //用户积分
    @ViewInject(R.id.id_jifen)
    TextView userJifen;
    //用户名
    @ViewInject(R.id.id_username)
    TextView userName;
    @ViewInject(R.id.id_reco)
    LinearLayout ll_reco;
    @ViewInject(R.id.id_to_member)
    LinearLayout ll_member;

    @ViewInject(R.id.iv_user_msg)
    ImageView iv_msg;
    @ViewInject(R.id.iv_user_set)
    ImageView iv_set;
    @ViewInject(R.id.id_my_cot)
    LinearLayout ll_collection;
    @ViewInject(R.id.user_img)
    ImageView myImgV;
    @ViewInject(R.id.id_to_history)
    LinearLayout ll_history;
    @ViewInject(R.id.id_to_web)
    LinearLayout ll_web;
    /**
     * Salesperson phone, taken from the part of the referee string after '+'; it starts empty, and
     * while it is empty the salesman tile shows a toast instead of opening the dialer.
     */
    String saletel="";

    /**
     * Sets up the header and click routing once (the header again when the profile editor
     * closes); the two server requests use request code 1 for points (sent from setUpView) and 0
     * for order counts (sent from onResume), and reLoadData tells the replies apart by these codes.
     */
    @Override
    protected void InitView() {
        setUpView();
        EventBus.getDefault().register(this);
        // Every clickable tile goes through xxBaseOnClick back to xxClick, which picks the action
        // by view id, so a new tile needs both a listener here and a case there.
        ll_coupon.setOnClickListener(new xxBaseOnClick("",this));
        ll_credit.setOnClickListener(new xxBaseOnClick("",this));
        ll_mall.setOnClickListener(new xxBaseOnClick("",this));
        ll_feedback.setOnClickListener(new xxBaseOnClick("",this));
        ll_wallet.setOnClickListener(new xxBaseOnClick("",this));
        ll_reco.setOnClickListener(new xxBaseOnClick("",this));
        ll_member.setOnClickListener(new xxBaseOnClick("",this));
        iv_set.setOnClickListener(new xxBaseOnClick("",this));
        ll_collection.setOnClickListener(new xxBaseOnClick("",this));
        fl_submit.setOnClickListener(new xxBaseOnClick("",this));
        fl_unpay.setOnClickListener(new xxBaseOnClick("",this));
        fl_pay.setOnClickListener(new xxBaseOnClick("",this));
        fl_send.setOnClickListener(new xxBaseOnClick("",this));
        ll_salesman.setOnClickListener(new xxBaseOnClick("",this));
        ll_personal.setOnClickListener(new xxBaseOnClick("",this));
        ll_finishorder.setOnClickListener(new xxBaseOnClick("",this));
        rl_toorder.setOnClickListener(new xxBaseOnClick("",this));
        ll_web.setOnClickListener(new xxBaseOnClick("",this));
        ll_history.setOnClickListener(new xxBaseOnClick("",this));
        myImgV.setOnClickListener(new xxBaseOnClick("",this));
        // The message icon gets no click listener and is hidden.
        iv_msg.setVisibility(View.GONE);

    }

    /**
     * Profile read in setUpView; it is read again each time the header is rebuilt.
     */
    BeanOfLogin loginBean;
    /**
     * Static, so the value is shared by all instances and stays set after this fragment is gone.
     */
    public static String phone="";
    void setUpView(){
        //获取用户积分信息
        xxCommRequest.GetUserIntergration(mContext,1,this);
        loginBean=ShareUserInfoUtil.getUserInfo(mContext);
        userName.setText(loginBean.getUserInfo().getUserName());
        phone=loginBean.getUserInfo().getPhone();
        String levelTag="";
        // Level 0, 1 and 2 each set a matching icon and label; any other level leaves both as they
        // were.
        switch(loginBean.getUserInfo().getUserLevel()){
            case 0:
                iv_menbership.setImageDrawable(getResources().getDrawable(R.mipmap.membership_ordinaty));
                levelTag=reString(R.string.comm_normal);
                tv_menbership.setText(levelTag);
                break;
            case 1:
                iv_menbership.setImageDrawable(getResources().getDrawable(R.mipmap.membership_gold));
                levelTag=reString(R.string.comm_gold);
                tv_menbership.setText(levelTag);
                break;
            case 2:
                iv_menbership.setImageDrawable(getResources().getDrawable(R.mipmap.membership_diamond));
                levelTag=reString(R.string.comm_diamond);
                tv_menbership.setText(levelTag);
                break;
        }
        if(phone!=null&&phone.length()>=11){
            String startTag=phone.substring(0,3);
            String endTag=phone.substring(7,11);
        }
        // The launcher icon is shown while loading, when the URL is null and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .fallback(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        String userId= ShareUserInfoUtil.getUserInfo(mContext).getUid()+"";
        String url ="http://newapi.shop.example/uploadImgs/"+userId+".jpg";
        // The avatar URL is fixed for each user id, so skipping both the memory and disk caches
        // makes every setUpView fetch it again, and a picture changed in the editor appears once
        // it closes.
        Glide.with(mContext)
                .load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(options).transform(new GlideRoundTransform(mContext,Adensity.px2dip(200))).into(myImgV);
        // The referee string holds "name+phone", split at the first '+'; for example
        // "Name+5550100" shows "Name" and stores "5550100" in saletel.
        String saleMan=loginBean.getUserInfo().getReferee();
        int tag=saleMan.indexOf("+");
        // 分别存两个值：1，销售名字，2，销售电话
        if(tag!=-1){//说明有业务员
            tv_saleman.setVisibility(View.VISIBLE);
            tv_saleman.setText(loginBean.getUserInfo().getReferee().substring(0,tag));
            saletel=loginBean.getUserInfo().getReferee().substring(tag+1,loginBean.getUserInfo().getReferee().length());
        }else{
            // With no '+', an empty referee hides the label; otherwise the whole string is shown
            // as the name and saletel is cleared, so the tile shows a toast.
            if(loginBean.getUserInfo().getReferee().equals("")){
                tv_saleman.setVisibility(View.GONE);
            }else{
                tv_saleman.setVisibility(View.VISIBLE);
                tv_saleman.setText(loginBean.getUserInfo().getReferee());
                saletel="";
            }
        }
    }
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Replies whose result is not 1 change nothing, so badges and points keep their last
        // values.
        if(reBean.getResult()==1){
            switch(requestCode){
                case 0:
                    // Each of the four counts follows the same rule: zero hides its badge, any
                    // other value shows it; for example a getWeifukuan of 2 shows "2" on the
                    // unpaid badge.
                    BeanOfOrderNum reOfOrderBean=(BeanOfOrderNum)reBean.getData();
                    if(reOfOrderBean.getSubmit()==0){
                        orderNumSubm.setVisibility(View.GONE);
                    }else{
                        orderNumSubm.setVisibility(View.VISIBLE);
                        orderNumSubm.setText(""+reOfOrderBean.getSubmit());
                    }
                    if(reOfOrderBean.getWeifukuan()==0){
                        orderNumUnpay.setVisibility(View.GONE);
                    }else{
                        orderNumUnpay.setVisibility(View.VISIBLE);
                        orderNumUnpay.setText(""+reOfOrderBean.getWeifukuan());
                    }
                    if(reOfOrderBean.getYifukuan()==0){
                        orderNumPay.setVisibility(View.GONE);
                    }else{
                        orderNumPay.setVisibility(View.VISIBLE);
                        orderNumPay.setText(""+reOfOrderBean.getYifukuan());
                    }
                    if(reOfOrderBean.getFahuo()==0){
                        orderNumSend.setVisibility(View.GONE);
                    }else{
                        orderNumSend.setVisibility(View.VISIBLE);
                        orderNumSend.setText(""+reOfOrderBean.getFahuo());
                    }
                    break;
                case 1:
                    BeanOfPersonalIntegration data=(BeanOfPersonalIntegration)reBean.getData();
                    // The available credit is shown as plain text.
                    userJifen.setText(""+data.getAvailableCredit());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        //获取用户订单的信息
        xxCommRequest.getOrderNum(mContext,0,this);
        super.onResume();
    }
    @Override
    public void xxClick(View v) {
        Intent intent =null;
        switch(v.getId()){
            case R.id.id_to_order:
                // The all-orders entry starts OrderActivity without an orderState extra.
                startActivity(new Intent(mContext, OrderActivity.class));
                break;
            // The orderState extras 8, 9, 3, 0 and 4 are the same codes OrderPageFragment maps to
            // its id_without_pay, id_pay_over, id_send_over, id_submit_over and id_deal tabs.
            case R.id.id_my_order_unpay://代付款
                intent=new Intent(mContext, OrderActivity.class);
                intent.putExtra("orderState", 8);
                startActivity(intent);
                break;
            case R.id.id_my_order_pay://待发货
                intent=new Intent(mContext, OrderActivity.class);
                intent.putExtra("orderState", 9);
                startActivity(intent);
                break;
            case R.id.id_send_over://代收货
                intent=new Intent(mContext, OrderActivity.class);
                intent.putExtra("orderState", 3);
                startActivity(intent);
                break;
            case R.id.id_submit_over:
                intent=new Intent(mContext, OrderActivity.class);
                intent.putExtra("orderState", 0);
                startActivity(intent);
                break;

            // Both the name row and the avatar open the profile editor with request code 110,
            // which onActivityResult checks for.
            case R.id.ll_minepage_personal:
            case R.id.user_img:
                startActivityForResult(new Intent(mContext, EditUserInfoActivity.class),110);
                break;
            case R.id.ll_mine_finishorder:
                intent=new Intent(mContext, OrderActivity.class);
                intent.putExtra("orderState", 4);
                startActivity(intent);
                break;

            case R.id.id_to_salesman:
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed,
                // so no call permission is needed.
                if(saletel.equals("")){
                    ShowLToast(reString(R.string.no_saleman_tel));
                }else{
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+saletel)));
                }
                break;

            case R.id.id_to_coupon:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.id_my_credit:
                startActivity(new Intent(getActivity(), IntegrationMainActivity.class));
                break;
            case R.id.id_credit_mall:
                startActivity(new Intent(getActivity(), IntergrationStoreActivity.class));
                break;
            case R.id.id_to_feed_back:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.id_my_wallet:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;

            case R.id.id_my_cot://我的收藏
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;

            case R.id.id_reco:
                startActivity(new Intent(getActivity(), RecommendSellerActivity.class));
                break;
            case R.id.id_to_member:
                startActivity(new Intent(getActivity(), MyMemberActivity.class));
                break;
            case R.id.iv_user_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.id_to_history:
                startActivity(new Intent(mContext,HistoryActivity.class));
                break;
            case R.id.id_to_web:
                intent=new Intent(mContext,WebActivity.class);
                // The web screen gets its title and page address through the "title" and "url"
                // extras.
                intent.putExtra("title",reString(R.string.title_e));
                intent.putExtra("url","http://api.shop.example/26/total/index.html");
                startActivity(intent);
                break;
        }
    }
    /**
     * The profile editor (request code 110) may have changed the name or avatar, so the header is
     * set up again when it closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code goes only to the base class.
        if(requestCode==110){
            setUpView();
        }
    }
    /**
     * Delivered on the main thread, so the host activity is finished on the UI thread; any message
     * other than "finish" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarTotal(MessageBus message) {
        if(message.getWhat().equals("finish")){
            getActivity().finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in InitView, so the bus keeps no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
