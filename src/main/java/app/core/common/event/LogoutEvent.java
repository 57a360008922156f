package app.core.common.event;

/**
 * 退出登录事件
 */
public class LogoutEvent {
}
