package core.client.app.mvp.contract.news;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.NewsCommentItemBean;
import com.seldanex.kangeqiu.bean.NewsDetailBean;
import com.seldanex.kangeqiu.bean.ReplyBean;

/**
 * The news article screen, as NewsDetailActivity implements it: the article, likes, comments and
 * replies added, messages, loading and error states.
 */
public interface NewsDetailView extends BaseView {
    void onReplyAdded(int position, ReplyBean bean);

    void onCommentAdded(NewsCommentItemBean bean);

    void onNewsDetailLoaded(boolean isFirstLoad, NewsDetailBean bean);

    void dismissCommentDialog();

    void onLikeSuccess();

    void showMessage(String msg);

    void showLoading();

    void showError();
}
