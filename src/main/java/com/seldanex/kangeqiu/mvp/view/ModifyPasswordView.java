/*
 * The password screen's callbacks: a message to show, and notice that the change succeeded.
 */
package com.seldanex.kangeqiu.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 修改密码
 */
public interface ModifyPasswordView extends BaseView {
    void onModifySuccess();

    void showMessage(String msg);
}
