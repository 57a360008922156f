/*
 * Tree-list node that holds only a title string and reports no child nodes, so it always sits in
 * the list as a leaf.
 */
package com.seldanex.kangeqiu.bean.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class RootFooterNode extends BaseNode {
    public String title;

    public RootFooterNode(String title) {
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getTitle() { return title; }
}
