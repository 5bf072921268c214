/*
 * Stand-in for AdError of Tencent's ad SDK (com.qq.e), which is not served here.
 */
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
