/*
 * Results of a profile save: hideLoading on either outcome, then a message.
 */
package app.common.core.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 修改性别、昵称、签名
 */
public interface EditProfileView extends BaseView {
    void showMessage(String msg);

    void hideLoading();

    void onSaveSuccess(String msg);
}
