package com.sollano.vimeo;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * The device id sent with the lookup: the MD5 (utf-8, lowercase hex) of Build.ID followed by this
 * device's ANDROID_ID, the same value the app sends elsewhere as device_id, so the server finds the
 * secret it gave this device.
 */
public class DeviceTools {

    public static String getDeviceId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("MD5").digest((Build.ID + androidId).getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Build.ID;
    }
}
