package app.main.core.event;

/**
 * 收到自定义推送的事件: a custom (silent) push message arrived, with its text and its raw EXTRA
 * JSON.
 */
public class CustomMessageEvent {
    public String title;
    public String extra;
}
