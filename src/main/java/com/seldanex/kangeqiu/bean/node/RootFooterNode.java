package com.seldanex.kangeqiu.bean.node;

import g.d.a.b.a.e.d.b;

import java.util.List;

public class RootFooterNode extends b {
    public String title;

    public RootFooterNode(String title) {
        this.title = title;
    }

    @Override
    public List<b> getChildNode() {
        // A footer node has no children, so this always returns null.
        return null;
    }

    public String getTitle() { return title; }
}
