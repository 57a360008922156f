/*
 * Shows the dialog_share layout at the bottom of the window; the cancel item dismisses it, and
 * each setter attaches a caller's click handler to one share item in mView.
 */
package app.common.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.renleria.base.BaseCommonDialog;
import com.seldanex.kangeqiu11.R;

/** Bottom sheet of share targets: WeChat friend, WeChat moments, QQ; cancel closes it. */
public class ShareDialog extends BaseCommonDialog {

    public ShareDialog(Context context) {
        super(context);
        Window window = getWindow();
        // getWindow can be null, and then the dialog keeps its default gravity.
        if (window != null) window.setGravity(Gravity.BOTTOM);
        mView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_share;
    }

    /**
     * setOnClickListener replaces any earlier handler on that item, and a share tap does not
     * dismiss the dialog, so the handler has to call dismiss for the sheet to close.
     */
    public void setOnShareWXFriendClickListener(View.OnClickListener listener) {
        mView.findViewById(R.id.tv_share_wx_friend).setOnClickListener(listener);
    }

    public void setOnShareWXCircleClickListener(View.OnClickListener listener) {
        mView.findViewById(R.id.tv_share_wx_circle).setOnClickListener(listener);
    }

    public void setOnShareQQClickListener(View.OnClickListener listener) {
        mView.findViewById(R.id.tv_share_qq).setOnClickListener(listener);
    }
}
