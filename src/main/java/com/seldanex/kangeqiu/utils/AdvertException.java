/*
 * An exception that carries a numeric code and a message and is compared by value. equals and
 * hashCode both use code and msg, so two instances with the same pair are equal and hash alike.
 */
package com.seldanex.kangeqiu.utils;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertException extends Exception {
    public final int code;

    public final String msg;

    /**
     * msg must not be null, or the check throws. super() passes no message, so getMessage returns
     * null and the text exists only in msg.
     */
    public AdvertException(int code, String msg) {
        super();
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.code = code;
        this.msg = msg;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AdvertException) {
                AdvertException exception = (AdvertException) other;
                if (this.code == exception.code && Intrinsics.areEqual(this.msg, exception.msg)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the two fields as code * 31 plus the hash of msg. For example, code 2 gives 62
        // plus that hash.
        int result = this.code;
        String message = this.msg;
        return (result * 31 + (message != null ? message.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "AdvertException(code=" + this.code + ", msg=" + this.msg + ")";
    }
}
