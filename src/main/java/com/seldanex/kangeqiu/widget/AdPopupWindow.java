/*
 * A full-screen popup that shows an advert image with a close icon and a save button. initView
 * binds the holder to the base layout, styles the window and installs the default save action.
 * Builder then loads the image, sets the button text and can replace that action. build uses
 * popup.holder right after the constructor, so the holder must already exist when the constructor
 * returns.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.BasePopupWindow;
import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.ToastHelper;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdPopupWindow extends BasePopupWindow {
    public ViewHolder holder;

    public AdPopupWindow(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier click handler on the save button. With a listener, a click goes only to
     * that listener. With null, the button saves the background image as "ad_yyyyMMdd.jpg", so
     * saves made on the same day use the same name.
     */
    public void setSaveListener(View.OnClickListener listener) {
        holder.save.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (listener != null) {
                listener.onClick(v);
            } else if (holder.bg != null) {
                // The image comes from the view's drawing cache, so it is what bg shows at that
                // moment, at the view's size.
                holder.bg.setDrawingCacheEnabled(true);
                holder.bg.buildDrawingCache();
                Bitmap bitmap = holder.bg.getDrawingCache();
                if (bitmap != null) {
                    Bitmap b = Bitmap.createBitmap(bitmap);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    String fileName = "ad_" + dateFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
                    boolean result = DeviceHelper.savePicToSDcard(mContext, b, fileName);
                    ToastHelper.showShort(mContext, mContext.getString(result ? R.string.save_success : R.string.save_failed));
                }
            }
        });
    }

    public void setSaveText(String text) {
        holder.save.setText(text);
    }

    public void showAtCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ad_popup_window;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        this.holder = new ViewHolder(mLayout);

        // Uses a translucent background, fills the screen and lets touches outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.translucent)));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);

        // Sets the default save action, which stays until a caller supplies a listener.
        setSaveListener(null);

        holder.close.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AdPopupWindow.this.dismiss();
        });
    }

    public static class Builder {
        public String imageUrl;
        public View.OnClickListener listener = null;
        public String saveText;

        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSaveText(String text) {
            saveText = text;
            return this;
        }

        /**
         * Glide loads the image into bg asynchronously, so a save tapped before the image arrives
         * captures whatever bg shows then. A null listener keeps the default save action.
         */
        public AdPopupWindow build() {
            AdPopupWindow popup = new AdPopupWindow(context);
            Glide.with(context).load(imageUrl).into(popup.holder.bg);
            popup.setSaveText(saveText);
            popup.setSaveListener(listener);
            return popup;
        }
    }

    public class ViewHolder {
        @BindView(R.id.iv_bg_ad_popup)
        public ImageView bg;

        @BindView(R.id.btn_ad_popup_save)
        public Button save;

        @BindView(R.id.iv_close_ad_popup)
        public ImageView close;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
