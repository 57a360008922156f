/*
 * Holds an error code and message. The one-argument form fills the message from the code, giving
 * an empty string for any code other than 1001 to 1003. The two-argument form keeps the message as
 * given, null included.
 */
package com.adsdk.xad.ad.listener;

/**
 * Why no ad was shown: 1001 timeout, 1002 no ad, 1003 image failed, or the loader's code.
 */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode) {
        this(errorCode, errorCode == 1001 ? "timeout" : errorCode == 1002 ? "no ad" : errorCode == 1003 ? "image load failed" : "");
    }

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "AdError{" + errorCode + ", " + errorMsg + "}";
    }
}
