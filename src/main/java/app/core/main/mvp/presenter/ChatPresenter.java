/*
 * start fetches the room config. For an open room it connects, joins room "match_<id>" and loads
 * the history. sendMessage runs check, posts the text to the server and, once stored, appends it
 * locally and relays it to the room. onReceived turns incoming room messages into adapter rows.
 * The adapter is created once here and only handed to the view. The destroyed flag and roomId let
 * destroy stop a late connect from joining and quit a room already joined.
 */
package app.core.main.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renleria.base.base.BaseRxPresenter;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.net.ApiException;
import com.renleria.base.net.HttpClient;
import com.renleria.base.net.HttpSubscriber;
import com.seldanex.kangeqiu.adapter.ChatAdapter;
import com.seldanex.kangeqiu.bean.ChatBean;
import com.seldanex.kangeqiu.bean.LiveChatConfig;
import com.seldanex.kangeqiu.bean.UserInfo;
import com.seldanex.kangeqiu11.R;

import java.util.ArrayList;
import java.util.List;

import app.client.main.api.NewsApi;
import app.core.main.mvp.contract.ChatView;
import app.data.user.store.UserInfoHelper;
import io.rong.imlib.RongIMClient;

/**
 * The match chat room. The server's {@link LiveChatConfig} says whether the room is open, the word
 * limit, the banned keywords, the minimum seconds between two messages and the messaging token;
 * an open room connects to the messaging service with that token and joins the match's room.
 * A message is checked against the config, stored by the server and handed to the room.
 */
public class ChatPresenter extends BaseRxPresenter<ChatView> implements RongIMClient.OnReceiveMessageListener {
    private final Context context;
    private final NewsApi api;
    private final ChatAdapter adapter;
    /**
     * Null until the config reply arrives; until then check() refuses every message as closed.
     */
    private LiveChatConfig config;
    private int matchId;
    /**
     * Set only inside a successful connect callback; stays null for a closed room.
     */
    private String roomId;
    /**
     * Time of the last accepted send in epoch ms; 0 means no wait applies, which holds before the
     * first send and after a failed one.
     */
    private long lastSent;
    /**
     * volatile so the connect callback sees destroy's write whichever thread it runs on.
     */
    private volatile boolean destroyed;

    public ChatPresenter(Context context, NewsApi api) {
        this.context = context;
        this.api = api;
        this.adapter = new ChatAdapter(context, new ArrayList<>());
    }

    public void start(int matchId, long matchTime) {
        this.matchId = matchId;
        // The view gets the adapter before any reply, so rows added later have a list to appear
        // in.
        if (mView != null) mView.setChatAdapter(adapter);
        HttpSubscriber<LiveChatConfig> subscriber = new HttpSubscriber<LiveChatConfig>() {
            @Override
            public void onNext(LiveChatConfig c) {
                config = c;
                // The config is kept even for a closed room so check() can report it closed;
                // nothing connects unless chat_status is 1.
                if (mView == null || c.chat_status != 1) return;
                mView.hideUnOpenHint();
                RongIMClient.connect(c.token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        if (destroyed) return;
                        // The room id comes from the match id: match 42 joins "match_42".
                        roomId = "match_" + matchId;
                        RongIMClient.getInstance().joinChatRoom(roomId, ChatPresenter.this);
                    }

                    @Override
                    public void onError(String reason) {
                        mLogger.d("chat connect: " + reason);
                    }
                });
                // History is requested as soon as connecting starts, without waiting for the
                // result, so past messages show even if the connection fails.
                loadMessages();
            }

            @Override
            public void onError(ApiException e) {
                mLogger.d("chat config: " + e.getMessage());
            }
        };
        api.getLiveChatConfig(matchId)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }

    private void loadMessages() {
        HttpSubscriber<List<ChatBean>> subscriber = new HttpSubscriber<List<ChatBean>>() {
            @Override
            public void onNext(List<ChatBean> messages) {
                String me = memberId();
                for (ChatBean m : messages) {
                    // A row is the user's own only when a member id is stored and equals the
                    // sender; with no login every row shows as another user's.
                    m.type = !TextUtils.isEmpty(me) && me.equals(m.userId) ? ChatBean.TYPE_MINE : ChatBean.TYPE_OTHER;
                }
                adapter.setMessages(messages);
                // Scrolls to the last row; an empty history skips it, since index -1 is no row.
                if (mView != null && !messages.isEmpty()) mView.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onError(ApiException e) {
                mLogger.d("chat messages: " + e.getMessage());
            }
        };
        api.getChatMessages(matchId, 0)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }

    public boolean isConnected() {
        // All three must hold: an open config, a joined room id and a live client connection.
        return config != null && config.chat_status == 1 && roomId != null && RongIMClient.getInstance().isConnected();
    }

    /** Checks the message against the room's rules; null when it may be sent. */
    public String check(String text) {
        if (config == null || config.chat_status != 1) {
            return context.getString(R.string.chat_closed);
        }
        // A word_count of 0 or less turns the limit off; with 50, a 51-character message is
        // refused.
        if (config.word_count > 0 && text.length() > config.word_count) {
            return context.getString(R.string.chat_word_limit, config.word_count);
        }
        if (config.keywords != null) {
            for (String k : config.keywords) {
                // Blank keywords are skipped so they cannot match every message.
                if (!TextUtils.isEmpty(k) && text.contains(k)) return context.getString(R.string.chat_keyword);
            }
        }
        // wait is the time left until frequency seconds have passed since lastSent; e.g. frequency
        // 5 with the last send 2000 ms ago leaves 3000 ms.
        long wait = lastSent + config.frequency * 1000L - System.currentTimeMillis();
        // lastSent > 0 lets the first message, and the first after a failed send, through without
        // waiting.
        if (lastSent > 0 && wait > 0) {
            // Rounds the remaining time up to whole seconds: 2001 ms is reported as 3.
            return context.getString(R.string.chat_too_frequent, (int) ((wait + 999) / 1000));
        }
        return null;
    }

    public void sendMessage(String text) {
        String refused = check(text);
        if (refused != null) {
            if (mView != null) mView.onSendFailed(refused);
            return;
        }
        // lastSent is set before the request, so a second tap while it is in flight is already
        // held to the frequency limit; onError puts it back to 0.
        lastSent = System.currentTimeMillis();
        String me = memberId();
        // Sender id and name are read once here and captured by the reply handler.
        String name = SPHelper.getString(context, "name");
        HttpSubscriber<ChatBean> subscriber = new HttpSubscriber<ChatBean>() {
            @Override
            public void onNext(ChatBean sent) {
                sent.type = ChatBean.TYPE_MINE;
                UserInfo user = new UserInfo();
                user.id = me;
                user.nickname = name;
                user.avatar = SPHelper.getString(context, "avatar");
                // Stores the sender's own profile, with the avatar read at reply time, in the same
                // cache onReceived reads names and avatars from.
                UserInfoHelper.putUserInfo(user);
                adapter.addMessage(sent);
                // The message reaches the room only after the server has stored it; a failed store
                // sends nothing to the room.
                RongIMClient.getInstance().sendMessage(roomId, ChatPresenter.this, me, text);
                if (mView != null) {
                    mView.onMessageSent();
                    mView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }

            @Override
            public void onError(ApiException e) {
                lastSent = 0;
                if (mView != null) mView.onSendFailed(e.getMessage());
            }
        };
        api.sendChatMessage(matchId, me, name, text)
                .compose(HttpClient.rxSchedulerHelper())
                .compose(HttpClient.handleResult())
                .subscribeWith(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void onReceived(String room, String senderId, String content) {
        // Incoming messages become another user's rows, stamped with the local receive time.
        ChatBean bean = new ChatBean();
        bean.userId = senderId;
        bean.type = ChatBean.TYPE_OTHER;
        bean.content = content;
        bean.time = System.currentTimeMillis();
        // Name and avatar come from the profile cache; an unknown sender's row has neither.
        UserInfo user = UserInfoHelper.getUserInfo(senderId);
        if (user != null) {
            bean.name = user.nickname;
            bean.avatar = user.avatar;
        }
        adapter.addMessage(bean);
        if (mView != null) mView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public ChatAdapter getAdapter() {
        return adapter;
    }

    private String memberId() {
        String id = SPHelper.getString(context, "memberID");
        // Returns an empty string instead of null when no member id is stored, so callers can
        // compare without a null check.
        return id == null ? "" : id;
    }

    @Override
    public void destroy() {
        // destroyed is set first so a connect that completes later does not join; a room already
        // joined is quit before the base teardown.
        destroyed = true;
        if (roomId != null) RongIMClient.getInstance().quitChatRoom(roomId, this);
        super.destroy();
    }
}
