package com.app.common.event;

/**
 * 收到自定义推送的事件
 */
public class CustomNotificationEvent {
}
