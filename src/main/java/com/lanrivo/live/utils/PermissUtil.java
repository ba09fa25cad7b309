/*
 * Runs the Android runtime-permission flow for screens that expose grant and denied callbacks.
 * needPermission finds which permissions are still missing and either reports success at once or
 * asks the system for only those. The host then passes the system answer into doPerResult, which
 * reduces it to one yes or no. Both paths end in callback, which picks the host type and calls
 * grant or denied with the same request code, so a host can tell several requests apart by that
 * code.
 */
package com.lanrivo.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.lanrivo.live.common.base.BaseActivity;
import com.lanrivo.live.common.base.BaseFragment;
import com.lanrivo.live.common.base.NoSlideBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：needPermission 申请，结果在 onRequestPermissionsResult 里交给 doPerResult，
 * 全部授予回调宿主的 grant(requestCode)，否则回调 denied(requestCode)。
 * 宿主是 BaseActivity、NoSlideBaseActivity 或 BaseFragment。
 */
public class PermissUtil {

    /**
     * 已经全部授予（或 6.0 以下）时直接回调 grant，否则只申请还没有的权限。
     */
    public static void needPermission(Object host, int requestCode, String[] permissions) {
        // A Fragment is checked through its Activity; any other host must itself be a Context
        // here, and an Activity when a request is made, or the casts fail.
        Context context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
        List<String> denied = new ArrayList<>();
        // Below Android 6.0, or when a Fragment has no Activity yet, nothing is checked and the
        // list stays empty, which leads straight to grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (String permission : permissions) {
                // Example: for CAMERA and RECORD_AUDIO with CAMERA already granted, only
                // RECORD_AUDIO is added and requested.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        // An empty list means nothing is missing. Otherwise a Fragment host requests through
        // itself, so the answer arrives in that fragment's onRequestPermissionsResult, while other
        // hosts go through ActivityCompat.
        if (denied.isEmpty()) {
            callback(host, requestCode, true);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(denied.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 全部授予才算成功；结果为空（申请被打断）按拒绝处理。
     */
    public static void doPerResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        // Example: results [GRANTED, DENIED] give false at the second entry; a null or empty array
        // gives false without looping.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        callback(host, requestCode, granted);
    }

    /**
     * Checks BaseActivity, NoSlideBaseActivity and BaseFragment in that order; a host of any other
     * type receives no callback at all.
     */
    private static void callback(Object host, int requestCode, boolean granted) {
        if (host instanceof BaseActivity) {
            if (granted) ((BaseActivity) host).grant(requestCode);
            else ((BaseActivity) host).denied(requestCode);
        } else if (host instanceof NoSlideBaseActivity) {
            if (granted) ((NoSlideBaseActivity) host).grant(requestCode);
            else ((NoSlideBaseActivity) host).denied(requestCode);
        } else if (host instanceof BaseFragment) {
            if (granted) ((BaseFragment) host).grant(requestCode);
            else ((BaseFragment) host).denied(requestCode);
        }
    }
}
