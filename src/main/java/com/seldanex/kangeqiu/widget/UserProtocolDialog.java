/*
 * A dialog that neither the back key nor an outside tap can dismiss, so its two text views are the
 * only way out. Callers attach their actions through the two setters.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renleria.base.BaseCommonDialog;
import com.seldanex.kangeqiu11.R;

/**
 * 用户协议与隐私政策弹窗：同意后才能使用应用，不同意则退出；不可取消
 */
public class UserProtocolDialog extends BaseCommonDialog {
    public TextView agree;
    public TextView disagree;

    public UserProtocolDialog(Context context) {
        super(context);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.layout_user_protocol_dialog;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // The setters dereference these fields, so they must be called after initView has filled
        // them.
        agree = mView.findViewById(R.id.tv_user_protocol_agree);
        disagree = mView.findViewById(R.id.tv_user_protocol_disagree);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setAgreeListener(View.OnClickListener listener) {
        agree.setOnClickListener(listener);
    }

    public void setDisagreeListener(View.OnClickListener listener) {
        disagree.setOnClickListener(listener);
    }
}
