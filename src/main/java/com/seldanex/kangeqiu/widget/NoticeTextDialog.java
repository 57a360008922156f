/*
 * Shows a notice as a dialog with a title, body text, a detail button and a close icon, using
 * layout_notice_text. initView builds the ViewHolder over mView and makes the close icon dismiss;
 * the setters then fill in text and attach the detail action. Unlike the detail dialog, the button
 * is explicitly made visible when a detail listener is set, and there is no background click
 * target.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.BaseCommonDialog;
import com.seldanex.kangeqiu.bean.OfficialNewsBean;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class NoticeTextDialog extends BaseCommonDialog {

    /**
     * Assigned only in initView; every setter dereferences it, so calling them first throws
     * NullPointerException.
     */
    public ViewHolder holder;

    public NoticeTextDialog(Context context) {
        super(context);
    }

    public NoticeTextDialog(Context context, OfficialNewsBean bean) {
        super(context);
    }

    /**
     * 设置弹窗内容
     */
    public void setContent(String content) {
        holder.content.setText(content);
    }

    public void setDetailClickListener(View.OnClickListener listener) {
        // Set visible before wiring so the button can be tapped even if the layout starts it
        // hidden; each tap is reported to analytics before the listener runs.
        holder.btnDetail.setVisibility(View.VISIBLE);
        holder.btnDetail.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            listener.onClick(v);
        });
    }

    /**
     * 设置弹窗标题
     */
    public void setNoticeTitle(String title) {
        holder.title.setText(title);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.layout_notice_text;
    }

    @Override
    public void initView(final Context context) {
        super.initView(context);
        // mView must already contain all four ids here, or the holder's required lookups throw.
        holder = new ViewHolder(mView);

        // The close icon only dismisses; it never calls the detail listener.
        holder.close.setOnClickListener(v -> {
           SensorsDataAutoTrackHelper.trackViewOnClick(v);
           dismiss();
        });
    }

    @Override
    public void show() {
        super.show();

    }

    public class ViewHolder {

        @BindView(R.id.tv_notice_title)
        public TextView title;

        @BindView(R.id.tv_notice_content)
        public TextView content;

        @BindView(R.id.btn_notice_detail)
        public Button btnDetail;

        @BindView(R.id.iv_notice_close)
        public ImageView close;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
