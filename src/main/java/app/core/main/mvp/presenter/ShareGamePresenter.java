package app.core.main.mvp.presenter;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.base.BaseView;

/**
 * The poster page's host: the page itself only shows ShareGameFragment, which loads its data.
 */
public class ShareGamePresenter extends BaseRxPresenter<BaseView> {
}
