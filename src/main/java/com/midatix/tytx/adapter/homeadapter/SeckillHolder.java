/*
 * Builds the time-limited sale block of the home list: a horizontal row of goods, an ad image and
 * a scroll indicator bar. The row is filled when the goods request answers through reLoadData.
 * That callback parses the server time, binds the adapter, wires the indicator and starts a
 * one-second Timer. Each tick reaches handler, which rewrites the countdown and state of each
 * attached row. An attach listener pauses and resumes that timer and adds the time spent away to
 * the shared time counter, while clicks on the title and the ad both arrive at xxClick.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.ComboActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.SearchGoodsActivity;
import com.midatix.tytx.activity.SeckillListActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.activity.SpecialListActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.adapter.AdapterOfMainSeckill;
import com.midatix.tytx.bean.ADOfBean;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfSkillGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//限时秒杀 ViewHolder
public class SeckillHolder extends RecyclerView.ViewHolder implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {
    Context context;
    RecyclerView hlv_goods;     ////秒杀商品
    ImageView iv_ad;             //广告图片
    LinearLayout ll_all;
    /**
     * Ad whose image fills iv_ad in the constructor and whose type picks the screen opened when
     * the ad is clicked.
     */
    ADOfBean ad;

    //秒杀商品集合
    private List<BeanOfGoods> seckGoodsList = new ArrayList<>();
    RelativeLayout rl_title;
    LinearLayout ll_fater;
    LinearLayout v_red;// 滚动指示条
    /**
     * Measured pixel widths of the indicator track (father) and the bar (child), written by the
     * layout listeners and zero until the first layout pass; their difference is the distance the
     * bar can travel.
     */
    int father;
    int child;
    /**
     * dt, dateFlag and curTimeMil are set only by CHangeTime, so until the goods response arrives
     * they stay null, 0 and 0.
     */
    String dt = null;
    int dateFlag = 0;
    long curTimeMil = 0;
    /**
     * The bar's own layout params; the scroll listener changes leftMargin on this object and sets
     * it back on the bar to move it.
     */
    final LinearLayout.LayoutParams vParams;


    LinearLayoutManager lm;

    public SeckillHolder(View itemView, final Context context, ADOfBean bean) {
        super(itemView);
        this.context = context;
        this.ad = bean;
        hlv_goods = itemView.findViewById(R.id.lv_mainseckill_goods);
        lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        hlv_goods.setLayoutManager(lm);

        iv_ad = itemView.findViewById(R.id.iv_mainseckill_ad);
        Glide.with(context).load(bean.getAdImg()).into(iv_ad);

        ll_all = itemView.findViewById(R.id.ll_seckill_main);
        rl_title = itemView.findViewById(R.id.rl_seckill_title);
        ll_fater = itemView.findViewById(R.id.ll_fater);
        v_red = itemView.findViewById(R.id.v_red);
        // The listener is never removed, so child is refreshed on every layout pass, not only the
        // first.
        v_red.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //指示条的宽度，通过视图树获取宽度,因为在对应界面绘制之前宽度是0，必须加监听
                child = v_red.getMeasuredWidth();
            }
        });
        vParams = (LinearLayout.LayoutParams) v_red.getLayoutParams();
        ll_fater.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取父视图宽度，必须监听 ，原因同上
                father = ll_fater.getMeasuredWidth();
            }
        });
        // Both listeners send clicks back to xxClick, which tells the title and the ad apart by
        // view id.
        rl_title.setOnClickListener(new xxBaseOnClick("", this));
        //广告点击跳转
        iv_ad.setOnClickListener(new xxBaseOnClick("", this));
        //秒杀商品加载
        xxCommRequest.GetSkillGoods(context, this, 0);
        // The countdown timer stops while the block is off the window, so a dropped or closed
        // block stops ticking. When the block is back it starts again, with the seconds spent
        // away added to time.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Elapsed-realtime milliseconds when a running timer was cancelled; zero means nothing
            // to resume.
            long stoppedAt;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (stoppedAt > 0) {
                    // Example: detached for 5400 ms adds 5 seconds, because integer division drops
                    // the rest, so the phases in handler move on as if the timer had kept ticking.
                    time += (int) ((SystemClock.elapsedRealtime() - stoppedAt) / 1000);
                    stoppedAt = 0;
                    startCountdown();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // A stop is recorded only when a timer exists, so a detach before the goods arrive
                // leaves stoppedAt at zero and the next attach starts nothing; reLoadData starts
                // the countdown instead.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    stoppedAt = SystemClock.elapsedRealtime();
                }
            }
        });
    }


    /**
     * 将剩余的秒数 转化成 时、分、秒（各两位）
     *
     * @param second 秒数
     */
    public String[] formatLongToTimeArr(Long second) {
        // Two divisions split the seconds, e.g. 3725 gives minute 62 and sec 5, then hour 1 and
        // minute 2, returned as {"01","02","05"}; hours are not capped, so 100 hours or more gives
        // three digits.
        int hour = 0;
        int minute = 0;
        int sec = second.intValue();// 取秒
        // 取分
        if (sec >= 60) {
            minute = sec / 60;
            sec = sec % 60;
        }

        // 取小时
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }


        // Each part below 10 gets a leading zero, so every field shows at least two digits.
        StringBuffer sbHour = new StringBuffer();
        if (hour < 10) {// 小时
            sbHour.append("0");
        }
        sbHour.append(hour);
        StringBuffer sbMinute = new StringBuffer();//分钟
        if (minute < 10) {
            sbMinute.append("0");
        }

        sbMinute.append(minute);

        StringBuffer sbSec = new StringBuffer();//秒
        if (sec < 10) {
            sbSec.append("0");
        }

        sbSec.append(sec);

        return new String[]{sbHour.toString(), sbMinute.toString(), sbSec.toString()};
    }

    //秒杀 接口回调
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Only a result of 1 for request code 0 is handled; anything else leaves the block with no
        // goods and no countdown.
        if (reBean.getResult() == 1 && requestCode == 0) {
            final BeanOfSkillGoods skillInfo = (BeanOfSkillGoods) reBean.getData();
            // An empty list hides the indicator track and removes every child of the main
            // container, so the block shows nothing.
            if (skillInfo.getJson().size() == 0) {
                ll_fater.setVisibility(View.GONE);
                ll_all.removeAllViews();
            } else {
                // CHangeTime runs before the adapter is built because it sets curTimeMil, which
                // the adapter receives.
                CHangeTime(skillInfo.getSystemTime());
                // Goods are appended, so a later successful response adds to the items already
                // held.
                seckGoodsList.addAll(skillInfo.getJson());
                adapter = new AdapterOfMainSeckill(context, seckGoodsList, curTimeMil);
                hlv_goods.setAdapter(adapter);
                // The track is shown only for more than three items, which also keeps the size − 3
                // divisor below at one or more.
                if (skillInfo.getJson().size() > 3) {
                    ll_fater.setVisibility(View.VISIBLE);
                    hlv_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // When scrolling stops, leftMargin = (father − child) × firstItem /
                            // (size − 3). Example: father 300, child 60, 7 items, first visible 2
                            // gives 240 × 2 / 4 = 120 px; at first visible 4 the bar sits at the
                            // right end, 240.
                            super.onScrollStateChanged(recyclerView, newState);
                            //newState有三种状态，分别是
                            //RecyclerView.SCROLL_STATE_IDLE 停止滑动时
                            //RecyclerView.SCROLL_STATE_DRAGGING 拖动时
                            //RecyclerView.SCROLL_STATE_SETTLING 惯性滑动
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                //拿到第一个可见条目索引
                                int firstItem = lm.findFirstVisibleItemPosition();
                                //指定移动距离
                                vParams.leftMargin = (father - child) * firstItem / (skillInfo.getJson().size() - 3);
                                v_red.setLayoutParams(vParams);

                            }
                        }
                    });
                } else {
                    ll_fater.setVisibility(View.GONE);
                }
                // The countdown starts only after the list and adapter are in place, since handler
                // reads both.
                startCountdown();
            }

        }
    }

    /**
     * The task runs at once and then every 1000 ms on the Timer's own thread, so the first message
     * carries time 1. It only bumps time and posts it as Message.what; the view work runs in
     * handler, on the thread whose looper was current when the holder was built. Each call
     * replaces the timer field, and the attach listener cancels whichever timer it then holds.
     */
    private void startCountdown() {
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                time++;
                Message message = new Message();
                message.what = time;
                handler.sendMessage(message);
            }
        };

        timer.schedule(tt, 0, 1000);
    }

    /**
     * The "/Date(" and ")/" wrapper is stripped and the rest is parsed as milliseconds, e.g.
     * "/Date(123456)/" gives 123456; text that is not a number makes Long.valueOf throw. dt is
     * that day as yyyy-MM-dd in the device's default time zone, and dateFlag is 1 when the local
     * hour is 21 or later, else 0.
     */
    public void CHangeTime(String timeNew) {
        curTimeMil = Long.valueOf(timeNew.replace("/Date(", "").replace(")/", ""));
        //设置格式

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 将日期格式化为字符串，格式为：yyyy-MM-dd
        String sdt = dateFormat.format(new Date(curTimeMil));
        if (new Date(curTimeMil).getHours() > 20) {
            dt = dateFormat.format(new Date(curTimeMil).getTime());
            dateFlag = 1;
        } else {
            dt = dateFormat.format(new Date(curTimeMil).getTime());
            dateFlag = 0;
        }
    }


    /**
     * Seconds counted since the first tick, raised by the timer thread and by the attach listener;
     * handler compares it with each row's tag.
     */
    Timer timer;      //计时器
    int time = 0;    // 秒数

    AdapterOfMainSeckill adapter;
    /**
     * Each attached row's tag is read as a Long count of seconds and set against the elapsed
     * seconds in msg.what. Before the tag it counts down to the start (state 0); within the next
     * 3600 seconds it counts down to the end (state 1); after that it shows 00:00:00 (state 2).
     * Example: tag 100 shows 00:01:00 at 40, 00:59:10 at 150, and the ended text at 3800.
     */
    final Handler handler = new Handler() {//每次接受到发送的消息后执行
        @Override
        public void handleMessage(Message msg) {
            // i indexes the attached child views rather than adapter positions, the loop returns
            // at the first missing child, and the phase is written to the list entry with the same
            // index i.
            for (int i = 0; i < seckGoodsList.size(); i++) {
                //解决recycleview没有滑动到指定位置的时候，查找指定的条目对应的view对象为空
                ViewGroup vp = (ViewGroup) hlv_goods.getChildAt(i);
                if (vp == null) {
                    return;
                }
                TextView tvHour = vp.findViewById(R.id.id_time_hour);

                TextView tvMinute = vp.findViewById(R.id.id_time_min);

                TextView tvSecond = vp.findViewById(R.id.id_time_sec);

                TextView tvState = vp.findViewById(R.id.tv_des_title);
                String[] mCurTime;
                if ((Long) vp.getTag() > (Long.valueOf(msg.what))) {
                    Log.e("时间秒杀 ", "剩余时间：" + (Long) vp.getTag() + ",经过时间：" + Long.valueOf(msg.what));
                    mCurTime = formatLongToTimeArr((Long) vp.getTag() - (Long.valueOf(msg.what)));
                    tvState.setText("距离\n开始");
                    seckGoodsList.get(i).setState(0);
                } else if ((Long) vp.getTag() + 3600 > (Long.valueOf(msg.what))) {
                    mCurTime = formatLongToTimeArr(((Long) vp.getTag() + 3600) - (Long.valueOf(msg.what)));
                    tvState.setText("正在\n秒杀");
                    seckGoodsList.get(i).setState(1);
                } else {
                    tvState.setText("秒杀\n结束");
                    seckGoodsList.get(i).setState(2);
                    mCurTime = formatLongToTimeArr(0L);
                }
                tvHour.setText(mCurTime[0]);
                tvMinute.setText(mCurTime[1]);
                tvSecond.setText(mCurTime[2]);
            }
            super.handleMessage(msg);
        }
    };

    //广告条   详情跳转
    @Override
    public void xxClick(View v) {
        // An ad click opens one screen for each ad type 1 to 8, with that type's ids as extras;
        // any other type does nothing. A title click opens the seckill list with only the server
        // time.
        Intent adIntent;
        switch (v.getId()) {
            case R.id.iv_mainseckill_ad: {
                switch (ad.getAdType()) {
                    case 1:
                        //商品详情
                        adIntent = new Intent(context, GoodsDetailActivity.class);
                        adIntent.putExtra("goodsid", ad.getGoodID());
                        context.startActivity(adIntent);
                        break;
                    case 2:
                        //商家详情
                        adIntent = new Intent(context, ShopActivity.class);
                        adIntent.putExtra("shopId", String.valueOf(ad.getShopID()));
                        context.startActivity(adIntent);
                        break;
                    case 3:
                        //三类栏目商品列表
                        adIntent = new Intent(context, CateGoodsActivity.class);
                        adIntent.putExtra("cateId", ad.getCateID());
                        context.startActivity(adIntent);
                        break;
                    case 4:
                        //web浏览
                        adIntent = new Intent(context, WebActivity.class);
                        adIntent.putExtra("url", ad.getLinkAddress());
                        adIntent.putExtra("title", ad.getTitle());
                        adIntent.putExtra("goodsId", ad.getGoodID());
                        context.startActivity(adIntent);
                        break;
                    case 5:
                        //搜索商品列表
                        adIntent = new Intent(context, SearchGoodsActivity.class);
                        adIntent.putExtra("searchText", ad.getKeyWords());
                        context.startActivity(adIntent);
                        break;
                    case 6:
                        //组合详情
                        adIntent = new Intent(context, ComboActivity.class);
                        adIntent.putExtra("comnpid", ad.getMergeID());
                        context.startActivity(adIntent);
                        break;
                    case 7:
                        //秒杀商品列表
                        adIntent = new Intent(context, SeckillListActivity.class);
                        // dt, curTimeMil and dateFlag come from CHangeTime; before the goods
                        // response they are null, 0 and 0.
                        adIntent.putExtra("type", 1);
                        adIntent.putExtra("date", dt);
                        adIntent.putExtra("timetag", curTimeMil);
                        adIntent.putExtra("dateFlag", dateFlag);
                        context.startActivity(adIntent);
                        break;
                    case 8:
                        //特卖列表
                        context.startActivity(new Intent(context, SpecialListActivity.class));
                        break;
                }
            }
            break;
            case R.id.rl_seckill_title: {
                //秒杀列表
                Intent intent = new Intent(context, SeckillListActivity.class);
                intent.putExtra("timetag", curTimeMil);
                context.startActivity(intent);
            }
            break;

        }
    }
}
