package app.shared.core.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 个人资料
 */
public interface MyProfileView extends BaseView {
    void setUploading(boolean uploading);

    void showToast(String msg);

    /** Opens the picker for a new avatar. */
    void selectAvatar();

    void dismissProgressDialog();
}
