/*
 * A match's hot-topic tab. The presenter fills the news list and reports the chosen item through
 * onNewsSelected. The fragment then loads that item and shows its title, time, text and like
 * count, with a comment list below. Likes, shares, comments and pull-to-refresh all go to the
 * presenter, which calls back showNewsDetail, onLikeSuccess, addComment and the rest. newsId stays
 * null until an item is chosen, and likeNum mirrors the shown count.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renleria.base.helper.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seldanex.kangeqiu.bean.NewsCommentItemBean;
import com.seldanex.kangeqiu.bean.NewsDetailBean;
import com.seldanex.kangeqiu.bean.NewsItemBean;
import com.seldanex.kangeqiu.bean.ReplyBean;
import com.seldanex.kangeqiu.mvp.presenter.MatchHotTopicPresenter;
import com.seldanex.kangeqiu11.R;

import app.common.core.contract.view.MatchHotTopicView;
import app.core.main.base.BaseMvpFragment2;

/**
 * Hot topic of a match (赛事讨论): the match's news; the chosen item with its like, share and
 * comments; a comment box.
 */
public class MatchHotTopicFragment extends BaseMvpFragment2<MatchHotTopicPresenter> implements MatchHotTopicView {
    public SmartRefreshLayout mRefresh;
    public LinearLayout mDetail;
    public TextView mTitle, mTime, mContent, mLike, mEmpty;
    public EditText mInput;
    public String newsId;
    public int likeNum;
    public final BaseQuickAdapter<NewsCommentItemBean, BaseViewHolder> comments =
            new BaseQuickAdapter<NewsCommentItemBean, BaseViewHolder>(R.layout.item_intelligence) {
                @Override
                protected void convert(BaseViewHolder holder, NewsCommentItemBean item) {
                    // A comment row reads nickname, a full-width colon, then the content; with no
                    // user or an empty nickname only the content shows.
                    String name = item.getUser() == null ? "" : item.getUser().getNickname();
                    holder.setText(R.id.tv_intelligence, (TextUtils.isEmpty(name) ? "" : name + "：") + item.getContent());
                }
            };

    /**
     * The match id is passed in the arguments Bundle so it survives the fragment being recreated.
     */
    public static MatchHotTopicFragment newInstance(int matchId) {
        MatchHotTopicFragment fragment = new MatchHotTopicFragment();
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void inject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_match_hot_topic;
    }

    @Override
    public void init() {
        View root = mLayout;
        mRefresh = root.findViewById(R.id.srl_hot_topic);
        mDetail = root.findViewById(R.id.ll_hot_topic_detail);
        mTitle = root.findViewById(R.id.tv_hot_topic_title);
        mTime = root.findViewById(R.id.tv_hot_topic_time);
        mContent = root.findViewById(R.id.tv_hot_topic_content);
        mLike = root.findViewById(R.id.tv_hot_topic_like);
        mEmpty = root.findViewById(R.id.tv_hot_topic_empty);
        mInput = root.findViewById(R.id.et_hot_topic_comment);
        RecyclerView news = root.findViewById(R.id.rv_hot_topic_news);
        news.setLayoutManager(new LinearLayoutManager(mActivity));
        presenter.bindRecyclerView(news);
        RecyclerView commentList = root.findViewById(R.id.rv_hot_topic_comments);
        commentList.setLayoutManager(new LinearLayoutManager(mActivity));
        commentList.setAdapter(comments);
        mLike.setOnClickListener(v -> {
            if (newsId != null) presenter.likeNews(newsId);
        });
        root.findViewById(R.id.tv_hot_topic_share).setOnClickListener(v -> presenter.showShareDialog(newsId));
        root.findViewById(R.id.tv_hot_topic_send).setOnClickListener(v -> {
            String text = mInput.getText().toString().trim();
            // Input is trimmed, so a blank or whitespace-only comment sends nothing.
            if (!TextUtils.isEmpty(text)) presenter.postComment(0, text, "0", "0");
        });
        mRefresh.setOnRefreshListener(layout -> {
            // With no item chosen yet there is nothing to reload, so the refresh indicator stops
            // at once.
            if (newsId != null) presenter.loadNewsDetail(true, newsId);
            else mRefresh.finishRefresh();
        });
        Bundle args = getArguments();
        // Missing arguments fall back to match id 0.
        int matchId = args == null ? 0 : args.getInt("matchId");
        // The empty hint stays visible until onNewsSelected hides it.
        mEmpty.setVisibility(View.VISIBLE);
        presenter.loadNewsList(matchId);
    }

    @Override
    public void onNewsSelected(String id) {
        newsId = id;
        mEmpty.setVisibility(View.GONE);
        presenter.loadNewsDetail(false, id);
    }

    @Override
    public void showNewsDetail(boolean refresh, NewsDetailBean detail) {
        // Only a pull-to-refresh load ends the refresh indicator. A response with no detail leaves
        // the previous item on screen.
        if (refresh) mRefresh.finishRefresh();
        NewsItemBean item = detail.getDetail();
        if (item == null) return;
        mDetail.setVisibility(View.VISIBLE);
        mTitle.setText(item.getTitle());
        mTime.setText(item.getTime());
        String content = item.getContent();
        // Content that ends in .html is shown as blank text instead of the address.
        mContent.setText(content != null && !content.endsWith(".html") ? content : "");
        likeNum = item.getLikeNum();
        mLike.setText(getString(R.string.hot_topic_like, likeNum));
        // A new selection clears the comment list; a refresh keeps the comments already shown.
        if (!refresh) comments.setList(null);
    }

    @Override
    public void hideLoading() {
        // Stops the indicator only if it is running, so a finished or failed load never leaves it
        // spinning.
        if (mRefresh.isRefreshing()) mRefresh.finishRefresh();
    }

    @Override
    public void onLikeSuccess() {
        // The count goes up locally by one instead of being reloaded: 12 becomes 13.
        likeNum++;
        mLike.setText(getString(R.string.hot_topic_like, likeNum));
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) ToastHelper.showShort(mActivity, message);
    }

    @Override
    public void addComment(NewsCommentItemBean comment) {
        mInput.setText("");
        // The new comment goes to the top of the list, and the input box is emptied.
        comments.addData(0, comment);
    }

    @Override
    public void insertReply(int position, ReplyBean reply) {
        // Only the input box is cleared here; refreshComments redraws the list.
        mInput.setText("");
    }

    @Override
    public void refreshComments() {
        comments.notifyDataSetChanged();
    }
}
