package app.main.core.event;

/**
 * 收到自定义推送的事件: a custom (silent) push message arrived.
 */
public class CustomMessageEvent {
}
