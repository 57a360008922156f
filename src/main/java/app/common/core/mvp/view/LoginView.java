package app.common.core.mvp.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.MemberDetail;

/**
 * 登录页
 */
public interface LoginView extends BaseView {
    void onVerifyCodeSent();

    void onLoginSuccess();

    void navigateToEditProfile();

    /** The remembered member offered for quick login; null shows the account form. */
    void showMemberDetail(MemberDetail memberDetail);

    void showToast(String message);
}
