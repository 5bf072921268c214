/*
 * Checks and requests permission to read and write external storage. checkPermission asks the user
 * at runtime through RxPermissions and reports one granted flag, which is true only if both
 * permissions are granted. lacksPermissions only reads the current grant state and never prompts.
 */
package com.sollano.download.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionTools {

    public static void checkPermission(FragmentActivity context, OnPermissionCallback callback) {
        // Runtime prompts exist only from API 23; older releases grant permissions at install, so
        // the callback gets true at once. A null callback is skipped on both paths.
        if (Build.VERSION.SDK_INT >= 23) {
            new RxPermissions(context)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (callback != null) callback.onPermission(granted);
                    })
                    .isDisposed();
        } else {
            if (callback != null) callback.onPermission(true);
        }
    }

    public static boolean lacksPermissions(Context context, String... permissions) {
        // Stops at the first denied permission and returns true; with no permissions passed it
        // returns false.
        for (String permission : permissions) if (lacksPermission(context, permission)) return true;
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    public interface OnPermissionCallback {
        void onPermission(boolean granted);
    }
}
