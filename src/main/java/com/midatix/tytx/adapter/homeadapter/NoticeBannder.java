/*
 * Fetches the system notice when the holder is built and shows it as text. reLoadData either fills
 * the text or empties the section.
 */
package com.midatix.tytx.adapter.homeadapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfResultString;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

public class NoticeBannder extends RecyclerView.ViewHolder implements xxCommHttpCallBack {
    Context context;
    TextView tv_notice;
    LinearLayout ll_all;

    public NoticeBannder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_notice = (TextView) itemView.findViewById(R.id.id_system_notice);
        ll_all = (LinearLayout) itemView.findViewById(R.id.ll_mainnotice_all);
        tv_notice.setSelected(true);
        xxCommRequest.GetSysNotice(context, this, 0, "0");
    }


    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        if (reBean.getResult() == 1) {
            // Casting null does not throw, so the null check after the cast still catches a
            // response with no data.
            BeanOfResultString data = (BeanOfResultString) reBean.getData();
            if (reBean.getData() == null) {
                // No notice and a failed result both clear ll_all's children, leaving the section
                // empty rather than hidden.
                ll_all.removeAllViews();
            } else {
                tv_notice.setSelected(true);
                // The text is the notice string resource followed by the server's result string.
                tv_notice.setText(context.getResources().getString(R.string.notice)+data.getResultString());
                ll_all.setVisibility(View.VISIBLE);
            }

        } else {
            ll_all.removeAllViews();

        }
    }
}
