package com.tormeria.download.tool;

import java.util.Locale;

/**
 * Text for sizes and percentages shown by the download screens.
 */
public class MathUtils {

    /**
     * A byte count as B, KB, MB or GB with two decimals above bytes, e.g. 1572864 -> "1.50MB".
     */
    public static String getStoreSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }

    /**
     * current of total as a percentage with two decimals, e.g. 30 of 120 -> "25.00%"; a total of
     * 0 or less gives "0.00%".
     */
    public static String getPercentStr(long current, long total) {
        if (total <= 0) {
            return "0.00%";
        }
        return String.format(Locale.US, "%.2f%%", 100f * current / total);
    }
}
