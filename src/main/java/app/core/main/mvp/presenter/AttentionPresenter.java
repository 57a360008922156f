package app.core.main.mvp.presenter;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.base.BaseView;

/**
 * 关注页（AttentionFragment）：页面只显示空列表的占位，不请求数据
 */
public class AttentionPresenter extends BaseRxPresenter<BaseView> {
}
