/*
 * Orders DownloadTasks by their DLStatus's status number, lowest first.
 */
package com.tormeria.download.comparator;

import com.tormeria.download.bean.DownloadTask;

import java.util.Comparator;

public class StatusComparator implements Comparator<DownloadTask> {
    @Override
    public int compare(DownloadTask task1, DownloadTask task2) {
        if (task1 != null && task2 != null
                && task1.status != null && task2.status != null) {
            int result = task1.status.status - task2.status.status;
            return result;
        } else {
            // A null task or null status on either side yields 0, so that pair counts as equal.
            return 0;
        }
    }
}
