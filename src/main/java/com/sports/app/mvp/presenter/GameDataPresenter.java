package com.sports.app.mvp.presenter;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.base.BaseView;

/**
 * 数据 tab: the page switches its two pagers itself.
 */
public class GameDataPresenter extends BaseRxPresenter<BaseView> {
}
