/*
 * Checks storage-related runtime permissions and reports the outcome through a callback. On API 23
 * and above, the two check methods ask the user through RxPermissions and forward the combined
 * result. On older versions they report granted at once, because permissions there are granted at
 * install. lacksPermissions only reads the current state and never prompts.
 */
package com.sollano.me.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * ================================================
 * 权限工具类
 * ================================================
 */
public class PermissionToolsMe {
    public interface OnPermissionCallback {
        void onPermission(boolean granted);
    }

    public static void checkPermission(FragmentActivity activity, final OnPermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(activity);
            // RxPermissions' request emits true only when every listed permission is granted, so a
            // single denial yields false.
            rxPermission.
                    request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).
                    subscribe(granted -> {
                        // A null callback is allowed; the result is then dropped.
                        if (callback != null) {
                            callback.onPermission(granted);
                        }

                    }).isDisposed();
        } else {
            if (callback != null) {
                callback.onPermission(true);
            }
        }
    }

    public static void checkPermissionClip(FragmentActivity activity, final OnPermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(activity);
            // Same flow as checkPermission, with READ_PHONE_STATE added to the set that must all
            // be granted.
            rxPermission.
                    request(android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).
                    subscribe(granted -> {
                        if (callback != null) {
                            callback.onPermission(granted);
                        }

                    }).isDisposed();
        } else {
            if (callback != null) {
                callback.onPermission(true);
            }
        }
    }

    /**
     * Returns true at the first denied permission. With no permissions passed, the loop never runs
     * and the result is false.
     */
    public static boolean lacksPermissions(Context context, String... permissions) {

        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context context, String permission) {

        // Compares against PERMISSION_DENIED, so any other status counts as not lacking.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
