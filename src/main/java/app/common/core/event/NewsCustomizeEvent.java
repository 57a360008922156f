/*
 * A plain value object for the event bus; both fields are public and can change after
 * construction.
 */
package app.common.core.event;

/**
 * 跳转到指定标签的事件：type 1 热门赛事标签，2/3 赛事数据标签，6 赛事资讯标签；value 标签id
 */
public class NewsCustomizeEvent {
    public int type;
    public String value;

    public NewsCustomizeEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
