package app.common.core.event;

/**
 * 登录成功事件：登录页在登录完成后发出，需要刷新用户信息的页面订阅
 */
public class LoginSuccessEvent {
}
