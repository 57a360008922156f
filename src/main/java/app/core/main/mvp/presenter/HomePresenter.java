package app.core.main.mvp.presenter;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.base.BaseView;

/**
 * 首页：三个球种页由 HomeFragment 自己切换，本 presenter 没有请求
 */
public class HomePresenter extends BaseRxPresenter<BaseView> {
}
