/*
 * Small confirm dialog with a title, content text and cancel and confirm buttons. The caller sets
 * their texts and handlers after initView has bound the holder. By default cancel records the
 * click and dismisses, and setCancelButton replaces that with the caller's listener. The type
 * value is only stored and returned through getType and setType and has no effect on the dialog
 * itself.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.BaseCommonDialog;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GeneralDialog extends BaseCommonDialog {

    @Override
    public int getDialogLayoutId() {
        return R.layout.layout_general_dialog;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;

    @Override
    public void show() {
        super.show();
    }

    public GeneralDialog(Context context) {
        super(context);
    }

    public class ViewHolder {
        @BindView(R.id.tv_general_dialog_title)
        public TextView title;
        @BindView(R.id.tv_general_dialog_content)
        public TextView content;
        @BindView(R.id.tv_general_dialog_cancel)
        public TextView cancel;
        @BindView(R.id.tv_general_dialog_sure)
        public TextView sure;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder holder;

    @Override
    public void initView(Context context) {
        setDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        super.initView(context);
        holder = new ViewHolder(mView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        holder.cancel.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            dismiss();
        });
    }

    /**
     * Also forces the title visible, whatever visibility the layout gave it.
     */
    public void setTitleText(String str) {
        holder.title.setText(str);
        holder.title.setVisibility(View.VISIBLE);
    }

    public void setContent(String str) {
        holder.content.setText(str);
    }

    /**
     * setOnClickListener replaces the dismissing listener from initView, so the given listener
     * must dismiss the dialog itself if that is wanted. Passing null leaves the button with no
     * handler.
     */
    public void setCancelButton(String str, View.OnClickListener onClickListener) {
        holder.cancel.setText(str);
        holder.cancel.setVisibility(View.VISIBLE);
        holder.cancel.setOnClickListener(onClickListener);
    }

    /**
     * sure has no default listener, so it does nothing until this method is called.
     */
    public void setSureButton(String str, View.OnClickListener onClickListener) {
        holder.sure.setText(str);
        holder.sure.setVisibility(View.VISIBLE);
        holder.sure.setOnClickListener(onClickListener);
    }
}
