/*
 * Builds a loading dialog in code: a horizontal row holding a spinner and the message, in the
 * comm_dialog style.
 */
package com.midatix.tytx.comm;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midatix.tytx.R;

/**
 * Loading dialog: a spinner and a message. Returned unshown; the caller shows and dismisses it.
 */
public class StyleProgressDialog {

    public static Dialog showLoadingDialog(String msg, Context context) {
        LinearLayout layout = new LinearLayout(context);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        layout.addView(tv);
        Dialog dialog = new Dialog(context, R.style.comm_dialog);
        dialog.setContentView(layout);
        return dialog;
    }
}
