package com.renleria.base.net;

/**
 * 请求失败：错误码与提示信息。Without a message of its own it takes the cause's message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable throwable, int code) {
        this(throwable, code, throwable != null ? throwable.getMessage() : null);
    }

    public ApiException(Throwable throwable, int code, String message) {
        super(message, throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
