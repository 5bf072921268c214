/*
 * Reads a file in 8 KB blocks into an MD5 digest and formats the 16 digest bytes as hex. Any
 * failure, such as a missing file, returns an empty string instead of throwing.
 */
package com.tormeria.download.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file's content as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String getFileMD5String(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff makes the byte non-negative, so %02x always gives two digits:
                // -1 becomes ff and 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IOUtil.closeAll(in);
        }
    }
}
