package app.core.module.mvp.presenter;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.base.BaseView;

/** The prediction tab shows an H5 page only; its presenter has nothing to load. */
public class MatchPredictPresenter extends BaseRxPresenter<BaseView> {
}
