/*
 * Expandable top-level node that carries a name, a logo string and a child list supplied by the
 * caller, which getChildNode returns as the same reference. It declares footer support through
 * NodeFooterImp, but getFooterNode returns null, so no footer node is ever supplied.
 */
package com.seldanex.kangeqiu.bean.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.List;

public class RootNode extends BaseExpandNode implements NodeFooterImp {
    public String name;
    public String logo;

    @Override
    public BaseNode getFooterNode() {
        return null;
    }

    public List<BaseNode> childNode;

    public RootNode(List<BaseNode> childNode, String logo, String name) {
        this.childNode = childNode;
        this.logo = logo;
        this.name = name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getName() { return name; }

    public String getLogo() {
        return logo;
    }
}
