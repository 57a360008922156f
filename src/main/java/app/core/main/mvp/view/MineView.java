/*
 * Callbacks for the personal center screen: update label on or off, member details, unread count,
 * toast text and banner ads.
 */
package app.core.main.mvp.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.MemberDetail;

import java.util.List;

/**
 * 个人中心
 */
public interface MineView extends BaseView {
    void showUpdateLabel(boolean hasUpdate);

    void showMemberDetail(MemberDetail detail);

    void showUnreadCount(int count);

    void showToast(String message);

    void showBanner(List<Ad> ads);
}
