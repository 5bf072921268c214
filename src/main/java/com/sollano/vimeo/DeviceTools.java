package com.sollano.vimeo;

import android.os.Build;

import java.security.MessageDigest;

/**
 * The device id sent with the lookup: the MD5 (utf-8, lowercase hex) of Build.ID, the same value
 * the app sends elsewhere as device_id, so the server finds the secret it gave this device.
 */
public class DeviceTools {

    public static String getDeviceId() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Build.ID.getBytes("utf-8"));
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
