/*
 * Splits a download task into per-block tasks backed by BreakPoint records in the database. When
 * no records exist for the task id, it divides the remaining range into BLOCK_SIZE contiguous
 * blocks and inserts one record for each. Otherwise it reuses the stored records and recomputes
 * the task's overall breakpoint from them. Each returned clone carries its block's start, end and
 * record id.
 */
package com.tormeria.download.rxdl;

import com.tormeria.download.bean.BreakPoint;
import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.db.DlDaoManager;
import com.tormeria.download.tool.DLTools;
import com.tormeria.download.tool.MathUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class BlockFunc implements Function<DownloadTask, DownloadTask[]> {
    public static final int BLOCK_SIZE = 3;

    @Override
    public DownloadTask[] apply(@io.reactivex.annotations.NonNull DownloadTask info) throws Exception {
        ArrayList<BreakPoint> breakPointList = DlDaoManager.getInstance().queryBreakPoint(info.id);
        if (null == breakPointList || breakPointList.isEmpty()) {
            breakPointList = new ArrayList<>(BLOCK_SIZE);
            // Integer division; the last block takes the remainder. For example, a range from 0 to
            // 1000 gives blockLen 333 and the blocks 0-332, 333-665 and 666-1000.
            long blockLen = (info.totalLength - info.breakPointLength) / BLOCK_SIZE;
            for (int blockId = 0; blockId < BLOCK_SIZE; blockId++) {
                BreakPoint breakPoint = new BreakPoint();
                breakPoint.breakPointLength = info.breakPointLength + blockId * blockLen;
                if (blockId < BLOCK_SIZE - 1) {
                    breakPoint.currentLength = info.breakPointLength + (blockId + 1) * blockLen - 1;
                } else {
                    // Ending the last block at totalLength covers any bytes lost to the division,
                    // so the blocks together span the whole range.
                    breakPoint.currentLength = info.totalLength;
                }
                breakPoint.episodeId = info.id;
                breakPoint.id = DlDaoManager.getInstance().insertBreakPoint(breakPoint);

                DLTools.log("新插入 breakPoint -> id=" + breakPoint.id + ", episodeId=" + breakPoint.episodeId);
                breakPointList.add(breakPoint);
            }
        } else {
            //已经存在断点信息
            long downLen = 0;
            for (BreakPoint breakPoint : breakPointList) {
                // Each record's span from breakPointLength to currentLength counts as still to
                // fetch. Spans of 300, 200 and 0 on a totalLength of 1000 therefore set the task's
                // breakpoint to 500.
                downLen += breakPoint.currentLength - breakPoint.breakPointLength;
            }
            info.breakPointLength = info.totalLength - downLen;
            DLTools.log("breakPoint -> " + "当前已经下载 -> " + MathUtils.getPercentStr(info.breakPointLength, info.totalLength));
        }

        DownloadTask[] infos = new DownloadTask[breakPointList.size()];
        int index = 0;
        for (BreakPoint breakPoint : breakPointList) {
            // Each clone starts as a copy of the task, so blocks share its URL and the other
            // fields; only the range, the id and the md5 are then replaced.
            DownloadTask clone = DLTools.cloneDlInfo(info);
            clone.breakPointLength = breakPoint.breakPointLength;
            // The block's end becomes the clone's totalLength, which is used as the end of that
            // block's Range request.
            clone.totalLength = breakPoint.currentLength;
            clone.id = breakPoint.id;
            // The server md5 is the whole file's; RxDlUtils checks it once every block is done.
            clone.md5 = null;
            infos[index] = clone;
            index++;
        }
        return infos;
    }
}
