/*
 * Reads free and total space for a file system path through StatFs (bytes = block size × block
 * count) and formats sizes as text. Each StatFs method catches exceptions, so a bad path gives
 * false, 0 or a fixed zero-size message instead of throwing.
 */
package com.tormeria.download.tool;

import android.os.Environment;
import android.os.StatFs;

public class SDUtils {

    public static boolean checkSDExit() {

        String status = Environment.getExternalStorageState();
        // True only when the state is exactly "mounted", so a read-only mount counts as absent.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    public static boolean checkEmptySize(String sdPath) {
        try {
            StatFs statFs = new StatFs(sdPath);

            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            long available = statFs.getAvailableBlocks();

            // The threshold is 30 MiB, 31,457,280 bytes. With 4096-byte blocks, at least 7,680
            // free blocks are needed.
            return blockSize * available >= 30 * 1024 * 1024;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean checkZeroFile(String ctRoot) {
        boolean hasBlock = false;
        try {

            StatFs statFs = new StatFs(ctRoot);

            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();

            // True when the file system reports any total capacity; errors leave it false.
            hasBlock = blockCount*blockSize > 0;
        } catch (Exception ex) {
        }
        return hasBlock;
    }

    public static String getEmptySize(String sdPath) {
        try {
            StatFs statFs = new StatFs(sdPath);

            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            long availCount = statFs.getAvailableBlocks();
            long allSize=blockSize * blockCount;
            long availSize=availCount * blockSize;

            // Both figures go through getSize, so units are decimal K, M or G with one decimal
            // place.
            return "总容量"+getSize(allSize)+"，可用空间"+getSize(availSize);
        } catch (Exception ex) {
            return "总容量0MB，可用空间0MB";
        }
    }

    public static Long getDirSize(String sdPath){
        try {
            StatFs statFs = new StatFs(sdPath);

            long blockSize = statFs.getBlockSize();
            long available = statFs.getAvailableBlocks();
            // Returns free bytes on the volume holding the path, the same value as
            // getAvailableSize, not the size of the directory's contents.
            return blockSize * available;
        }catch (Exception ex){}
        return 0L;
    }

    public static long getAvailableSize(String sdPath) {
        long result = 0l;
        try {
            StatFs statFs = new StatFs(sdPath);

            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();
            long available = statFs.getAvailableBlocks();
            result=blockSize * available;
        } catch (Exception ex) {

        }
        return result;
    }

    public static String getSize(long l){
        double result;
        // Decimal thresholds: values below 10^6 go to K, below 10^9 to M, otherwise G, rounded to
        // one decimal. For example, 1,234,567 gives 12.34567, which rounds to 12, giving "1.2M",
        // and 500 gives "0.5K".
        if (l < 1000000000L){
            if (l < 1000000L){
                result = Math.round((double)l / 1000d * 10d) / 10d;
                return result+"K";
            }
            result = Math.round((double)l / 1000000d * 10d) / 10d;
            return result+"M";
        }
        result = Math.round((double)l / 1000000000d * 10d) / 10d;
        return result+"G";
    }

}
