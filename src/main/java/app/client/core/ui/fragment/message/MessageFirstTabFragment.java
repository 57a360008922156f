/*
 * First message-centre tab: lists replies to the member's comments. init wires the list, its empty
 * view and the click handler, then loads once. load shows a login hint instead of sending a
 * request when nobody is logged in. Tapping a row whose status is 1 calls MessageTabs.markRead
 * with this tab's type. The status the server returns is then written into that item, and only its
 * row is redrawn.
 */
package app.client.core.ui.fragment.message;


import androidx.recyclerview.widget.LinearLayoutManager;

import com.renleria.base.base.BaseFragment;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.MessageComment;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;

import java.util.List;

import app.client.main.adapter.MessageCommentAdapter;
import app.common.core.util.LoginChecker;

/**
 * 消息中心第一页：对我评论的回复；点开即标记已读
 */
public class MessageFirstTabFragment extends BaseFragment {
    /**
     * Message type sent with markRead for rows of this tab.
     */
    public static final int TYPE_COMMENT = 3;

    public final MessageCommentAdapter adapter = new MessageCommentAdapter();

    @Override
    public int getLayout() {
        return R.layout.fragment_message_tab;
    }

    @Override
    public void init() {
        RecyclerViewEmptySupport list = mLayout.findViewById(R.id.rv_empty_support);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(adapter);
        list.setEmptyView(mLayout.findViewById(R.id.layout_rv_support));
        adapter.setOnItemClickListener((a, view, position) -> {
            MessageComment item = adapter.getItem(position);
            // Rows with any other status send no request when tapped.
            if (item.message_record_status == 1) {
                MessageTabs.markRead(this, TYPE_COMMENT, item.id, status -> {
                    item.message_record_status = status;
                    // Uses the position captured at tap time, so it redraws whatever row sits
                    // there when the reply arrives.
                    adapter.notifyItemChanged(position);
                });
            }
        });
        load();
    }

    public void load() {
        if (!LoginChecker.isLogin(mActivity)) {
            MessageTabs.showEmpty(mLayout, R.string.tips_login);
            return;
        }
        // Requests page 1 only, for the memberID stored in preferences.
        App.getInstance().getAppComponent().apiService()
                .getMessageComments(SPHelper.getString(mActivity, "memberID"), 1)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<MessageComment>>() {
                    @Override
                    public void onNext(List<MessageComment> list) {
                        adapter.setList(list);
                        // Resetting the hint after each success means an empty result shows the
                        // no-messages text, not an earlier login or failure text.
                        MessageTabs.showEmpty(mLayout, R.string.empty_message);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The adapter is left as it was, and only the hint changes.
                        MessageTabs.showEmpty(mLayout, R.string.load_failed);
                    }
                });
    }
}
