package com.renleria.base.base;

/**
 * MVP 视图基类接口
 */
public interface BaseView {
}
