package com.tormeria.download;

/**
 * Statuses of the older download engine, each with the integer code stored in its tables.
 */
public enum DLStatus {

    IDLE(0), READY(1), WORKING(2), PAUSE(3), ERROR(4), FINISH(5);

    public int status;

    DLStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns null for an unknown code.
     */
    public static DLStatus toDlStatus(int status) {
        for (DLStatus item : values()) {
            if (item.status == status) {
                return item;
            }
        }
        return null;
    }
}
