package com.tormeria.download.rxdl;

/**
 * Holds per-download read state: bytes read, cancel and finish flags, a task id and a retry count.
 */
public class FileRead {
    private final int MAX_RETRY = 3;

    public long readBytes;//读取的长度
    public boolean isCancel = false;
    public boolean isFinishOrCancel = false;
    public int taskId;

    private int retryTimes;
}
