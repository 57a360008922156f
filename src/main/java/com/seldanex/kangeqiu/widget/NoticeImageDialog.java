/*
 * Shows a notice as a dialog made of one image and a close icon, using layout_notice_image.
 * initView creates the ViewHolder and makes the close icon dismiss the dialog. setImageUrl then
 * loads a picture into the image view, and setImageClickListener makes the image itself the
 * clickable action. Both setters read holder, so they work only after initView.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.BaseCommonDialog;
import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.bean.OfficialNewsBean;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class NoticeImageDialog extends BaseCommonDialog {

    public ViewHolder holder;

    public NoticeImageDialog(Context context) {
        super(context);
    }

    public NoticeImageDialog(Context context, OfficialNewsBean bean) {
        super(context);
    }

    public void setImageUrl(String url) {
        // The corner radius is UIHelper.dp2px applied to 10.0F for the dialog's context; Glide's
        // RoundedCorners takes that result as a pixel radius.
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners(UIHelper.dp2px(getContext(), 10.0F)));

        // Glide loads asynchronously and fills the view when ready; a later call on the same view
        // replaces the pending request.
        Glide.with(getContext()).load(url).apply(options).into(holder.image);
    }

    public void setImageClickListener(View.OnClickListener listener) {
        // Each tap is reported to analytics before the caller's listener runs; calling again
        // replaces the previous handler.
        holder.image.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            listener.onClick(v);
        });
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.layout_notice_image;
    }

    @Override
    public void initView(final Context context) {
        super.initView(context);
        // mView must already contain both ids here, or the holder's required lookups throw.
        holder = new ViewHolder(mView);

        // The close icon only dismisses and never calls the image listener.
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

        @BindView(R.id.iv_notice_close)
        public ImageView close;

        @BindView(R.id.iv_notice_image)
        public ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
