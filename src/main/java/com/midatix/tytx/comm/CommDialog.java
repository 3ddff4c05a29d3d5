/*
 * Dialog base that keeps its Context in mContext for subclasses; the one-argument form applies the
 * comm_dialog style and allows cancelling.
 */
package com.midatix.tytx.comm;

import android.app.Dialog;
import android.content.Context;

import com.midatix.tytx.R;

public class CommDialog extends Dialog {
	protected Context mContext;

	public CommDialog(Context context) {
		super(context, R.style.comm_dialog);
		mContext = context;
		setCancelable(true);
	}

	public CommDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}
}
