package cn.jpush.android.api;

/**
 * Stand-in for the JPush push service's operation result (the push service itself is not rebuilt):
 * the sequence of the request and its error code (0 = success).
 */
public class JPushMessage {
    private int sequence;
    private int errorCode;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
