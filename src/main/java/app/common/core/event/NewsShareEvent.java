/*
 * Like NewsCustomizeEvent, a plain holder whose public fields stay mutable after construction.
 */
package app.common.core.event;

/**
 * 分享新闻事件：type 分享方式，value 新闻id
 */
public class NewsShareEvent {
    public int type;
    public String value;

    public NewsShareEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
