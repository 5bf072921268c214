/*
 * Derives a device identifier by hashing the platform build ID with this device's ANDROID_ID, and
 * keeps a helper that picks a network interface and formats its hardware address as
 * colon-separated hex. getWifiMacAddress first scans the interfaces to choose a name,
 * then looks that name up again to read the address bytes, which byte2hex turns into text.
 */
package com.sollano.common.tools.statusBar;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.sollano.common.base.BaseApplication;
import com.sollano.common.tools.MD5Utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceIdUtils {

    /**
     * Returns the MD5Utils.MD5Encode digest of Build.ID followed by ANDROID_ID (which tells devices
     * on the same firmware build apart) using the "utf-8" charset. If encoding
     * throws, the exception is logged and the raw Build.ID is returned instead, so a value is
     * returned on both paths.
     */
    public static String getDeviceId(){
        try {
            String androidId = Settings.Secure.getString(BaseApplication.application.getContentResolver(), Settings.Secure.ANDROID_ID);
            return MD5Utils.MD5Encode(Build.ID + androidId,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Build.ID;
    }
    /**
     * Interfaces are scanned in enumeration order. interfaceName ends up as the first interface
     * holding a non-loopback IPv4 address or, if none has one, the last interface visited. The
     * result is "" when there are no interfaces, the lookup throws, or no hardware address is
     * reported.
     */
    private static String getWifiMacAddress() {
        String interfaceName = "";
        try {
            boolean found = false;
            Enumeration en;
            for (en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                interfaceName = intf.getName();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        inetAddress.getHostAddress().toString();
                        found = true;
                        break;
                    }
                }
                // Leaving the outer loop here keeps interfaceName on the matching interface
                // instead of letting later interfaces overwrite it.
                if (found) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String mac = "";
        if (!TextUtils.isEmpty(interfaceName)) {
            try {
                // The interface is fetched again by name. A SocketException is logged and leaves
                // mac as "".
                byte[] bs = NetworkInterface.getByName(interfaceName).getHardwareAddress();
                if (bs != null)
                    mac = byte2hex(bs, bs.length);
                else
                    mac = "";
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        return "";
    }
    /**
     * Formats the first len bytes of b as two-digit lowercase hex joined by colons. For example,
     * {0x0A, (byte)0xFF} gives "0a:ff". A len of 0 gives "". len must not exceed b.length.
     */
    private static String byte2hex(byte[] b, int len) {
        StringBuffer sb = new StringBuffer(len);
        String tmp = "";
        for (int n = 0; n < len; n++) {
            // Masking with 0xFF stops negative bytes from sign-extending, so (byte)-1 becomes "ff"
            // rather than "ffffffff".
            tmp = Integer.toHexString(b[n] & 0xFF);
            if (tmp.length() == 1) {
                sb.append("0");
                sb.append(tmp);
            } else {
                sb.append(tmp);
            }
            if (n != len - 1) {
                sb.append(":");
            }
        }
        return String.valueOf(sb);
    }
}
