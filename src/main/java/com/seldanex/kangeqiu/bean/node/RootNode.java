package com.seldanex.kangeqiu.bean.node;

import g.d.a.b.a.e.d.a;
import g.d.a.b.a.e.d.b;
import g.d.a.b.a.e.d.c_2;

import java.util.List;

public class RootNode extends a implements c_2 {
    public String name;
    public String logo;

    @Override
    public b getFooterNode() {
        // Always null, so this root contributes no footer node.
        return null;
    }

    /**
     * Holds the caller's list itself, not a copy; getChildNode returns this same reference.
     */
    public List<b> childNode;

    public RootNode(List<b> childNode, String logo, String name) {
        this.childNode = childNode;
        this.logo = logo;
        this.name = name;
    }

    @Override
    public List<b> getChildNode() {
        return childNode;
    }

    public String getName() { return name; }

    public String getLogo() {
        return logo;
    }
}
