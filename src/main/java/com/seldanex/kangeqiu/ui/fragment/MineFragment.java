package com.seldanex.kangeqiu.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.SPHelper;
import com.renleria.base.helper.ToastHelper;
import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.AppH5Url;
import com.seldanex.kangeqiu.bean.MemberDetail;
import com.seldanex.kangeqiu.ui.activity.BindDetailActivity;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.IntegralActivity;
import com.seldanex.kangeqiu.ui.activity.LoginActivity;
import com.seldanex.kangeqiu.ui.activity.MessageCenterActivity;
import com.seldanex.kangeqiu.ui.activity.MyProfileActivity;
import com.seldanex.kangeqiu.ui.activity.NewsDetailActivity;
import com.seldanex.kangeqiu.ui.activity.OfficialNewsActivity;
import com.seldanex.kangeqiu.ui.activity.SettingActivity;
import com.seldanex.kangeqiu.ui.activity.VerifyBindPhoneActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AvatarView;
import com.seldanex.kangeqiu11.R;
import com.stx.xhb.xbanner.XBanner;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.event.AppUpgradeEvent;
import app.common.core.event.JumpPageEvent;
import app.common.core.event.NewsCustomizeEvent;
import app.core.main.mvp.presenter.MinePresenter;
import app.core.main.mvp.view.MineView;
import app.core.common.util.AppDataManager;
import app.common.image.util.ImageLoader;
import app.common.core.util.LoginChecker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * comments:个人中心
 */
public class MineFragment extends BaseMvpFragment2<MinePresenter> implements MineView, IUnreadCountCallback {
    @BindView(R.id.iv_avatar)
    public AvatarView mAvatar;
    @BindView(R.id.tv_user_name)
    public TextView mUserNameTv;
    @BindView(R.id.tv_user_sign)
    public TextView mSign;
    @BindView(R.id.ll_user_info)
    public ConstraintLayout mUserLayout;
    @BindView(R.id.ll_not_login)
    public LinearLayout mNotLoginLayout;
    @BindView(R.id.rl_mine_share)
    public ConstraintLayout mCastScreenLayout;
    @BindView(R.id.tv_mine_mobile)
    public TextView mMobile;
    @BindView(R.id.ll_mine_bind)
    public LinearLayout mBindLayout;
    @BindView(R.id.tv_login_tip)
    public TextView mLoginTip;
    @BindView(R.id.tv_update_label)
    public TextView mUpdateLabel;
    @BindView(R.id.tv_update_tag)
    public TextView mUpdateTag;
    @BindView(R.id.tv_about)
    public TextView mAbout;

    @BindView(R.id.iv_program_bg)
    public ImageView mProgramBg;
    @BindView(R.id.tv_program_title)
    public TextView mProgramTitle;
    @BindView(R.id.tv_program_aging)
    public TextView mProgramAgingText;
    @BindView(R.id.tv_program_remarks)
    public TextView mProgramRemarks;
    @BindView(R.id.iv_program_aging)
    public ImageView mProgramAgingIcon;

    @BindView(R.id.iv_projection_bg)
    public ImageView mProjectBg;
    @BindView(R.id.tv_projection_title)
    public TextView mProjectionTitle;
    @BindView(R.id.tv_projection_remarks)
    public TextView mProjectionRemarks;
    @BindView(R.id.tv_projection_aging)
    public TextView mProjectionAgingText;
    @BindView(R.id.iv_projection_aging)
    public ImageView mProjectionAgingIcon;

    @BindView(R.id.viewMsg)
    public TextView viewMsg;

    @BindView(R.id.view_dot)
    public View viewDot;
    @BindView(R.id.ivMsgNotice)
    public ImageView ivMsgNotice;
    @BindView(R.id.banner_header)
    public XBanner mBanner;

    public boolean hasUpdate = false;
    public AppH5Url h5Url;

    @Override
    public void onSuccess(final int count) {
        // The feedback unread-count callback is not assumed to arrive on the main thread, so the
        // dot is changed inside runOnUiThread.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                viewDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Errors are ignored, so the feedback dot keeps whatever state it last had.
     */
    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void showUpdateLabel(boolean hasUpdate) {
        // The flag and the label visibility are always set together, so the update click matches
        // what is shown.
        if (hasUpdate) {
            this.hasUpdate = true;
            mUpdateLabel.setVisibility(View.VISIBLE);
        } else {
            mUpdateLabel.setVisibility(View.GONE);
            this.hasUpdate = false;
        }
    }

    @Override
    public void initPresenter() {
        // The presenter is injected here, and it must be in place before init calls
        // presenter.loadData().
        getFragmentComponent().inject(this);
    }

    @Override
    public void showMemberDetail(MemberDetail detail) {
        if (detail == null) {
            mAvatar.setImageResource(R.mipmap.ic_default_avatar);
            mUserLayout.setVisibility(View.GONE);
            mNotLoginLayout.setVisibility(View.VISIBLE);
            mBindLayout.setVisibility(View.GONE);
            mMobile.setText(R.string.unbind_mobile_mine_hint);
        } else {
            mNotLoginLayout.setVisibility(View.GONE);
            mUserLayout.setVisibility(View.VISIBLE);
            mBindLayout.setVisibility(View.VISIBLE);
            updateAvatar();
            mUserNameTv.setText(detail.getNickname());
            mSign.setText(detail.getDescription());
            mProjectionAgingText.setText(getString(R.string.format_valid_until, detail.getScreen_expired_date()));
            mProgramAgingText.setText(getString(R.string.format_valid_until, detail.getScheme_expired_date() + ""));

            // A flag of 0 gets the aging icon, the not-logged background and gray text. Any other
            // value gets the logged style.
            if (detail.getScreen_expired() == 0) {
                mProjectionAgingIcon.setVisibility(View.VISIBLE);
                mProjectBg.setImageResource(R.mipmap.bg_projection_not_logged);
                mProjectionTitle.setTextColor(getResources().getColor(R.color.gray_424242));
                mProjectionAgingText.setTextColor(getResources().getColor(R.color.gray_424242));
            } else {
                mProjectionAgingIcon.setVisibility(View.GONE);
                mProjectBg.setImageResource(R.mipmap.bg_projection_logged);
                mProjectionTitle.setTextColor(getResources().getColor(R.color.white));
                mProjectionAgingText.setTextColor(getResources().getColor(R.color.white));
            }
            mProjectionRemarks.setText(getString(R.string.projection_remarks));


            // This uses the same 0 rule as the projection card, but the program card uses brown
            // text instead of white.
            if (detail.getScheme_expired() == 0) {
                mProgramAgingIcon.setVisibility(View.VISIBLE);
                mProgramBg.setImageResource(R.mipmap.bg_program_not_logged);
                mProgramTitle.setTextColor(getResources().getColor(R.color.gray_424242));
                mProgramAgingText.setTextColor(getResources().getColor(R.color.gray_424242));
                mProgramRemarks.setText(getString(R.string.program_remarks));
                mProgramRemarks.setTextColor(getResources().getColor(R.color.white));
            } else {
                mProgramAgingIcon.setVisibility(View.GONE);
                mProgramBg.setImageResource(R.mipmap.bg_program_logged);
                mProgramTitle.setTextColor(getResources().getColor(R.color.color_7F5116));
                mProgramAgingText.setTextColor(getResources().getColor(R.color.color_7F5116));
                mProgramRemarks.setText(getString(R.string.program_remarks));
                mProgramRemarks.setTextColor(getResources().getColor(R.color.color_B99979));

            }
        }
        // This runs after both branches. In the null branch it replaces the unbind hint set above,
        // which is why onResume sets that hint again afterwards.
        mMobile.setText(getString(R.string.format_phone_bind, SPHelper.getString(mActivity, "hideMobile")));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void init() {
        // The about text is the about label with the app name appended, for example about + name.
        mAbout.setText(getString(R.string.about) + getString(com.renleria.base.R.string.app_name));
        mUpdateTag.setText("版本v2.1.0");
        presenter.loadData();
        // h5Url is read once here, and the remark clicks use this copy.
        h5Url = (AppH5Url) SPHelper.getObject(mActivity, "appH5");
        //是否显示连接电视
        int isShowLive = SPHelper.getInt(mActivity, "isShowLive", 1);
        if (isShowLive == 1) {
            mCastScreenLayout.setVisibility(View.VISIBLE);
            mLoginTip.setVisibility(View.VISIBLE);
        } else {
            mCastScreenLayout.setVisibility(View.GONE);
            mLoginTip.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUnreadCount(int count) {
        // A count of 0 or below hides the badge. Counts above 99 show ".." so the badge stays
        // short, while 1 to 99 show the number.
        if (count < 1) {
            viewMsg.setVisibility(View.GONE);
        } else {
            viewMsg.setVisibility(View.VISIBLE);
            if (count > 99) {
                viewMsg.setText("..");
            } else {
                viewMsg.setText(String.valueOf(count));
            }
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public void showToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.ll_mine_setting, R.id.iv_edit_profile, R.id.ll_user_info, R.id.ll_mine_bind,
            R.id.iv_avatar, R.id.ll_mine_update, R.id.iv_program_bg, R.id.iv_projection_bg, R.id.tv_projection_remarks, R.id.tv_program_remarks, R.id.ll_mine_message, R.id.ivMsgNotice, R.id.ll_mine_share, R.id.ll_mine_about, R.id.btn_login, R.id.ll_mine_feedback})
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped before any navigation happens.
        if (UIHelper.isDoubleClick()) {
            return;
        }
        // intent stays null only on paths that return early. Every case that breaks assigns it, so
        // startActivity always gets an intent.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_login:
                intent = new Intent(mActivity, LoginActivity.class);
                break;
            case R.id.iv_avatar: //头像
            case R.id.iv_edit_profile: //编辑资料
            // Profile taps do nothing while logged out, when the login layout is shown instead.
            case R.id.ll_user_info: {
                if (LoginChecker.isLogin(mActivity)) {
                    intent = new Intent(mActivity, MyProfileActivity.class);
                } else {
                    return;
                }
                break;
            }
            case R.id.ll_mine_setting: //设置
                intent = new Intent(mActivity, SettingActivity.class);
                break;
            case R.id.ll_mine_about:
                presenter.openAbout();
                return;
            case R.id.ll_mine_update:
                // hasUpdate is kept in step with the update label by showUpdateLabel.
                if (!hasUpdate) {
                    ToastHelper.showShort(mActivity, getString(R.string.no_update));
                } else {
                    EventBus.getDefault().post(new AppUpgradeEvent(true));
                }
                return;
            case R.id.ll_mine_bind:
                if (SPHelper.getBoolean(mActivity, "hasMobile", false)) {
                    //已绑定
                    intent = new Intent(mActivity, BindDetailActivity.class);
                } else {
                    //未绑定
                    intent = new Intent(mActivity, VerifyBindPhoneActivity.class);
                }
                break;
            case R.id.ll_mine_share:
                IntegralActivity.start(mActivity);
                return;
            case R.id.ll_mine_message:
                OfficialNewsActivity.start(mActivity);
                return;
            case R.id.ll_mine_feedback:
                FeedbackAPI.openFeedbackActivity();
                return;
            case R.id.ivMsgNotice:
                intent = new Intent(mActivity, MessageCenterActivity.class);
                break;
            // The card backgrounds only act when logged out, where they lead to login.
            case R.id.iv_projection_bg:
                if (LoginChecker.isLogin(mActivity)) {
                    return;
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_program_bg:
                if (LoginChecker.isLogin(mActivity)) {
                    return;
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                }
                break;
            // When logged in, this opens the H5 page from the h5Url read in init. Otherwise it
            // goes to login.
            case R.id.tv_program_remarks://查看更多，跳到h5页
                if (LoginChecker.isLogin(mActivity)) {
                    WebViewActivity.openUrl(mActivity, h5Url.getSchemeH5Url());
                    return;
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                }
                break;
            case R.id.tv_projection_remarks:// 查看更多，跳到h5页
                if (LoginChecker.isLogin(mActivity)) {
                    WebViewActivity.openUrl(mActivity, h5Url.getScreenH5Url());
                    return;
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                }
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached name, avatar and masked mobile are shown right away on every resume, before
        // the member detail request is made.
        if (LoginChecker.isLogin(mActivity)) {
            presenter.loadMemberDetail();
            mNotLoginLayout.setVisibility(View.GONE);
            mUserLayout.setVisibility(View.VISIBLE);
            mBindLayout.setVisibility(View.VISIBLE);
            mUserNameTv.setText(SPHelper.getString(mActivity, "name"));
            updateAvatar();
            mMobile.setText(getString(R.string.format_phone_bind, SPHelper.getString(mActivity, "hideMobile")));
        } else {
            // showMemberDetail(null) only resets the account layouts. The card backgrounds,
            // colours and texts are reset below because that branch leaves them untouched.
            showMemberDetail(null);
            mProgramBg.setImageResource(R.mipmap.bg_program_not_logged);
            mProjectBg.setImageResource(R.mipmap.bg_projection_not_logged);
            mProgramTitle.setTextColor(getResources().getColor(R.color.gray_424242));
            mProjectionTitle.setTextColor(getResources().getColor(R.color.gray_424242));
            mProgramAgingText.setTextColor(getResources().getColor(R.color.gray_424242));
            mProjectionAgingText.setTextColor(getResources().getColor(R.color.gray_424242));
            mProjectionRemarks.setText(getString(R.string.user_privileges_remarks));
            mProgramRemarks.setText(getString(R.string.user_privileges_remarks));
            mProjectionAgingText.setText(R.string.un_projection_remarks);
            mProgramAgingText.setText(R.string.un_program_remarks);
            mProgramRemarks.setTextColor(getResources().getColor(R.color.white));
            mMobile.setText(R.string.unbind_mobile_mine_hint);
        }
        //更新反馈未读消息数
        FeedbackAPI.getFeedbackUnreadCount(this);
        presenter.loadMessageCount();
    }

    @Override
    public void showBanner(List<Ad> ads) {
        if (ads != null && !ads.isEmpty()) {
            mBanner.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
            layoutParams.width = UIHelper.getScreenWidth(mActivity);
            // The banner keeps a 375:60 aspect ratio with integer division. For example, a width
            // of 1080 gives 1080 * 60 / 375 = 172.
            layoutParams.height = UIHelper.getScreenWidth(mActivity) * 60 / 375;
            mBanner.setLayoutParams(layoutParams);
            // Autoplay is only turned on when there is more than one ad, so a single ad stays
            // still.
            mBanner.setAutoPlayAble(ads.size() > 1);
            mBanner.setBannerData(R.layout.item_news_hot_banner, ads);
            mBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageLoader.loadImage(mActivity, (ImageView) view, ads.get(position).img);
                }
            });
            mBanner.setOnItemClickListener((banner, model, view, position) -> {
                Ad ad = ads.get(position);
                // The custom ad click is reported before any navigation, for every arrival_type.
                if (ad.customAdData != null) {
                    ad.customAdData.adClick(mActivity);
                }
                // Routing by arrival_type works like this. Type 1 opens arrival_value as a URL, in
                // the in-app web view when target is 0 and in an external browser otherwise. Type
                // 3 treats it as a numeric video id. Types 4 and 5 post NewsCustomizeEvent with
                // codes 1 and 6. Type 6 opens a news detail. Type 7 posts JumpPageEvent(7). Any
                // other type only gets the click report above.
                switch (ad.arrival_type) {
                    case 1: {
                        if (ad.target == 0) {
                            WebViewActivity.openUrl(mActivity, ad.arrival_value);
                        } else {
                            // 外部浏览器
                            DeviceHelper.startToWebView(mActivity, ad.arrival_value);
                        }
                        break;
                    }
                    case 3: //播放视频id
                        GameVideoPlayActivity.Companion.start(mActivity, Integer.parseInt(ad.arrival_value));
                        break;
                    case 4:
                        EventBus.getDefault().post(new NewsCustomizeEvent(1, ad.arrival_value));
                        break;
                    case 5:
                        // The selected id is stored before the event is posted, so it is already
                        // set when the event goes out.
                        AppDataManager.getInstance().setSelectedId(ad.arrival_value);
                        EventBus.getDefault().post(new NewsCustomizeEvent(6, ad.arrival_value));
                        break;
                    case 6://到达新闻内容详情--内容id
                        Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                        intent.putExtra("id", ad.arrival_value);
                        startActivity(intent);
                        break;
                    case 7:
                        EventBus.getDefault().post(new JumpPageEvent(7));
                }
            });
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    public final void updateAvatar() {
        // A non-empty "local" avatar value is preferred. Otherwise the stored "avatar" value is
        // used, with the default image as placeholder and error image.
        String localAvatarUrl = SPHelper.getString(mActivity, "local");
        String storedAvatarUrl = SPHelper.getString(mActivity, "avatar");
        if (localAvatarUrl != null && localAvatarUrl.length() > 0) {
            mAvatar.setAvatarUrl(localAvatarUrl, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
        } else {
            mAvatar.setAvatarUrl(storedAvatarUrl, R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
        }
    }

}
