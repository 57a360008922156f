/*
 * A dialog that asks about an app upgrade and then shows download progress. initView binds the
 * holder, makes the dialog cancelable and wires the cancel label to dismiss. Callers set the
 * message and buttons, then call showProgress to swap the buttons for the bar and update it with
 * setProgress. Every setter goes through holder, so none of them can be used before initView has
 * run.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.BaseCommonDialog;
import com.seldanex.kangeqiu.bean.Upgrade;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AppUpgradeDialog extends BaseCommonDialog {
    public ViewHolder holder;

    public AppUpgradeDialog(Context context, Upgrade upgrade) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Replaces the default dismiss handler, so the given listener has to dismiss the dialog if
     * that is still wanted.
     */
    public void setCancelButton(String text, View.OnClickListener listener) {
        holder.cancel.setText(text);
        holder.cancel.setVisibility(View.VISIBLE);
        holder.cancel.setOnClickListener(listener);
    }

    public void hideCancel() {
        holder.cancel.setVisibility(View.GONE);
    }

    public void setContent(String message) {
        holder.content.setText(message);
    }

    /**
     * The bar and the label get the same value. The label string takes the value and "%" as its
     * two format arguments.
     */
    public void setProgress(int value) {
        holder.mProgressBar.setProgress(value);
        holder.mProgress.setText(getContext().getString(R.string.update_progress, value, "%"));
    }

    /**
     * The wrapper calls listener without a null check, so passing null makes the click throw.
     */
    public void setSureButton(String text, View.OnClickListener listener) {
        holder.sure.setText(text);
        holder.sure.setVisibility(View.VISIBLE);
        holder.sure.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            listener.onClick(view);
        });
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.layout_app_upgrade_dialog;
    }

    /**
     * Hides both buttons, so the dialog can then close only through back or an outside touch, both
     * of which initView enables.
     */
    public void showProgress() {
        holder.sure.setVisibility(View.GONE);
        holder.cancel.setVisibility(View.GONE);
        holder.mProgressBar.setVisibility(View.VISIBLE);
        holder.mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Context context) {
        setDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        super.initView(context);
        holder = new ViewHolder(mView);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        holder.cancel.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            dismiss();
        });
    }

    public class ViewHolder {
        @BindView(R.id.tv_common_dialog_content)
        public TextView content;

        @BindView(R.id.tv_common_dialog_cancel)
        public TextView cancel;

        @BindView(R.id.tv_common_dialog_sure)
        public TextView sure;

        @BindView(R.id.pb_upgrade_progress)
        public ProgressBar mProgressBar;

        @BindView(R.id.tv_upgrade_progress)
        public TextView mProgress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
