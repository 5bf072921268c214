/*
 * Small static helpers: checking that external storage is present, writing tagged debug logs,
 * deciding whether storage permissions still need requesting, and coloring a range of text.
 */
package com.sollano.download.tools;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.io.File;

public class Tools {


    /**
     * mk sdcard dir or check it exists
     */
    public static boolean isSdcardEmulated() {
        //检测SD卡是否存在（两种方式）
        boolean yesExists = (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) ? true : false;
        // Storage counts as present when it is mounted or not removable. The root directory is
        // then created if missing, and the result of mkdirs is returned, so a failed creation
        // gives false.
        if (yesExists) {
            File file = Environment.getExternalStorageDirectory();
            if (file != null) {
                return file.exists() ? true : file.mkdirs();
            }
        }
        return false;
    }

    public static void log(Object msg) {
        Log.e("dl", "dl -> " + msg);
    }

    /**
     * True only when a storage permission is missing and the storage check above also succeeds.
     */
    public static boolean isNeedRequestPermission(Context context) {
        return PermissionTools.lacksPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) && Tools.isSdcardEmulated();
    }

    public static SpannableString getColorSpannableString(String content, int color, int start, int end) {
        // Null or empty content, or a range where start is not below end, returns null; for
        // example start 3 and end 3 gives null.
        if (!TextUtils.isEmpty(content) && start < end) {
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // Inclusive-exclusive means text inserted later at start takes the color, while text
            // inserted at end does not.
            spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        return null;
    }
}
