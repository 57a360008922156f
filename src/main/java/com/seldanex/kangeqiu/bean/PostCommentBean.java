/*
 * Wraps a comment id string; both the constructor and the setter pass it to Intrinsics, which
 * throws on null.
 */
package com.seldanex.kangeqiu.bean;

import kotlin.jvm.internal.Intrinsics;

public final class PostCommentBean {

    public String id;

    public PostCommentBean(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

}
