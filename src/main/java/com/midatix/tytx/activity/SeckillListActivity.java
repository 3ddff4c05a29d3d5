/*
 * Shows flash-sale goods for the day in the "timetag" extra and the two days after it, under a
 * three-page day selector that has three time-slot buttons on each page. SetPagerList builds all
 * three pages once into viewList, and AdapterOfTitleBanner serves them to the ViewPager. Picking a
 * page or a slot button calls xxCommRequest.getSeckillDataList with a slot code and a formatted
 * date. The answer comes back through reLoadData and fills AdapterOfSeckill. The fields calendar
 * and slot are shared and are changed by SetPagerList, InitData and the page listener, so each of
 * them must set calendar before reading it.
 */
package com.midatix.tytx.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfSeckill;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfSkillGoods;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 秒杀商品列表
 */
@ContentView(R.layout.activity_seckill_list)
public class SeckillListActivity extends xxBaseActivity implements xxCommHttpCallBack{
    @ViewInject(R.id.rv_seckill_list)
    RecyclerView rv_list;
    @ViewInject(R.id.id_bannerPage)    ViewPager vp_page;

    AdapterOfTitleBanner bannerAdp;
    List<View> viewList=new ArrayList<>();
    /**
     * Base moment in epoch milliseconds, read from the "timetag" extra. Every date and slot here
     * is derived from it, and a missing extra gives 0.
     */
    Long timetag;
    AdapterOfSeckill adapter;
    SimpleDateFormat sdf;
    /**
     * Holds the activity itself so that the anonymous listeners can pass it as the HTTP callback,
     * since `this` inside them is the listener.
     */
    xxCommHttpCallBack callBack;
    /**
     * One calendar is shared by all pages. The slot-button clicks format whatever date it holds
     * when they are clicked, which is the date last set by SetPagerList, InitData or
     * onPageSelected.
     */
    Calendar calendar = new GregorianCalendar();
    /**
     * Slot code sent with each request: "1", "2" or "3", matching the morning, noon and afternoon
     * buttons that setTimeChoose highlights.
     */
    String slot="1";
    int page=0;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_super_seckill));

        // Must be read before SetPagerList, because page 0 there sets the calendar from timetag.
        timetag=getIntent().getLongExtra("timetag",0);
        sdf=new SimpleDateFormat("yyyy-MM-dd");
        callBack=this;

        SetPagerList();
        bannerAdp=new AdapterOfTitleBanner();
        vp_page.setAdapter(bannerAdp);
        LinearLayoutManager manager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rv_list.setLayoutManager(manager);
        adapter=new AdapterOfSeckill(mContext);
        rv_list.setAdapter(adapter);


        vp_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resetting to timetag on every selection makes the day offsets below count from
                // the base day, so page 2 always means base + 2 days.
                calendar.setTime(new Date(timetag));
                // The slot comes from the base time's local hour. For example, 10:30 is not below
                // 9 but is below 15, so it gives "2". 16:00 gives "3".
                if (calendar.getTime().getHours()<9){
                    slot="1";
                }else if(calendar.getTime().getHours()<15){
                    slot="2";
                }else{
                    slot="3";
                }
                switch (position){
                    case 0:
                        xxCommRequest.getSeckillDataList(mContext,0,callBack,slot,sdf.format(calendar.getTime()));
                        setTimeChoose(0);
                        break;
                    case 1:
                        calendar.add(Calendar.DATE,1);
                        setTimeChoose(1);
                        // Later days always request slot "1". This matches setTimeChoose, which
                        // highlights the morning button on any page other than 0.
                        xxCommRequest.getSeckillDataList(mContext,0,callBack,"1",sdf.format(calendar.getTime()));
                        break;
                    case 2:
                        calendar.add(Calendar.DATE,2);
                        setTimeChoose(2);
                        xxCommRequest.getSeckillDataList(mContext,0,callBack,"1",sdf.format(calendar.getTime()));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void InitData() {
        // Loads the first page's list on entry. This relies on InitView having run SetPagerList,
        // which leaves slot set and the views in viewList.
        calendar.setTime(new Date(timetag));
        setTimeChoose(0);
        xxCommRequest.getSeckillDataList(mContext,0,callBack,slot,sdf.format(calendar.getTime()));

    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Only a result of 1 updates the list, and other results leave it as it was. requestCode
        // is not checked, because every request here passes 0.
        if(reBean.getResult()==1){
            BeanOfSkillGoods data= (BeanOfSkillGoods) reBean.getData();
            // The server's system time goes to the adapter together with the goods list.
            adapter.setList(data.getJson(),data.getSystemTime());
        }
    }

    /**
     * Paints all three buttons on the page as unselected first, then highlights one. On page 0 the
     * choice follows slot, and on other pages it is always morning. viewList must already hold the
     * page, or get throws.
     */
    void setTimeChoose(int page){
        View view=viewList.get(page);
        TextView tv_morning= (TextView) view.findViewById(R.id.id_seck_morning);
        TextView tv_noon= (TextView) view.findViewById(R.id.id_seck_noon);
        TextView tv_afternoon= (TextView) view.findViewById(R.id.id_seck_afternoon);
        tv_morning.setBackgroundColor(Color.WHITE);
        tv_morning.setTextColor(getResources().getColor(R.color.comm_font_color));
        tv_noon.setBackgroundColor(Color.WHITE);
        tv_noon.setTextColor(getResources().getColor(R.color.comm_font_color));
        tv_afternoon.setBackgroundColor(Color.WHITE);
        tv_afternoon.setTextColor(getResources().getColor(R.color.comm_font_color));
        if (page==0){
            switch (slot){
                case "1":
                    tv_morning.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                    tv_morning.setTextColor(Color.WHITE);
                    break;

                case "2":
                    tv_noon.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                    tv_noon.setTextColor(Color.WHITE);
                    break;

                case "3":
                    tv_afternoon.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                    tv_afternoon.setTextColor(Color.WHITE);
                    break;
            }
        }else {
            tv_morning.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
            tv_morning.setTextColor(Color.WHITE);
        }

    }

    public void SetPagerList() {
        // Fixed at three, matching the three titles set in the switch and the three cases in
        // onPageSelected.
        final int size=3;
        for (int i = 0; i < size; i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_seckill_time,null,false);
            TextView tv_title= (TextView) view.findViewById(R.id.id_seck_title);
            final TextView tv_morning= (TextView) view.findViewById(R.id.id_seck_morning);
            final TextView tv_noon= (TextView) view.findViewById(R.id.id_seck_noon);
            final TextView tv_afternoon= (TextView) view.findViewById(R.id.id_seck_afternoon);
            ((View)tv_morning.getParent()).setTag(i);
            switch (i){
                case 0:
                    // Only case 0 resets the calendar. Cases 1 and 2 add onto the date left by the
                    // previous pass of the loop.
                    calendar.setTime(new Date(timetag));
                    tv_title.setText(reString(R.string.seckill_today));
                    break;
                case 1:
                    calendar.add(Calendar.DATE,1);
                    tv_title.setText(reString(R.string.seckill_tomorrow));
                    break;
                case 2:
                    calendar.add(Calendar.DATE,2);
                    tv_title.setText(reString(R.string.sechill_afterto));
                    break;
            }
            // slot is recomputed for every page. Adding whole days keeps the time of day, so all
            // pages get the same slot.
            if (calendar.getTime().getHours()<9){
                slot="1";
            }else if(calendar.getTime().getHours()<15){
                slot="2";
            }else{
                slot="3";
            }
            tv_morning.setTag(i);
            tv_noon.setTag(i);
            tv_afternoon.setTag(i);
            // Each button asks for its own fixed slot and recolours only the three buttons
            // captured from its own page. It does not change the slot field.
            tv_morning.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
                @Override
                public void xxClick(View v) {
                    // The date comes from the shared calendar at click time, not from the day this
                    // page was built for.
                    xxCommRequest.getSeckillDataList(mContext,0,callBack,"1",sdf.format(calendar.getTime()));
                    tv_morning.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                    tv_morning.setTextColor(Color.WHITE);
                    tv_noon.setBackgroundColor(Color.WHITE);
                    tv_noon.setTextColor(getResources().getColor(R.color.comm_font_color));
                    tv_afternoon.setBackgroundColor(Color.WHITE);
                    tv_afternoon.setTextColor(getResources().getColor(R.color.comm_font_color));
                }
            }));
            tv_noon.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
                @Override
                public void xxClick(View v) {
                    xxCommRequest.getSeckillDataList(mContext,0,callBack,"2",sdf.format(calendar.getTime()));
                    tv_morning.setBackgroundColor(Color.WHITE);
                    tv_morning.setTextColor(getResources().getColor(R.color.comm_font_color));
                    tv_noon.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                    tv_noon.setTextColor(Color.WHITE);
                    tv_afternoon.setBackgroundColor(Color.WHITE);
                    tv_afternoon.setTextColor(getResources().getColor(R.color.comm_font_color));
                }
            }));
            tv_afternoon.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
                @Override
                public void xxClick(View v) {
                    xxCommRequest.getSeckillDataList(mContext,0,callBack,"3",sdf.format(calendar.getTime()));
                    tv_afternoon.setBackgroundColor(getResources().getColor(xxStateStyleValue.backegroudColor));
                    tv_afternoon.setTextColor(Color.WHITE);
                    tv_noon.setBackgroundColor(Color.WHITE);
                    tv_noon.setTextColor(getResources().getColor(R.color.comm_font_color));
                    tv_morning.setBackgroundColor(Color.WHITE);
                    tv_morning.setTextColor(getResources().getColor(R.color.comm_font_color));
                }
            }));
            // A view's index in viewList is its page position, and both the pager adapter and
            // setTimeChoose look pages up by that index.
            viewList.add(view);
        }

    }

    /**
     * Serves the prebuilt views from viewList and never inflates new ones, so the page count is
     * always viewList's size.
     */
    public class AdapterOfTitleBanner extends PagerAdapter{
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is cast to LinearLayout, so the root of item_seckill_time has to be a
            // LinearLayout or removal throws ClassCastException.
            container.removeView((LinearLayout)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and re-instantiate every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

    }

}
