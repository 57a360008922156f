/*
 * Shows the share page: a background and a share card loaded from the Share data, a QR code for
 * the share link, an optional invite-progress activity section, and loading and error states, all
 * driven by SharePresenter through the ShareView callbacks. Taps go through onClick, which turns
 * each icon or label into a numeric type and passes it to shareTo; a logged-in user shares at
 * once, otherwise a dialog stores the type and offers to share anyway or log in. init must run
 * before those callbacks, because it builds the image options and the dialog they use. The
 * fragment listens on EventBus from init to onDestroy for a refresh event, and pauses and resumes
 * its timer with the fragment.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.bean.Share;
import com.seldanex.kangeqiu.bean.ShareActivityExchangeBean;
import com.seldanex.kangeqiu.ui.activity.LoginActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu.widget.CustomGradeProgressBar;
import com.seldanex.kangeqiu.widget.GeneralDialog;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.core.main.base.BaseMvpFragment2;
import com.sports.app.event.RefreshPageEvent;
import app.core.main.mvp.presenter.SharePresenter;
import app.core.main.mvp.view.ShareView;
import app.common.core.util.LoginChecker;
import app.common.core.util.NetworkUtils;
import app.common.core.util.ResumableTimer;
import app.qrcode.lib.encode.QrCodeEncoder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareFragment extends BaseMvpFragment2<SharePresenter> implements ShareView {


    @BindView(R.id.share_layout)
    public View mShareBgView;
    @BindView(R.id.layout_share_save)
    public ViewGroup layoutSave;
    @BindView(R.id.iv_layout_share_code)
    public ImageView imageCode;
    @BindView(R.id.layout_share_activity)
    public RelativeLayout layoutActivity;
    @BindView(R.id.tv_share_activity_countdown)
    public TextView countdown;
    @BindView(R.id.custom_progress_share)
    public CustomGradeProgressBar progressBar;
    @BindView(R.id.iv_share_code)
    public ImageView ivCode;
    @BindView(R.id.layout_rv_support)
    public LinearLayout layoutEmptySupport;
    @BindView(R.id.iv_rv_support)
    public ImageView mIVSupport;
    @BindView(R.id.tv_rv_support)
    public TextView mTVSupport;
    @BindView(R.id.btn_refresh)
    public ImageButton mBtnRefresh;
    @BindView(R.id.tv_watch_detail)
    public TextView mWatchDetail;

    /**
     * Glide options for the share card and the page background; both are built in
     * initRequestOptions and share one spinning placeholder.
     */
    public RequestOptions shareImageOptions;
    public RequestOptions backImageOptions;
    /**
     * The exchange-item popup built most recently; each tap on an item builds a new one and
     * replaces it.
     */
    public AdPopupWindow adPopup;
    /**
     * Login prompt shown by shareTo; it remembers the share type the user picked so its cancel
     * button can still share.
     */
    public GeneralDialog rightsDialog;
    /**
     * Timer whose tick callback does nothing; it is only paused and resumed along with the
     * fragment.
     */
    public ResumableTimer tickerHelper;


    @Override
    public void loadData() {
        // Injects this fragment's dependencies through the fragment component.
        getFragmentComponent().inject(this);
    }

    public final void initRequestOptions() {
        // One progress drawable is the placeholder for both option sets, so both images show the
        // same spinner; it is started here because a CircularProgressDrawable only animates after
        // start.
        CircularProgressDrawable circularProgress = new CircularProgressDrawable(mActivity);
        circularProgress.setStrokeWidth(5f);
        circularProgress.setCenterRadius(30f);

        circularProgress.start();

        // Both option sets crop to fill the target and load at high priority; they differ only in
        // the error image shown when a load fails.
        shareImageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(circularProgress)
                .error(R.mipmap.pic)
                .priority(Priority.HIGH);

        backImageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(circularProgress)
                .error(R.mipmap.share_default_bg)
                .priority(Priority.HIGH);
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_share;
    }

    @Override
    public void init() {

        int white = mActivity.getResources().getColor(com.dueeeke.videoplayer.R.color.white);
        progressBar.setTextColor(white);
        // Each exchange item carries its ShareActivityExchangeBean as the view tag; the cast
        // throws if a clicked view holds another kind of tag.
        progressBar.setItemActivityClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            ShareActivityExchangeBean object = (ShareActivityExchangeBean) v.getTag();


            AdPopupWindow.Builder builder = new AdPopupWindow.Builder(mActivity);
            builder.setImageUrl(object.pop_img);
            builder.setSaveText("知道了");
            // The listener reads adPopup only when clicked, by which time it has been assigned
            // below, so it dismisses the popup it belongs to.
            builder.setListener(v1 -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                if (adPopup != null) {
                    adPopup.dismiss();
                }
            });
            adPopup = builder.build();

            adPopup.showAtCenter(v);
        });

        initRequestOptions();
        tickerHelper = new ResumableTimer(mActivity, v -> {

        });

        //创建弹出
        rightsDialog = new GeneralDialog(mActivity);
        rightsDialog.setTitleText(getString(R.string.get_rights_tip_title));
        rightsDialog.setContent(getString(R.string.get_rights_tip_content));
        // Cancel still shares without logging in, using the type that shareTo stored with setType.
        rightsDialog.setCancelButton(getString(R.string.keep_share), v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            presenter.requestShare(rightsDialog.getType());
            rightsDialog.dismiss();
        });

        rightsDialog.setSureButton(getString(R.string.go_login), v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            startActivity(new Intent(mActivity, LoginActivity.class));
            rightsDialog.dismiss();
        });

        // EventBus throws if the same subscriber registers twice, so registration is checked first
        // in case init runs again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Example: type 3 with no login stores 3 in the dialog and shows it; choosing to keep sharing
     * then calls requestShare(3).
     */
    public final void shareTo(int type) {
        if (LoginChecker.INSTANCE.isLogin(mActivity)) {
            //分享部分，0:刷新;1:微信好友;2:分享到微信朋友圈;3:分享到QQ;4:保存到相册;5:复制分享链接
            presenter.requestShare(type);
        } else {
            rightsDialog.setType(type);
            rightsDialog.show();
        }
    }

    @Override
    public void showShare(Share shareBean) {

        mShareBgView.setVisibility(View.VISIBLE);
        // A SimpleTarget is used so the loaded drawable becomes the view's background rather than
        // an image source; the placeholder spinner and the error image are applied the same way.
        Glide.with(this)
                .load(shareBean.back_img)
                .apply(backImageOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null)
                            mShareBgView.setBackground(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (placeholder != null)
                            mShareBgView.setBackground(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null)
                            mShareBgView.setBackground(errorDrawable);
                    }
                });


        // The share card image goes onto layoutSave, the view that saveShareImage later captures.
        Glide.with(this)
                .load(shareBean.share_img)
                .apply(shareImageOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null)
                            layoutSave.setBackground(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (placeholder != null)
                            layoutSave.setBackground(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null)
                            layoutSave.setBackground(errorDrawable);
                    }
                });

        // The QR code encodes share_url at the share_code_size dimension, truncated to whole
        // pixels, with the app icon passed as the logo; one bitmap is shown in both code views.
        Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_msg_kq);
        float codeWidth = mActivity.getResources().getDimension(R.dimen.share_code_size);
        Bitmap bitmap = QrCodeEncoder.createQrCode(shareBean.share_url, (int) codeWidth, (int) codeWidth, logo);

        ivCode.setImageBitmap(bitmap);
        imageCode.setImageBitmap(bitmap);

        mWatchDetail.setVisibility(View.VISIBLE);
        // A value of 0 points the link at the rules page, and any other value at the activity
        // page; the chosen URL is kept as the view tag and read back in onClick.
        if (shareBean.is_share_activity == 0) {
            mWatchDetail.setText(getString(R.string.share_rule));
            mWatchDetail.setTag(shareBean.rule_url);
        } else {
            mWatchDetail.setText(getString(R.string.watch_detail));
            mWatchDetail.setTag(shareBean.activity_url);
        }
    }

    @OnClick({
            R.id.iv_share_wx_friend,
            R.id.iv_share_wx_circle,
            R.id.iv_share_qq,
            R.id.iv_share_save,
            R.id.iv_share_link,
            R.id.tv_share_wx_friend,
            R.id.tv_share_wx_circle,
            R.id.tv_share_qq,
            R.id.tv_share_save,
            R.id.tv_share_link,
            R.id.tv_watch_detail
    })
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // type stays 0 only on the paths that return before shareTo, so shareTo never receives 0
        // from here.
        int type = 0;
        // Each icon and its text label map to the same type; for example, a tap on iv_share_qq or
        // tv_share_qq gives 3.
        switch (v.getId()) {
            //分享部分，0:刷新;1:微信好友;2:分享到微信朋友圈;3:分享到QQ;4:保存到相册;5:复制分享链接
            case R.id.iv_share_wx_friend:
            case R.id.tv_share_wx_friend:
                type = 1;
                break;
            case R.id.iv_share_wx_circle:
            case R.id.tv_share_wx_circle:
                type = 2;
                break;
            case R.id.iv_share_qq:
            case R.id.tv_share_qq:
                type = 3;
                break;
            case R.id.iv_share_save:
            case R.id.tv_share_save:
                type = 4;
                break;
            case R.id.iv_share_link:
            case R.id.tv_share_link:
                type = 5;
                break;
            case R.id.tv_watch_detail:
                // Opens the URL that showShare set as the tag, and skips sharing.
                WebViewActivity.openUrl(mActivity, (String) mWatchDetail.getTag());
                return;
            default:
                return;
        }

        shareTo(type);
    }

    @Override
    public void saveShareImage() {
        if (layoutSave != null) {
            // The drawing cache renders layoutSave, including the background set in showShare,
            // into a bitmap.
            layoutSave.setDrawingCacheEnabled(true);
            layoutSave.buildDrawingCache();

            Bitmap bp = layoutSave.getDrawingCache();

            if (bp != null) {
                // An immutable bitmap is taken from the view's cache bitmap before saving.
                Bitmap bitmap = Bitmap.createBitmap(bp);
                saveBitmap(bitmap);
            }
        }
    }

    /**
     * Saves through DeviceHelper and toasts success or failure; a null bitmap is ignored without a
     * message.
     */
    public void saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int message;
            if (DeviceHelper.savePicToSDcard(mActivity, bitmap)) {
                message = R.string.saved_to_mobil_galley;
            } else {
                message = R.string.save_failed;
            }

            toast(getString(message));
        }
    }

    @Override
    public void showError() {

        // The error state hides the share content, shows the support layout with its text cleared,
        // and shows a refresh button.
        mShareBgView.setVisibility(View.GONE);

        layoutEmptySupport.setVisibility(View.VISIBLE);
        mTVSupport.setText(null);
        mBtnRefresh.setVisibility(View.VISIBLE);
        mBtnRefresh.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Type 0 requests the share data again rather than sharing anywhere.
            presenter.requestShare(0);
        });
        // With a network available, the failure is shown as a service error; without one, as no
        // network.
        mIVSupport.setImageResource(NetworkUtils.isNetworkAvailable(mActivity) ? R.mipmap.ic_service_exception : R.mipmap.ic_not_network);
    }

    @Override
    public void showMessage(int message) {
        toast(message);
    }

    @Override
    public void showLoading() {
        layoutEmptySupport.setVisibility(View.VISIBLE);
        // R.drawable.loading must be an AnimationDrawable, or the cast below throws; the animation
        // has to be started by hand.
        mIVSupport.setImageResource(R.drawable.loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) mIVSupport.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void hideLoading() {
        // Hides the same layout that showError fills, so this also clears an error state.
        layoutEmptySupport.setVisibility(View.GONE);
    }


    @Override
    public void showExchangeItems(List<ShareActivityExchangeBean> list) {
        progressBar.setImages(list);
    }

    @Override
    public void showActivity(Share shareBean) {
        // Fades the section in over 500 ms; fillAfter keeps it fully opaque once the animation
        // ends.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        animation.setFillAfter(true);

        layoutActivity.setVisibility(View.VISIBLE);
        layoutActivity.setAnimation(animation);

        // The bar first gets the values the presenter parses from activity_share, then invite_num
        // as its current value.
        progressBar.setValues(presenter.parseActivityValues(shareBean.activity_share));
        progressBar.setValue(shareBean.invite_num);

    }

    @Override
    public void hideActivity() {
        layoutActivity.setVisibility(View.GONE);
    }

    @Override
    public void showCountdown(String time) {
        countdown.setText(time);
    }


    public static ShareFragment newInstance() {
        // Created without an arguments bundle.
        ShareFragment fragment = new ShareFragment();
        return fragment;
    }


    @Override
    public void onPause() {
        super.onPause();

        // The null check covers a pause that comes before init has created the timer.
        if(tickerHelper != null){
            tickerHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(tickerHelper != null){
            tickerHelper.resume();
        }
    }

    @Override
    public void onDestroy() {

        // Unregisters before super.onDestroy so no refresh event reaches a destroyed fragment.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshPageEvent event){
        // Only events of type 9 refresh this page, by requesting share type 0; other types are
        // ignored.
        if(event.type == 9){
            presenter.requestShare(0);
        }
    }
}
