package com.tormeria.download.tool;

import java.io.Closeable;

/**
 * Closes streams, files, cursors and databases, skipping nulls and ignoring close failures.
 */
public class IOUtil {

    public static void closeAll(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
