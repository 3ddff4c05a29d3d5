/*
 * Resolves attributes of the given context's theme into resource IDs and stores them in static
 * fields, so each construction overwrites values shared by every caller. Build it with the themed
 * context whose colours and icons should apply.
 */
package com.midatix.tytx.comm;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.midatix.tytx.R;

public class xxStateStyleValue {

    public static int textColor, backegroudColor, icAdd, icDes, icTimeChoose, checkOn, checkUn,histortNotice;

    TypedArray array;

    public xxStateStyleValue(Context context) {
        TypedValue v=new TypedValue();
        // One TypedValue is reused; with resolveRefs true, resourceId holds the final resource the
        // theme attribute points to.
        context.getTheme().resolveAttribute(R.attr.text_color, v, true);
             textColor= v.resourceId;
        context.getTheme().resolveAttribute(R.attr.backegroud_color, v, true);
        backegroudColor= v.resourceId;

        // icon
        context.getTheme().resolveAttribute(R.attr.ic_add, v, true);
        icAdd= v.resourceId;
        context.getTheme().resolveAttribute(R.attr.ic_des, v, true);
        icDes= v.resourceId;
        context.getTheme().resolveAttribute(R.attr.ic_time_choose, v, true);
        icTimeChoose= v.resourceId;
        context.getTheme().resolveAttribute(R.attr.check_on, v, true);
        checkOn= v.resourceId;
        context.getTheme().resolveAttribute(R.attr.check_un, v, true);
        checkUn= v.resourceId;
        context.getTheme().resolveAttribute(R.attr.bg_history_notice, v, true);
        histortNotice= v.resourceId;


    }



}
