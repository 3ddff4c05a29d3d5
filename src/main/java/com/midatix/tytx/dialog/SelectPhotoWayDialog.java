/*
 * A dialog at the bottom of the screen with camera, photo and cancel buttons. Each button routes
 * through xxBaseOnClick into xxClick, which passes the stored Activity to the matching
 * CommPhotoPicSelect helper and then dismisses. Init must be called to size the window and show
 * it.
 */
package com.midatix.tytx.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.CommDialog;
import com.midatix.tytx.comm.CommPhotoPicSelect;
import com.midatix.tytx.comm.xxBaseOnClick;

public class SelectPhotoWayDialog extends CommDialog implements xxBaseOnClick.xxClickBack{

    Button btn_photo,btn_camera,btn_cencle;
    /**
     * Kept as an Activity rather than a plain Context, because both CommPhotoPicSelect helpers
     * receive it.
     */
    Activity context;
    public SelectPhotoWayDialog(Activity context) {
        super(context);
        // Inflates with mContext from CommDialog. The Activity field is assigned afterwards and is
        // read only by the click handler.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_photo_way,null);
        this.context = context;
        btn_camera = view.findViewById(R.id.btn_sp_camera);
        btn_cencle = view.findViewById(R.id.btn_sp_cencle);
        btn_photo = view.findViewById(R.id.btn_sp_photo);
        btn_photo.setOnClickListener(new xxBaseOnClick("",this));
        btn_cencle.setOnClickListener(new xxBaseOnClick("",this));
        btn_camera.setOnClickListener(new xxBaseOnClick("",this));
        super.setContentView(view);
    }

    public void Init() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // One third of the screen height by integer division, e.g. 1920 px gives 640.
        lp.height = dm.heightPixels/3;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
    }

    @Override
    public void xxClick(View v) {
        // The camera button calls showPhotoPicSelect and the photo button calls showPicSelect.
        // Every button, cancel included, closes the dialog afterwards.
        switch (v.getId()){
            case R.id.btn_sp_camera:
                CommPhotoPicSelect.showPhotoPicSelect(context);
                dismiss();
                break;
            case R.id.btn_sp_cencle:
                dismiss();
                break;
            case R.id.btn_sp_photo:
                CommPhotoPicSelect.showPicSelect(context);
                dismiss();
                break;
        }
    }
}
