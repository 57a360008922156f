package app.common.core.contract.view;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.bean.NewsCommentItemBean;
import com.seldanex.kangeqiu.bean.NewsDetailBean;
import com.seldanex.kangeqiu.bean.ReplyBean;

/** The hot-topic tab: the match's news list, the chosen item, its like, comments and replies. */
public interface MatchHotTopicView extends BaseView {
    void onNewsSelected(String newsId);

    void showNewsDetail(boolean refresh, NewsDetailBean detail);

    void hideLoading();

    void onLikeSuccess();

    void showMessage(String message);

    void addComment(NewsCommentItemBean comment);

    void insertReply(int position, ReplyBean reply);

    void refreshComments();
}
