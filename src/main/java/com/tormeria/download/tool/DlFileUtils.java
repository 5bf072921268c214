package com.tormeria.download.tool;

import com.tormeria.download.bean.DownloadTask;

import java.io.File;

/**
 * Where the older engine keeps its files: one folder per video under the app's external "video"
 * folder, one file per episode in it.
 */
public class DlFileUtils {

    public static File isFileDirExist(int videoId) {
        File dir = new File(DownloadContext.context.getExternalFilesDir("video"), String.valueOf(videoId));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The episode's file, or null when it is not there.
     */
    public static File isFileExist(int videoId, int episode) {
        File file = new File(isFileDirExist(videoId), String.valueOf(episode));
        return file.exists() ? file : null;
    }

    public static File getDownloadFile(DownloadTask task) {
        return new File(isFileDirExist(task.videoId), String.valueOf(task.episode));
    }
}
