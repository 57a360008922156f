/*
 * Wraps the list of ShareDetailBean entries; it is null until set.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class ShareInvitedBean {
    public List<ShareDetailBean> list;
}
