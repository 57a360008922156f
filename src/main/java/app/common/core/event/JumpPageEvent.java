package app.common.core.event;

/**
 * 切换主页标签的事件：type 0 首页全部，7 分享页，10 首页竞彩
 */
public class JumpPageEvent {
    public int type;

    public JumpPageEvent(int type) {
        this.type = type;
    }
}
