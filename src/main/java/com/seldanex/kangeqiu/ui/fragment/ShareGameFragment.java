/*
 * Shows one match as a shareable card and saves that card as an image. init reads the match id
 * from the arguments that newInstance sets, then asks the presenter for the match and for share
 * data. showMatch and showShareQrCode put that data on screen as team names, logos, score or
 * kick-off time, and a QR code. showMatch also stores the match, and saveBitmap reads it later to
 * build the file name, so saving needs showMatch to have run first. onResume and onPause resume
 * and pause the timer created in init.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.UIHelper;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.Share;
import com.seldanex.kangeqiu.bean.Team;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.main.base.BaseMvpFragment2;
import app.core.main.mvp.presenter.SharePresenter;
import app.core.main.mvp.view.ShareView;
import app.common.core.util.ResumableTimer;
import app.qrcode.lib.encode.QrCodeEncoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 分享比赛
 */
public class ShareGameFragment extends BaseMvpFragment2<SharePresenter> implements ShareView {
    @BindView(R.id.layout_share_save)
    public ViewGroup mLayoutSave;

    @BindView(R.id.iv_item_game_left)
    public ImageView mLogoLeft;

    @BindView(R.id.tv_item_game_name_left)
    public TextView mNameLeft;

    @BindView(R.id.iv_item_game_right)
    public ImageView mLogoRight;

    @BindView(R.id.tv_item_game_name_right)
    public TextView mNameRight;

    @BindView(R.id.tv_item_game_title)
    public TextView mGameTitle;

    @BindView(R.id.tv_item_game_time)
    public TextView mGameTime;

    @BindView(R.id.tv_item_game_stage)
    public TextView mGameStage;

    @BindView(R.id.tv_item_game_start)
    public TextView mGameTvStart;

    @BindView(R.id.iv_item_game_start)
    public ImageView mGameIvStart;

    @BindView(R.id.iv_share_code)
    public ImageView mQrCode;

    public SimpleDateFormat timeFormat;

    public ResumableTimer poller;

    public Match match;

    /**
     * The id goes into the arguments bundle under "matchId", which is the key init reads back.
     */
    public static ShareGameFragment newInstance(int matchId) {
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        ShareGameFragment fragment = new ShareGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_share_game;
    }

    @Override
    public void init() {
        int matchId = getArguments().getInt("matchId");

        // Kept in a field because showMatch formats with it and then splits the result at 日. The
        // pattern must keep 日 followed by exactly one character before the time for that split to
        // work.
        timeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());

        // Requests the match. The match and share data are shown through the view methods
        // showMatch and showShareQrCode.
        mPresenter.loadMatch(matchId);

        mPresenter.loadShareInfo();

        poller = new ResumableTimer(mActivity, aVoid -> {

        });
    }

    @Override
    public void attachView() {
        getFragmentComponent().inject(this);
    }

    @OnClick({R.id.btn_share_save})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.btn_share_save) {
            saveShareImage();
        }
    }

    /**
     * Captures the save layout as it is currently drawn, makes an immutable bitmap from the
     * drawing cache and passes it to saveBitmap. Nothing happens if the layout is unbound or no
     * cache bitmap is produced.
     */
    public final void saveShareImage() {
        if (mLayoutSave != null) {
            mLayoutSave.setDrawingCacheEnabled(true);
            mLayoutSave.buildDrawingCache();
            Bitmap bitmap = mLayoutSave.getDrawingCache();
            if (bitmap != null) {
                Bitmap b = Bitmap.createBitmap(bitmap);
                saveBitmap(b);
            }
        }
    }

    /**
     * Builds the file name from the event, the home and away names and the match day, for example
     * event E with teams A and B gives "E-AvsB-yyyyMMdd.jpg". The timestamp is in seconds, hence
     * the multiply by 1000. Two saves of the same fixture on the same day produce the same name.
     */
    public final void saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String eventName = match.getEventName();
            String homeName = match.getHomeTeam().getName();
            String awayName = match.getAwayTeam().getName();
            String time = dateFormat.format(new Date(match.getMatchTimestamp() * 1000L));
            String fileName = eventName + "-" + homeName + "vs" + awayName + "-" + time + ".jpg";
            boolean result = DeviceHelper.savePicToSDcard(mActivity, bitmap, fileName);
            // The boolean returned by savePicToSDcard chooses between the success and failure
            // toast.
            toast(getString(result ? R.string.save_success : R.string.save_failed));
        }
    }

    @Override
    public void showMatch(Match match) {
        this.match = match;

        Team left, right;

        // Ball type 1 puts the home team on the left. Any other type puts the away team on the
        // left.
        if (match.getBallType() == 1) {
            left = match.getHomeTeam();
            right = match.getAwayTeam();
        } else {
            right = match.getHomeTeam();
            left = match.getAwayTeam();
        }

        Glide.with(mActivity).load(left.getLogo()).into(mLogoLeft);
        mNameLeft.setText(left.getName());

        Glide.with(mActivity).load(right.getLogo()).into(mLogoRight);
        mNameRight.setText(right.getName());

        mGameTitle.setText(match.getEventName() + " " + match.getStage());

        String date = timeFormat.format(new Date(match.getMatchTimestamp() * 1000L));

        // Status 0 is the not-started branch. Any other status shows a score, and the live icon is
        // visible only for status 1.
        if (match.getStatus() != 0) {
            String score;
            // The left team's value comes first. Ball type 1 pairs the left team's home_score with
            // the right team's visiting_score. Otherwise it pairs the left team's visiting_score
            // with the right team's home_score, with narrower spacing.
            if (match.getBallType() == 1) {
                score = left.getHome_score() + "   -   " + right.getVisiting_score();
            } else {
                score = left.getVisiting_score() + "  -  " + right.getHome_score();
            }

            String desc = match.getStatus() == 1 ? getString(R.string.live) : getString(R.string.game_status_finished);

            showStatus(date, score, match.getStatus() == 1 ? View.VISIBLE : View.GONE, desc);
        } else {
            // For text shaped like "MM月dd日 HH:mm", the first part is "MM月dd", and index + 2 skips
            // 日 and the space to leave "HH:mm". If 日 is absent, indexOf returns -1 and substring
            // throws.
            int index = date.indexOf("日");
            showStatus(date.substring(0, index), date.substring(index + 2), View.GONE, getString(R.string.game_live_not));
        }
    }

    @Override
    public void showShareQrCode(Share result) {
        // A null share or an empty share_url leaves the QR view unchanged.
        if (result != null && !TextUtils.isEmpty(result.share_url)) {
            Bitmap logo = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_msg_kq);

            // getDimension returns pixels, and the int cast drops any fraction, giving a square
            // code of that width and height.
            float qrCodeSize = mActivity.getResources().getDimension(com.renleria.base.R.dimen.dimens_110dp);

            Bitmap bitmap = QrCodeEncoder.createQrCode(result.share_url,
                    (int) qrCodeSize,
                    (int) qrCodeSize,
                    logo);

            mQrCode.setImageBitmap(bitmap);
        }
    }

    /**
     * Writes the time or date, then the score or clock, then sets the live icon visibility and the
     * status label.
     */
    public final void showStatus(String date, String value, int visibility, String tvStart) {
        mGameTime.setText(date);
        mGameStage.setText(value);

        mGameIvStart.setVisibility(visibility);
        mGameTvStart.setText(tvStart);
    }

    @Override
    public void onResume() {
        super.onResume();
        // poller is null until init has run, so both lifecycle hooks check it first.
        if (poller != null) {
            poller.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (poller != null) {
            poller.pause();
        }
    }


}
