package com.app.common.event;

/**
 * 网络已连接事件
 */
public class NetworkConnectedEvent {
}
