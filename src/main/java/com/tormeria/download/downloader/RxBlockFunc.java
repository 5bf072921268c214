/*
 * Splits one download into ranged sub-tasks, one per break point stored for the task's id. On the
 * first run it divides the task's byte range into BLOCK_SIZE blocks and saves each block as a
 * break point. On later runs it reads the saved break points back and works out the parent's
 * progress from the bytes they still have to fetch. Each returned RxTask carries the parent's id,
 * url and file location, plus its own start offset and inclusive end byte.
 */
package com.tormeria.download.downloader;

import com.tormeria.download.downloader.db.RXDlRoomDatabase;
import com.tormeria.download.downloader.db.RxBreakPoint;
import com.tormeria.download.tool.DLTools;
import com.tormeria.download.tool.MathUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RxBlockFunc implements Function<RxTask, RxTask[]> {

    //分几块进行下载？
    private final static int BLOCK_SIZE = 3;

    @Override
    public RxTask[] apply(RxTask task) throws Exception {

        List<RxBreakPoint> pointList = RXDlRoomDatabase.Companion.getInstance().getRxBreakPointDao()
                .queryBreakPoints(task.id);

        if (pointList != null && !pointList.isEmpty()) {

            long hasDone = 0;

            for (RxBreakPoint item : pointList) {
                // step is the bytes this block still has to fetch, so the loop adds up what
                // remains, and the next statement turns that into bytes done; for example, with
                // totalLength 900 and remaining 100, 200 and 0, the offset becomes 600.
                long step = item.totalLength - item.totalOffset;
                hasDone += step;
            }

            task.totalOffset = task.totalLength - hasDone;
            DLTools.log("breakPoint -> 当前已经下载 -> " + MathUtils.getPercentStr(task.totalOffset, task.totalLength));

        } else {

            pointList = new ArrayList<>(BLOCK_SIZE);

            // With offset 0 and totalLength 1000, step is 333 and the blocks become 0-332, 333-665
            // and 666-1000, so the last block also takes the remainder of the division.
            long step = task.totalLength / BLOCK_SIZE;

            for (int i = 0; i < BLOCK_SIZE; i++) {
                RxBreakPoint point = new RxBreakPoint();
                point.totalOffset = task.totalOffset + (i * step);

                if (i < BLOCK_SIZE - 1) {
                    point.totalLength = task.totalOffset + (i + 1) * step - 1;
                } else {
                    point.totalLength = task.totalLength;
                }

                point.downloadId = task.id;

                // Each point is saved as soon as it is made, so a later run takes the saved branch
                // instead of splitting the file again.
                RXDlRoomDatabase.Companion.getInstance().getRxBreakPointDao().insert(point);
                pointList.add(point);
            }

        }

        RxTask[] taskArr = new RxTask[pointList.size()];

        int i = 0;
        for (RxBreakPoint item : pointList) {

            RxTask itemTask = new RxTask();
            // For a sub-task, totalLength holds the block's inclusive end byte, not a length.
            itemTask.totalLength = item.totalLength;
            itemTask.totalOffset = item.totalOffset;
            itemTask.fileName = task.fileName;
            // No md5: the server's is the whole file's, which RxDownload checks once all ranges
            // are done.
            itemTask.parentPath = task.parentPath;
            itemTask.url = task.url;
            itemTask.id = task.id;

            taskArr[i] = itemTask;
            i++;
        }

        return taskArr;
    }

}
