/*
 * Deletes single files and whole folder trees; a null or missing argument does nothing.
 */
package com.tormeria.download.tool;

import java.io.File;

/**
 * Deletes a file, or a folder with everything in it.
 */
public class FilesUtils {

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders are emptied recursively before their own delete, because
                    // File.delete removes only an empty folder.
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
