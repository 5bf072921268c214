/*
 * Download states as an enum, each carrying the same integer code as RxDlStatus; toStatus looks a
 * code up by linear search and returns null for an unknown code.
 */
package com.tormeria.download.downloader;

public enum RxStatus {

    IDLE(0), READY(1), RUNNING(2), COMPLETE(3), CANCEL(4), ERROR(5);

    public int value;

    RxStatus(int value){
        this.value = value;
    }

    public static RxStatus toStatus(int value){
        for(RxStatus status:values()){
            if(status.getValue() == value){
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
