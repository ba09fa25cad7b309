/*
 * A chained builder for Android runtime permission requests. with() makes an instance for one
 * activity, addRequestCode() and permissions() store their values, and request() runs last.
 * request() checks each permission, drops those already granted and asks the system only for the
 * rest. If nothing is set, the code stays 0 and the list stays empty, so nothing is asked. Results
 * reach the activity's permission callback with the stored code.
 */
package com.netease.nim.chatroom.demo.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：MPermission.with(activity).addRequestCode(code).permissions(...).request()
 */
public class MPermission {
    private final Activity activity;
    private int requestCode;
    /**
     * Starts as an empty array, so request() without permissions() loops zero times and asks for
     * nothing.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        // Keeps the varargs array itself; request() reads it only when it runs.
        this.permissions = permissions;
        return this;
    }

    // 只申请还没有的权限
    public void request() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        // When every permission is already granted, the system is not called, so the activity gets
        // no result callback for this code.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }
}
