/*
 * Shows betting odds for one match inside GameVideoPlayActivity, either as a paged native list or
 * as an H5 page in a WebView. newInstance stores the ids and match type as arguments, and init()
 * reads them back, picks football or basketball tab labels and hands the ids to the presenter.
 * Picking a tab calls requestData, which asks the presenter for that odds type; the presenter then
 * calls back through the OddsView methods (setAdapter, showContent, enableRefresh, showOddsViews,
 * showH5Odds). onClick opens the Ad object stored in a tapped image's tag. The WebView follows the
 * fragment's pause/resume and is destroyed in onDestroy.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.helper.DeviceHelper;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.adapter.OddsAdapter;
import app.core.main.base.BaseMvpFragment2;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.AppH5Url;
import com.seldanex.kangeqiu.mvp.presenter.OddsPresenter;
import com.seldanex.kangeqiu.mvp.view.OddsView;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.WebViewActivity;
import com.seldanex.kangeqiu.widget.AdPopupWindow;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OddsFragment extends BaseMvpFragment2<OddsPresenter> implements OddsView, OnTabSelectListener, OnLoadMoreListener {


    @BindView(R.id.lv_odds)
    public RecyclerView mOdds;


    @BindView(R.id.id_ad_root)
    public View mAdView;

    @BindView(R.id.layout_odds_ad1)
    public RelativeLayout mAdLayout;

    @BindView(R.id.iv_ad_odds1)
    public ImageView mAdOdds;
    @BindView(R.id.stb_odds)
    public SegmentTabLayout mTabLayout;

    @BindView(R.id.cl_odds)
    public ConstraintLayout mTitleLayout;

    @BindView(R.id.srl_odds)
    public SmartRefreshLayout mRefresh;


    @BindView(R.id.wv_odds)
    public WebView mWebView;

    @BindView(R.id.iv_ad_img)
    public ImageView mAdImg;

    @BindView(R.id.ll_h5_odds)
    public LinearLayout mH5OddsLayout;


    /**
     * Both ids are read from the arguments in init(); legacyMatchId is the value sent as the match
     * query parameter of the H5 odds page.
     */
    public int matchId;

    public int legacyMatchId;



    /**
     * The legacy id is stored under the key "match_id", apart from "matchId"; init() must read the
     * same keys back.
     */
    public static OddsFragment newInstance(int matchId, int legacy_match_id, String matchType) {
        OddsFragment fragment = new OddsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putInt("match_id", legacy_match_id);
        bundle.putString("matchType", matchType);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The same Ad is shown in both ad slots, and each image gets the Ad as its tag for onClick to
     * read; a null ad hides both. The early return covers calls made while the views are not
     * bound.
     */
    public void showAd(Ad ad) {
        if (mAdImg == null) {
            return;
        }
        if (ad != null) {
            mAdView.setVisibility(View.VISIBLE);

            Glide.with(mActivity).load(ad.img).into(mAdImg);
            mAdImg.setTag(ad);

        } else {
            mAdView.setVisibility(View.GONE);
        }

        if (ad != null) {
            mAdLayout.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(ad.img).into(mAdOdds);
            mAdOdds.setTag(ad);
        } else {
            mAdLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void setCurrentTab(int position) {
    }

    /**
     * The tab index goes straight to requestData, so tab order must match the cases there: 0, 1,
     * 2.
     */
    @Override
    public void onTabSelect(int position) {
        requestData(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void showContent() {
        mRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAdapter(OddsAdapter adapter) {
        // Nested scrolling stays on so the list scrolls inside SmartRefreshLayout, whose load-more
        // calls onLoadMore.
        mOdds.setNestedScrollingEnabled(true);
        mOdds.setLayoutManager(new LinearLayoutManager(mActivity));
        mOdds.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_odds;
    }

    /**
     * The host must be GameVideoPlayActivity, since the loading indicator is delegated to it by a
     * direct cast; any other host activity throws ClassCastException here.
     */
    @Override
    public void showLoading() {
        ((GameVideoPlayActivity) mActivity).showLoading();
    }

    @Override
    public void init() {
        // Only load-more is wired; pull-to-refresh is turned off, so no listener is needed for it.
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setEnableRefresh(false);
        mTabLayout.setOnTabSelectListener(this);
        setCurrentTab(0);

        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getInt("matchId");
            legacyMatchId = bundle.getInt("match_id");
            String matchType = bundle.getString("matchType");
            // Any matchType other than "matchFootball", null included, gets the basketball labels.
            // Both sets have three tabs, in the order requestData expects.
            if ("matchFootball".equals(matchType)) {
                mTabLayout.setTabData(new String[]{getString(R.string.game_asia_football), getString(R.string.game_europe_football), getString(R.string.game_bs_football)});

            } else {
                mTabLayout.setTabData(new String[]{getString(R.string.game_asia_basketball), getString(R.string.game_europe_basketball), getString(R.string.game_bs_basketball)});

            }
            // The presenter gets the ids and type only when arguments exist; with no bundle it is
            // never told which match to load.
            presenter.setMatchIds(matchId, legacyMatchId);
            presenter.setMatchType(matchType);
        }
    }

    @Override
    public void hideLoading() {
        ((GameVideoPlayActivity) mActivity).hideLoading();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }


    @Override
    public void requestData(int requestCode) {
        // Codes other than 0, 1 and 2 fall through with no request.
        switch (requestCode) {
            case 0:      //亚盘
                presenter.loadAsiaOdds();
                break;
            case 1://欧盘
                presenter.loadEuropeOdds();
                break;
            case 2://大小球
                presenter.loadBigSmallOdds();
                break;
        }
    }

    @Override
    public void enableRefresh(boolean enable) {
        // Ends the running load-more animation, with the flag passed as SmartRefreshLayout's
        // success result.
        mRefresh.finishLoadMore(enable);

    }

    /**
     * Stops loading and detaches the client first, so callbacks no longer reach this fragment. It
     * then blanks the page, destroys the WebView and nulls the field. Any exception is printed and
     * swallowed so teardown goes on.
     */
    public final void releaseWebView() {
        try {
            if (mWebView != null) {
                mWebView.setVisibility(View.GONE);
                mWebView.stopLoading();
                mWebView.setWebViewClient(null);
                mWebView.clearHistory();
                mWebView.clearCache(true);

                SensorsDataAutoTrackHelper.loadUrl(mWebView, "about:blank");
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_ad_img, R.id.iv_ad_odds1})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            /**
             * 赛事页面广告
             */
            case R.id.iv_ad_img:
            case R.id.iv_ad_odds1:
                // An image without a tag (no ad bound yet) ignores the tap.
                if (v.getTag() != null) {

                    Ad ad = (Ad) v.getTag();

                    // A custom ad's click is reported before navigation, whatever the target.
                    if (ad.customAdData != null) {
                        ad.customAdData.adClick(mActivity);
                    }
                    // target 0 opens the ad url in the app's WebViewActivity; 2 shows a popup of
                    // pop_img with a save option; any other value goes to
                    // DeviceHelper.startToWebView.
                    if (ad.target == 0) {
                        WebViewActivity.openUrl(mActivity, ad.url);
                    } else if (ad.target == 2) {
                        AdPopupWindow.Builder builder = new AdPopupWindow.Builder(mActivity);
                        builder.setSaveText("\u4fdd\u5b58\u5230\u76f8\u518c");
                        builder.setImageUrl(ad.pop_img);
                        builder.build().showAtCenter(v);
                    } else {
                        DeviceHelper.startToWebView(mActivity, ad.url);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is released before the superclass teardown, while the fragment is still
        // attached.
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // pauseTimers() acts on every WebView in the process, not only this one, so onResume must
        // call resumeTimers() to undo it.
        mWebView.onPause();  // 暂停网页中正在播放的视频
        mWebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before initPresenter has injected the presenter, hence the null
        // check; that early visibility value is not forwarded.
        if (presenter != null) {
            presenter.setUserVisible(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showOddsViews() {
        // Only GONE views are made visible; a view left INVISIBLE stays hidden.
        if (mTabLayout.getVisibility() == View.GONE) {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        if (mTitleLayout.getVisibility() == View.GONE) {
            mTitleLayout.setVisibility(View.VISIBLE);
        }
        if (mOdds.getVisibility() == View.GONE) {
            mOdds.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showH5Odds() {
        // Switches from the native list to the H5 page: load-more is turned off and the refresh
        // layout hidden before the WebView container is shown.
        showLoading();
        mRefresh.setEnableLoadMore(false);
        mRefresh.setVisibility(View.GONE);
        mH5OddsLayout.setVisibility(View.VISIBLE);
        // The H5 url comes from the object saved under the "appH5" key; its getCaiZhiShuH5Url must
        // not return null, or length() throws.
        AppH5Url appH5Url = (AppH5Url) SPHelper.getObject(getContext(), "appH5");
        String url = appH5Url.getCaiZhiShuH5Url();
        // The last character is cut before the query is added: a url ".../odds/" with
        // legacyMatchId 123 becomes ".../odds?match=123". An empty url is loaded unchanged.
        if (url.length() > 0) {
            url = url.substring(0, url.length() - 1);
            url = url + "?match=" + legacyMatchId;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    // Links with a scheme other than http or https are handed to another app by
                    // ACTION_VIEW. If no app takes the intent, the exception is caught and the
                    // link is still marked as handled, so the WebView never tries to load it.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // http(s) links load in this same WebView rather than opening a browser.
                SensorsDataAutoTrackHelper.loadUrl(view, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler
                    sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops loading of any page with a certificate error.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bit) {
                super.onPageStarted(webView, s, bit);
                // Each page start shows the activity's loading indicator and onPageFinished hides
                // it, so in-page navigations also show progress.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });

        // JavaScript, DOM storage and automatic window.open are enabled for the H5 page; wide
        // viewport with overview mode fits the page to the view width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportZoom(true);  //支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true); //启用内置的缩放设置模式，如果为false，则不可缩放
        mWebView.getSettings().setUseWideViewPort(true);//调整到适合webview大小
        mWebView.getSettings().setLoadWithOverviewMode(true);//一般和上面配合使用，自适应
        mWebView.getSettings().setDomStorageEnabled(true);

        // Fully transparent, so the layout behind the WebView shows through.
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        // The load goes through the SensorsData helper, which tracks the url and then loads it in
        // the WebView.
        SensorsDataAutoTrackHelper.loadUrl(mWebView, url);
    }
}
