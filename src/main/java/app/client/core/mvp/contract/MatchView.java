/*
 * View callbacks for the match library: a loading state, a load error, and the loaded competition
 * groups.
 */
package app.client.core.mvp.contract;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.MatchBean;

import java.util.List;

/**
 * 足球赛事库
 */
public interface MatchView extends BaseView {
    void showLoading();

    void showLoadError();

    void onMatchesLoaded(List<MatchBean> data);
}
