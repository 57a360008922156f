package app.core.common.mvp.presenter;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.base.BaseView;

/**
 * 赛果页（GameResultFragment）：页面只有日期条，不请求数据
 */
public class GameResultPresenter extends BaseRxPresenter<BaseView> {
}
