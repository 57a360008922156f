/*
 * The constructor takes a NewsTagBean list and only checks it through Intrinsics, which throws on
 * null; the list is not stored, and listFragment has an empty body.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewsBean {

    public NewsBean(List<NewsTagBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
    }

    public final void listFragment() {
    }
}
