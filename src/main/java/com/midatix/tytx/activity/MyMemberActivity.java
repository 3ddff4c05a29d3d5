/*
 * Shows the signed-in user's member card. The avatar and name come from locally stored user info
 * when the view is built, while the level, its expiry date and two descriptions come from a member
 * request answered in reLoadData under task id 0.
 */
package com.midatix.tytx.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfMenber;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_menber)
public class MyMemberActivity extends xxBaseActivity implements xxCommHttpCallBack {
    @ViewInject(R.id.mymenber_iv_uhead)
    ImageView iv_heard;

    @ViewInject(R.id.mymenber_tv_uname)
    TextView tv_name;
    @ViewInject(R.id.mymenber_tv_level)
    TextView tv_level;

    @ViewInject(R.id.mymenber_tv_state)
    TextView tv_state;
    @ViewInject(R.id.mymenber_tv_welstate)
    TextView tv_welstate;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_my_momber));
        // A corner radius of 150 on a 300x300 image, which is half the side, makes the avatar a
        // circle.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(150)).override(300, 300);
        //头像地址
        Glide.with(mContext).load(ConfigMain.img_url + ShareUserInfoUtil.getUserInfo(mContext).
                getUid() + ".jpg").apply(requestOptions).into(iv_heard);
        //用户名
        tv_name.setText(ShareUserInfoUtil.getUserInfo(mContext).
                getUserInfo().getUserName());
    }

    @Override
    protected void InitData() {
        xxCommRequest.GetUserInfoMember(mContext, 0, this);
    }

    @Override
    public void reLoadData(int TaskId, BaseBean reBean) {
        // Answers with a result other than 1 leave every label at its layout default.
        if (reBean.getResult() == 1) {
            if (TaskId == 0) {//会员信息
                BeanOfMenber data = (BeanOfMenber) reBean.getData();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                String lv_time = data.getUserLevelTime();
                // The level time arrives wrapped as "/Date(...)/". Stripping the wrapper leaves
                // epoch milliseconds, so "/Date(1000)/" parses to 1000. Any other shape makes
                // parseLong throw.
                long lv_time_long = Long.parseLong(lv_time.replace("/Date(", "").replace(")/", ""));
                // The date is formatted as yyyy/MM/dd in the device's default time zone.
                String lvTime = dateFormat.format(new Date(lv_time_long));

                // Level 0 shows only the normal label, while levels 1 and 2 add the expiry date in
                // full-width brackets. Any other level leaves tv_level unchanged.
                switch (data.getUserLevel()) {
                    case 0:
                        tv_level.setText(reString(R.string.comm_normal));
                        break;
                    case 1:
                        tv_level.setText(reString(R.string.comm_gold) + "（" + lvTime + "）");
                        break;
                    case 2:
                        tv_level.setText(reString(R.string.comm_diamond) + "（" + lvTime + "）");
                        break;
                }
                tv_state.setText(data.getDescript());
                tv_welstate.setText(data.getDescript2());
            }
        }
    }
}
