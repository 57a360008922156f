package com.renleria.base.net;

/**
 * Json返回实体基类
 */
public class BaseModel<T> {

    /**
     * 服务器返回的操作后的代码
     */
    public int code;

    /**
     * 服务器返回给客户端的名称
     */
    public String name;

    /**
     * 服务器返回给客户端的消息
     */
    public String message;

    /**
     * 服务器返回的数据
     */
    public T data;

}
