/*
 * View contract through which a presenter shows one competition's season time text.
 */
package app.core.common.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 数据 单个赛事：赛季时间
 */
public interface DataContainerView extends BaseView {
    void setTimeText(String s);
}
