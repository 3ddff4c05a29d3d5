/*
 * Sends user feedback and opens the phone dialer. Tapping submit reads the feedback text, contact
 * name and contact number, and checks that each is non-empty. If all three are filled, it sends
 * them with xxCommRequest.reFeedBack using request code 0. The reply comes back through
 * reLoadData, which shows the server's message and closes the screen only when the result is 1.
 * Tapping the phone row opens the dialer.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_contact_us)
public class ContactUsActivity extends xxBaseActivity implements xxCommHttpCallBack{

    @ViewInject(R.id.id_feed_content)
    EditText et_content;
    @ViewInject(R.id.id_feed_linkman)
    EditText et_linkman;
    @ViewInject(R.id.id_feed_num)
    EditText et_num;


    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_connect_us));
    }

    @Override
    protected void InitData() {

    }

    /**
     * xUtils binds both view ids to this one handler, and the switch on the view id picks the
     * action.
     */
    @Event(value = {R.id.ll_contact_tel, R.id.id_feed_submit})
    private void OnClick(View v){
        switch (v.getId()){

            case R.id.id_feed_submit:
                String stContent = et_content.getText().toString();
                String stlinkman = et_linkman.getText().toString();
                String stnum = et_num.getText().toString();

                // Fields are checked in form order, so only the first empty one is reported. Text
                // is not trimmed, so a field holding only spaces counts as filled.
                if(stContent == null || stContent.length() == 0){
                    ShowLToast(reString(R.string.toast_feed_back));
                    return;
                }

                if(stlinkman == null || stlinkman.length() == 0){
                    ShowLToast(reString(R.string.toast_edit_linkman));
                    return;
                }

                if(stnum == null || stnum.length() == 0){
                    ShowLToast(reString(R.string.toast_edit_linkway));
                    return;
                }
                // Request code 0 is passed through, but reLoadData does not look at it because
                // this screen sends only this one request.
                xxCommRequest.reFeedBack(mContext, 0, this, stContent, stlinkman, stnum);

                break;

            case R.id.ll_contact_tel:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:000-0000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // On result 1 the message is shown and the screen closes; on any other result the message
        // is shown and the form stays so the user can edit and resend.
        if(reBean.getResult() == 1){
            ShowLToast(reBean.getMessage());
            finish();

        }else{
            ShowLToast(reBean.getMessage());
        }
    }
}
