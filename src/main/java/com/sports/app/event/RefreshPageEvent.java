/*
 * Carries a single int type to subscribers that refresh a page.
 */
package com.sports.app.event;

/**
 * 刷新页面事件：type 8 重新加载标签，9 刷新当前页
 */
public class RefreshPageEvent {
    public int type;

    public RefreshPageEvent(int type) {
        this.type = type;
    }
}
