/*
 * View callbacks for saving a first-login profile: a success message, an error message, and hiding
 * progress.
 */
package app.client.core.mvp.contract;

import com.renleria.base.base.BaseView;

/**
 * 首次登录完善资料
 */
public interface ProfileView extends BaseView {
    void onUpdateSuccess(String msg);

    void showError(String msg);

    void hideProgress();
}
