// Stand-in for HiPermission (the library is not served): checks the items, requests the missing ones, reports each.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private List<PermissionItem> items;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    /**
     * Requests the missing permissions when the context is an Activity, then reports each item as
     * it stands now (an answer to the request comes later, to the activity), then onFinish.
     */
    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.Permission);
            }
        }
        // Asks only from an Activity and shows no dialog; the library starts its own activity with
        // a dialog listing the items, so any context works there.
        if (!missing.isEmpty() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 0);
        }
        for (int i = 0; i < items.size(); i++) {
            String permission = items.get(i).Permission;
            if (missing.contains(permission)) {
                callback.onDeny(permission, i);
            } else {
                callback.onGuarantee(permission, i);
            }
        }
        callback.onFinish();
    }
}
