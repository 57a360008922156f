package com.seldanex.kangeqiu.bean;

import l.o.c.h_2;

public final class PostCommentBean {

    /**
     * id is a public field, so it can be written without going through setId.
     */
    public String id;

    public PostCommentBean(String id) {
        h_2.e(id, "id");
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        h_2.e(id, "<set-?>");
        this.id = id;
    }

}
