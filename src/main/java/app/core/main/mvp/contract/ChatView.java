/*
 * Callbacks the chat presenter drives: adapter setup, scrolling to the newest row, hiding the
 * closed-room hint, and send success or failure with a reason.
 */
package app.core.main.mvp.contract;

import com.renleria.base.base.BaseView;
import com.seldanex.kangeqiu.adapter.ChatAdapter;

/** The match chat. */
public interface ChatView extends BaseView {
    void setChatAdapter(ChatAdapter adapter);

    void scrollToPosition(int position);

    void hideUnOpenHint();

    void onMessageSent();

    void onSendFailed(String msg);
}
