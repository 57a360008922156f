/*
 * Shows a share sheet at the bottom of the window. Only cancel is wired here, to dismiss the
 * sheet; the caller wires the three share targets through the setters.
 */
package core.client.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.renleria.base.BaseCommonDialog;
import com.seldanex.kangeqiu11.R;

/**
 * Bottom sheet to share a news article: WeChat moments, WeChat friends, QQ, cancel.
 */
public class NewsShareDialog extends BaseCommonDialog {

    public NewsShareDialog(Context context) {
        super(context);
        // getWindow() can be null, and then the dialog keeps its default gravity.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        mView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_news_share;
    }

    /**
     * Each setter replaces that view's listener and does not dismiss the dialog, so the given
     * listener has to close the sheet if it should close.
     */
    public void setWechatTimelineClickListener(View.OnClickListener listener) {
        mView.findViewById(R.id.tv_share_wechat_timeline).setOnClickListener(listener);
    }

    public void setWechatSessionClickListener(View.OnClickListener listener) {
        mView.findViewById(R.id.tv_share_wechat_session).setOnClickListener(listener);
    }

    public void setQqClickListener(View.OnClickListener listener) {
        mView.findViewById(R.id.tv_share_qq).setOnClickListener(listener);
    }
}
