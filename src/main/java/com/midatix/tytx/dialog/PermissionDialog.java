/*
 * Shows a named prompt with a switch and a confirm button that can request microphone permission
 * through the HiPermission library. The constructor only stores the context and name. InitView
 * must be called before showing, because it builds and sets the content view. The switch writes
 * askPermission, and the confirm handler reads it to choose between requesting the permission and
 * simply closing.
 */
package com.midatix.tytx.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.xxBaseOnClick;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class PermissionDialog extends Dialog {

    Context context;
    String name;
    /**
     * Starts true, so confirming without touching the switch requests the permission.
     */
    boolean askPermission = true;

    public PermissionDialog(Context context, String name) {
        super(context, R.style.selectorDialog);
        this.context = context;
        this.name = name;
    }

    public void InitView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dailog_permission,null);
        TextView tv_name = view.findViewById(R.id.tv_pd_name);
        tv_name.setText(this.name);
        Switch sw_btn = view.findViewById(R.id.s_pd_btn);
        sw_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After construction, the switch listener is the only writer of this flag.
                askPermission = isChecked;
            }
        });
        Button btn_sure = view.findViewById(R.id.btn_pd_sure);
        btn_sure.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                // When the flag is set, the dialog stays open during the request and closes only
                // from onFinish. onClose, onDeny and onGuarantee leave it showing.
                if(askPermission){
                    List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                    // A single item: RECORD_AUDIO, with a display label and an icon for the
                    // library's prompt.
                    permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "麦克风", R.drawable.permission_ic_micro_phone));
                    HiPermission.create(context)
                            .permissions(permissionItems)
                            .checkMutiPermission(new PermissionCallback() {
                                @Override
                                public void onClose() {}
                                @Override
                                public void onFinish() {
                                    dismiss();
                                }
                                @Override
                                public void onDeny(String permission, int position) {

                                }

                                @Override
                                public void onGuarantee(String permission, int position) {

                                }
                            });
                }else {
                    dismiss();
                }
            }
        }));


        this.setContentView(view);
    }

}
