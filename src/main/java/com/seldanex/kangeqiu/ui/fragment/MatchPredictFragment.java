/*
 * Shows a match prediction page in a WebView that is built in code, added to the bound root layout
 * and loaded with a URL taken from the saved app H5 settings plus this match's id. newInstance
 * stores the id in the arguments and init reads it back, so init must run after the arguments are
 * set and after the root view is bound. The WebView client drives the host activity's content
 * loading indicator and hands non-http links to other apps. The lifecycle overrides pause, resume
 * and finally destroy that same WebView.
 */
package com.seldanex.kangeqiu.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renleria.base.base.BaseView;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.bean.AppH5Url;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu11.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.core.main.base.BaseMvpFragment2;
import app.core.module.mvp.presenter.MatchPredictPresenter;

public class MatchPredictFragment extends BaseMvpFragment2<MatchPredictPresenter> implements BaseView {

    @BindView(R.id.rootView)
    public LinearLayout mRootView;

    public WebView webView;

    /**
     * Stays zero when the fragment was created without arguments, since init then leaves it unset.
     */
    public int matchId;
    /**
     * Set on the first page finish and never cleared in this class, so only that first load hides
     * the loading indicator.
     */
    public boolean pageFinished;

    @Override
    public void injectDependencies() {
        getFragmentComponent().inject(this);
    }
    public static MatchPredictFragment newInstance(int matchId) {
        MatchPredictFragment matchPredictFragment = new MatchPredictFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        matchPredictFragment.setArguments(bundle);
        return matchPredictFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_match_predict;
    }

    @Override
    public void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getInt("matchId");
        }

        webView = new WebView(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        mRootView.addView(webView);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The host activity must be a GameVideoPlayActivity, or this cast throws on every
                // page start.
                super.onPageStarted(view, url, favicon);
                ((GameVideoPlayActivity)mActivity).showContentLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(!pageFinished)
                    ((GameVideoPlayActivity)mActivity).hideContentLoading();
                pageFinished = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Any certificate error cancels the load rather than proceeding with it.
                handler.cancel();
            }

            // 主要处理解析，URL跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 如果url为null，直接返回false
                if (url == null) {
                    return false;
                }
                try {
                    // 如果不以http://或https://开头则为scheme跳转
                    if (!url.startsWith("http://")
                            && !url.startsWith("https://")) {
                        // An ACTION_VIEW Intent lets the system choose an installed app for the
                        // custom scheme, and returning true keeps the WebView from trying to load
                        // it itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;// 没有安装该app时，返回true，表示拦截自定义链接，但不跳转
                }
                // http and https links stay in this WebView; loading them through the analytics
                // helper and returning true replaces the default navigation.
                SensorsDataAutoTrackHelper.loadUrl(view,url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        WebSettings webSettings = webView.getSettings();
        //设置是否支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持放大，缩小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //设置自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //允许使用HTML5 LocalStorage
        webSettings.setDomStorageEnabled(true);
        //设置webview背景透明
        webView.setBackgroundColor(Color.TRANSPARENT);

        // The cast assumes the object stored under appH5 is an AppH5Url.
        String matchPredictH5Url = ((AppH5Url) SPHelper.getObject(getContext(), "appH5")).getCaiYuCeH5Url();
        // 去掉末尾一个字符后拼接比赛参数
        if(matchPredictH5Url.length() > 0)
            matchPredictH5Url = matchPredictH5Url.substring(0, matchPredictH5Url.length() - 1) + "?match=" + matchId;
        // For a stored URL of 30 characters and matchId 42, the first 29 characters are kept and
        // ?match=42 is appended; an empty URL is loaded unchanged.
        SensorsDataAutoTrackHelper.loadUrl(webView,matchPredictH5Url);
    }

    public final void releaseWebView(){
        try {
            // The null check makes repeated calls do nothing, since the field is cleared at the
            // end.
            if (webView != null) {
                if (mRootView != null) {
                    // Detaching from the parent comes before destroy, because a WebView should be
                    // removed from the view hierarchy before it is destroyed.
                    mRootView.removeView(webView);
                }
                webView.setVisibility(View.GONE);
                webView.stopLoading();
                webView.setWebViewClient(null);
                webView.clearHistory();
                webView.clearCache(true);

                // Loading about:blank after stopLoading empties the page before the view is
                // destroyed.
                SensorsDataAutoTrackHelper.loadUrl(webView, "about:blank");
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            // Any failure during teardown is printed and swallowed, so onDestroy still reaches
            // super.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        webView.onPause();
        // pauseTimers is process-wide, pausing JavaScript timers for every WebView; onResume below
        // restarts them.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
