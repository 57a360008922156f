package app.core.common.event;

/**
 * 网络连接错误事件
 */
public class NetworkErrorEvent {
}
