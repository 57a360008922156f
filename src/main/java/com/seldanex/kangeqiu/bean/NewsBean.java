package com.seldanex.kangeqiu.bean;

import java.util.List;

import l.o.c.h_2;

public final class NewsBean {

    public NewsBean(List<NewsTagBean> list) {
        h_2.e(list, "list");
    }

    public final void listFragment() {
    }
}
