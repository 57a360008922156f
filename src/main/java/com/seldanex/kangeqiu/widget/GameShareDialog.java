/*
 * Bottom-anchored dialog that offers to cast a match to a nearby device or share it to several
 * targets. initView sets up the base dialog, binds a ViewHolder to mView, sizes the window and
 * wires the cancel and description clicks. Every other method reads holder, so initView must have
 * run first. The show methods switch the device area between searching, found list, failure with
 * retry, and connecting by toggling the same views. showScreenCast uses the CastScreen data to
 * choose between that area and an expiry notice, and callers supply the adapter and the click
 * handlers for devices, retry and each share target.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renleria.base.BaseCommonDialog;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.bean.AppH5Url;
import com.seldanex.kangeqiu.bean.CastScreen;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GameShareDialog extends BaseCommonDialog {

    /**
     * Set in initView and null until then, so every method below that touches a view depends on
     * initView having run.
     */
    public ViewHolder holder;

    public GameShareDialog(Context context, Match match) {
        super(context);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_game_share;
    }

    @Override
    public void initView(Context mContext) {
        super.initView(mContext);
        holder = new ViewHolder(mView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // With no window the method returns here, so the size settings and both click handlers
        // below are never applied.
        if (window == null) return;
        // Full width, content height and bottom gravity pin the dialog along the lower edge of the
        // screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        // Each handler reports the click to the Sensors Data tracker before acting on it.
        holder.cancel.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            dismiss();
        });
        holder.tvScreenDesc.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Reads the AppH5Url object cached under the key appH5 and opens its screencast page
            // in WebViewActivity. This click only arrives while tvScreenDesc is enabled, and
            // showScreenCast enables it only when getScreen_expired() is above zero.
            AppH5Url appH5 = (AppH5Url) SPHelper.getObject(getContext(), "appH5");
            WebViewActivity.openUrl(getContext(), appH5.getScreenH5Url());
        });
    }

    /**
     * Found state: the list is shown, and the status text and retry button are removed from the
     * layout.
     */
    public void showDeviceList() {
        holder.clScreenDevice.setVisibility(View.VISIBLE);
        holder.list.setVisibility(View.VISIBLE);
        holder.tvInfo.setVisibility(View.GONE);
        holder.btnRetry.setVisibility(View.GONE);
    }

    /**
     * Failure state: the list is removed and the status text shows the search-failed string, with
     * the retry button beside it.
     */
    public void showSearchFailed() {
        holder.clScreenDevice.setVisibility(View.VISIBLE);
        holder.list.setVisibility(View.GONE);
        holder.tvInfo.setText(getContext().getString(R.string.search_nearby_device_failed));
        holder.tvInfo.setVisibility(View.VISIBLE);
        holder.btnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Only the text and the retry button change here. The list and tvInfo keep whatever visibility
     * the previous state gave them.
     */
    public void showSearching() {
        holder.clScreenDevice.setVisibility(View.VISIBLE);
        holder.tvInfo.setText(getContext().getString(R.string.searching_device));
        holder.btnRetry.setVisibility(View.GONE);
    }

    /**
     * Does nothing while the dialog is not showing. Unlike showDeviceList, it leaves the
     * visibility of btnRetry alone.
     */
    public void refreshDeviceList() {
        if (!isShowing()) return;
        holder.clScreenDevice.setVisibility(View.VISIBLE);
        holder.list.setVisibility(View.VISIBLE);
        holder.tvInfo.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE, not GONE, keeps the list's space, so the device area keeps its size while the
     * connecting text, formatted with deviceName, is shown.
     */
    public void showConnectingDevice(String deviceName) {
        holder.clScreenDevice.setVisibility(View.VISIBLE);
        holder.list.setVisibility(View.INVISIBLE);
        holder.tvInfo.setVisibility(View.VISIBLE);
        holder.tvInfo.setText(getContext().getString(R.string.connect_device, deviceName));
    }

    /**
     * Row clicks go to the caller's listener; the rows come from the adapter passed to setAdapter.
     */
    public void setOnDeviceClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        holder.list.setOnItemClickListener(onItemClickListener);
    }

    public void setOnRetryClickListener(View.OnClickListener onClickListener) {
        holder.btnRetry.setOnClickListener(onClickListener);
    }

    /**
     * The same listener goes on both the icon and the label, so a tap on either one triggers the
     * share. The save, WX circle and WX friend setters below follow the same pattern.
     */
    public void setOnShareQQClickListener(View.OnClickListener onClickListener) {
        holder.ivShareQQ.setOnClickListener(onClickListener);
        holder.tvShareQQ.setOnClickListener(onClickListener);
    }

    public void setOnShareSaveClickListener(View.OnClickListener onClickListener) {
        holder.ivShareSave.setOnClickListener(onClickListener);
        holder.tvShareSave.setOnClickListener(onClickListener);
    }

    /**
     * Icon and label are always toggled together, and GONE removes both from the layout.
     */
    public void setShareSaveVisible(int type) {
        // Type 11 shows the save option; any other type collapses it.
        if (type == 11) {
            holder.ivShareSave.setVisibility(View.VISIBLE);
            holder.tvShareSave.setVisibility(View.VISIBLE);
        } else {
            holder.ivShareSave.setVisibility(View.GONE);
            holder.tvShareSave.setVisibility(View.GONE);
        }
    }

    public void setOnShareWXCircleClickListener(View.OnClickListener onClickListener) {
        holder.ivShareWXCircle.setOnClickListener(onClickListener);
        holder.tvShareWXCircle.setOnClickListener(onClickListener);
    }

    public void setOnShareWXFriendClickListener(View.OnClickListener onClickListener) {
        holder.ivShareWXFriend.setOnClickListener(onClickListener);
        holder.tvShareWXFriend.setOnClickListener(onClickListener);
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        holder.list.setAdapter(baseAdapter);
    }

    /**
     * Shows the device area and fills the header with the stored avatar, passing
     * R.mipmap.ic_default_avatar as both fallbacks, and with the free-screencast date text. The
     * branch below then decides what else is shown.
     */
    public void showScreenCast(CastScreen castScreen) {
        holder.clScreenDevice.setVisibility(View.VISIBLE);
        holder.clScreenInfo.setVisibility(View.VISIBLE);
        String avatarUrl = SPHelper.getString(getContext(), "avatar");
        holder.ivAvatar.setAvatarUrl(avatarUrl, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
        holder.tvScreenDate.setText(getContext().getString(R.string.free_screencast, castScreen.getScreen_expired_date()));
        // A positive value keeps the device picker: the expiry notice is hidden, the description
        // is enabled and tinted, the title asks for a device and the share row is removed. Zero or
        // less hides the device area again and shows the expiry notice instead.
        if (castScreen.getScreen_expired() > 0) {
            holder.tvScreenExpired.setVisibility(View.GONE);
            SpannableString unString = new SpannableString(getContext().getString(R.string.screencast_raiders));
            // Colors characters 4 through 9, since the end index 10 is exclusive. The
            // screencast_raiders string must be at least 10 characters long, or setSpan throws
            // IndexOutOfBoundsException.
            unString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_009AFF)), 4, 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvScreenDesc.setText(unString);
            holder.tvScreenDesc.setEnabled(true);
            holder.tvShareTitle.setText(getContext().getString(R.string.choose_screencast_device));
            holder.clShare.setVisibility(View.GONE);
            holder.clScreenDevice.setVisibility(View.VISIBLE);
        } else {
            // Overrides the VISIBLE set at the start of the method.
            holder.clScreenDevice.setVisibility(View.GONE);
            holder.tvScreenExpired.setVisibility(View.VISIBLE);
            holder.tvScreenDesc.setEnabled(false);
        }
    }

    public class ViewHolder {
        @BindView(R.id.btn_retry)
        public Button btnRetry;
        @BindView(R.id.cl_screen_device)
        public ConstraintLayout clScreenDevice;
        @BindView(R.id.cl_screen_info)
        public ConstraintLayout clScreenInfo;
        @BindView(R.id.cl_share)
        public ConstraintLayout clShare;
        @BindView(R.id.iv_avatar)
        public AvatarView ivAvatar;
        @BindView(R.id.iv_share_qq)
        public ImageView ivShareQQ;
        @BindView(R.id.iv_share_save)
        public ImageView ivShareSave;
        @BindView(R.id.iv_share_wx_circle)
        public ImageView ivShareWXCircle;
        @BindView(R.id.iv_share_wx_friend)
        public ImageView ivShareWXFriend;
        @BindView(R.id.lv_screen)
        public ListView list;
        @BindView(R.id.tv_screen_date)
        public TextView tvScreenDate;
        @BindView(R.id.tv_screen_expired)
        public TextView tvScreenExpired;
        @BindView(R.id.tv_info)
        public TextView tvInfo;
        @BindView(R.id.tv_screen_desc)
        public TextView tvScreenDesc;
        @BindView(R.id.tv_share_title)
        public TextView tvShareTitle;
        @BindView(R.id.tv_share_qq)
        public TextView tvShareQQ;
        @BindView(R.id.tv_share_save)
        public TextView tvShareSave;
        @BindView(R.id.tv_share_wx_circle)
        public TextView tvShareWXCircle;
        @BindView(R.id.tv_share_wx_friend)
        public TextView tvShareWXFriend;

        @BindView(R.id.tv_share_cancel)
        public TextView cancel;

        public ViewHolder(View view) {
            // The Unbinder that bind returns is not kept, so the views stay attached for the
            // holder's whole lifetime.
            ButterKnife.bind(this, view);
        }
    }
}
