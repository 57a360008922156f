/*
 * Third message-centre tab: a list of notification categories, each opening MessageListActivity
 * with its title and a type number. Unlike the other two tabs it loads in onResume, so the rows
 * are fetched again each time the page returns to the foreground. init only wires the list, the
 * empty view and the click handler. load shows the login hint when nobody is logged in; otherwise
 * it fetches the categories for the stored memberID.
 */
package app.client.core.ui.fragment.message;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renleria.base.base.BaseFragment;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu.bean.MessageList;
import com.seldanex.kangeqiu.ui.activity.MessageListActivity;
import com.seldanex.kangeqiu.widget.RecyclerViewEmptySupport;
import com.seldanex.kangeqiu11.R;

import java.util.List;

import app.client.main.adapter.MessageCenterAdapter;
import app.common.core.util.LoginChecker;

/**
 * 消息中心第三页：通知（消息、活动两行，各带未读数与最新一条），点开进入 MessageListActivity
 */
public class MessageThirdTabFragment extends BaseFragment {
    public final MessageCenterAdapter adapter = new MessageCenterAdapter();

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
            // The rows come in type order: 1 messages, 2 activities.
            Intent intent = new Intent(mActivity, MessageListActivity.class);
            intent.putExtra("message_title", adapter.getItem(position).getTitle());
            // Position 0 sends type 1 and position 1 sends type 2; any further row would send its
            // position plus one.
            intent.putExtra("message_type", position + 1);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so init needs no load of its own.
        load();
    }

    public void load() {
        if (!LoginChecker.isLogin(mActivity)) {
            MessageTabs.showEmpty(mLayout, R.string.tips_login);
            return;
        }
        App.getInstance().getAppComponent().apiService()
                .getMessageCenter(SPHelper.getString(mActivity, "memberID"))
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(new HttpSubscriber<List<MessageList>>() {
                    @Override
                    public void onNext(List<MessageList> rows) {
                        adapter.setList(rows);
                        // Resetting the hint after each success shows the no-messages text for an
                        // empty reply, not the login or failure text.
                        MessageTabs.showEmpty(mLayout, R.string.empty_message);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure keeps the previous rows in the adapter and only sets the
                        // failure hint.
                        MessageTabs.showEmpty(mLayout, R.string.load_failed);
                    }
                });
    }
}
