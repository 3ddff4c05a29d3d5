/*
 * Collects three star ratings for an order and submits them with the order id from the intent.
 * Each rating bar's listener stores the truncated star count in its score field and shows a
 * matching word label. The submit button sends the current scores, and a successful reply closes
 * the screen and shows the server message.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_comment)
public class CommentActivity extends xxBaseActivity implements xxBaseOnClick.xxClickBack, xxCommHttpCallBack {

    @ViewInject(R.id.rb_comment_delivery)
    RatingBar rb_delivery;
    @ViewInject(R.id.rb_comment_quality)
    RatingBar rb_quality;
    @ViewInject(R.id.rb_comment_servise)
    RatingBar rb_servise;
    @ViewInject(R.id.tv_comment_delivery)
    TextView tv_delivery;
    @ViewInject(R.id.tv_comment_quality)
    TextView tv_quality;
    @ViewInject(R.id.tv_comment_servise)
    TextView tv_service;
    @ViewInject(R.id.id_shop_name)
    TextView shopName;
    @ViewInject(R.id.id_submit)
    Button btn_submit;
    /**
     * All three scores start at 5, so submitting without touching a bar sends 5, 5, 5. serviceScore
     * holds the service score.
     */
    int qualityScore = 5;
    int deliveryScore = 5;
    int serviceScore = 5;

    @Override
    protected void InitView() {

        InitTitle(reString(R.string.title_eva));
        Intent intent = getIntent();
        // The shop-name view is filled with the order-number label followed by the ordernum extra,
        // not with a shop name.
        shopName.setText(reString(R.string.order_number2) + intent.getStringExtra("ordernum"));
        btn_submit.setOnClickListener(new xxBaseOnClick("", this));
    }

    @Override
    protected void InitData() {

        // The float rating is cast to int, so a half star is dropped: 3.5 stores 3 and shows the
        // label for 3. A value that truncates to 0 still shows the label and stores 0, but no case
        // matches, so the label text stays as it was.
        rb_delivery.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv_delivery.setVisibility(View.VISIBLE);
                deliveryScore = (int) rating;
                switch ((int) rating) {
                    case 1:
                        tv_delivery.setText(reString(R.string.very_bad));
                        break;
                    case 2:
                        tv_delivery.setText(reString(R.string.bad));
                        break;
                    case 3:
                        tv_delivery.setText(reString(R.string.common));
                        break;
                    case 4:
                        tv_delivery.setText(reString(R.string.good));
                        break;
                    case 5:
                        tv_delivery.setText(reString(R.string.very_good));
                        break;
                }
            }
        });
        // Same mapping as delivery, but for the service score and label.
        rb_servise.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv_service.setVisibility(View.VISIBLE);
                serviceScore = (int) rating;
                switch ((int) rating) {
                    case 1:
                        tv_service.setText(reString(R.string.very_bad));
                        break;
                    case 2:
                        tv_service.setText(reString(R.string.bad));
                        break;
                    case 3:
                        tv_service.setText(reString(R.string.common));
                        break;
                    case 4:
                        tv_service.setText(reString(R.string.good));
                        break;
                    case 5:
                        tv_service.setText(reString(R.string.very_good));
                        break;
                }
            }
        });
        // Same mapping again, for quality; here the score is stored before the label is made
        // visible, which makes no difference.
        rb_quality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                qualityScore = (int) rating;
                tv_quality.setVisibility(View.VISIBLE);
                switch ((int) rating) {
                    case 1:
                        tv_quality.setText(reString(R.string.very_bad));
                        break;
                    case 2:
                        tv_quality.setText(reString(R.string.bad));
                        break;
                    case 3:
                        tv_quality.setText(reString(R.string.common));
                        break;
                    case 4:
                        tv_quality.setText(reString(R.string.good));
                        break;
                    case 5:
                        tv_quality.setText(reString(R.string.very_good));
                        break;
                }
            }
        });
    }

    @Override
    public void xxClick(View view) {
        switch (view.getId()) {
            case R.id.id_submit:
                // The scores go in the order quality, delivery, service with request code 0, and
                // the order id comes from the orderid extra.
                xxCommRequest.setComment(mContext, 0, this, getIntent().getStringExtra("orderid"), qualityScore, deliveryScore, serviceScore);
                break;
        }
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // A failed reply shows the server message and keeps the screen open, so submitting again
        // is possible.
        if (reBean.getResult() != 1) {
            ShowLToast(reBean.getMessage());
            return;
        }
        switch (requestCode) {
            case 0:
                // On success the screen closes and the server's message is shown.
                finish();
                ShowLToast(reBean.getMessage());
                break;
        }
    }
}
