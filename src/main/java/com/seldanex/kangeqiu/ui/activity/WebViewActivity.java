/*
 * Hosts a WebView for the URL passed in the "url" extra, with a header title that follows the
 * page's own title. initView configures the view's clients and settings and registers for
 * EventBus, and initData loads the URL. Pages see user data from stored preferences through a
 * JavaScript object named newsInfo, which is rebuilt and the page reloaded when a
 * LoginSuccessEvent arrives. Back walks the WebView history first, and onDestroy tears down the
 * view and unregisters from EventBus.
 */
package com.seldanex.kangeqiu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renleria.base.base.BaseActivity;
import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu.bean.UserBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.core.event.LoginSuccessEvent;
import app.common.core.web.WebNewsBridge;
import com.elvishew.xlog.XLog;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 底层web
 */
public class WebViewActivity extends BaseActivity {

    /**
     * This id resolves through the imported io.rong.imkit R class, while the other ids here use
     * the app's own R.
     */
    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(com.seldanex.kangeqiu11.R.id.web_view)
    public WebView mWebView;

    //跳转到webview
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets any Context, not just an activity, open the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.seldanex.kangeqiu11.R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With no intent nothing is loaded; a missing extra passes a null URL to the loader.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            //加载URL
            SensorsDataAutoTrackHelper.loadUrl(mWebView, url);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        WebSettings webSettings = mWebView.getSettings();

        // Downloads are not handled inside the WebView; the URL is handed to any app that can
        // browse it.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            XLog.w("download.url:" + url);
            //启用外部浏览器进行下载
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });
        mWebView.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Any certificate error cancels the load instead of letting it proceed.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL lets the WebView handle it itself.
                if (url == null)
                    return false;
                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                //加载URL
                SensorsDataAutoTrackHelper.loadUrl(view, url);
                // http and https pages are loaded explicitly through the tracking helper, so true
                // is returned to keep the default load from also running.
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mTitle != null) {
                    mTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        if (webSettings != null) {
            //允许使用js
            webSettings.setJavaScriptEnabled(true);
            //支持文件读取
            webSettings.setAllowFileAccess(true);
            //设置编码格式
            webSettings.setDefaultTextEncodingName("utf-8");
            // 缓存策略：优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            //支持通过JS打开新窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //支持缩放
            webSettings.setSupportZoom(true);
            //隐藏缩放控件
            webSettings.setBuiltInZoomControls(false);
            //支持内容重新布局
            webSettings.setUseWideViewPort(true);

            // Together with the wide viewport, this scales pages out to fit the screen width when
            // they first load.
            webSettings.setLoadWithOverviewMode(true);
            //开启 Application Cache 功能
            // setAppCacheEnabled(true): the app cache is gone from the SDK (API 33)
            //开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
        }

        // Bridge data is read from preferences at this moment; pages see a later login only after
        // onLoginSuccessful rebuilds the bridge.
        UserBean userBean = new UserBean();
        userBean.setNickname(SPHelper.getWebUserString(this, "name"));
        userBean.setAvatar(SPHelper.getWebUserString(this, "avatar"));
        userBean.setScheme_expired_date(SPHelper.getWebUserString(this, "schemeExpiredDate"));
        userBean.setScheme_expired(SPHelper.getLong(this, "schemeExpired"));
        // Pages reach this bridge as the global newsInfo object starting with the next page load.
        mWebView.addJavascriptInterface(new WebNewsBridge(this, userBean), "newsInfo");

    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history before leaving the activity, matching the iv_back
        // button.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({com.seldanex.kangeqiu11.R.id.iv_back, com.seldanex.kangeqiu11.R.id.iv_close})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case com.seldanex.kangeqiu11.R.id.iv_close:
                finish();
                break;
            case com.seldanex.kangeqiu11.R.id.iv_back:
                //后退按钮 如果webview可以后退则后退，否则关闭该页面
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }


    public final void releaseWebView() {
        try {
            if (mWebView != null) {
                // Loading stops and the client is detached before history and cache are cleared,
                // and about:blank replaces the page before destroy. Exceptions are printed and
                // ignored so that onDestroy still goes on to unregister from EventBus.
                mWebView.setVisibility(View.GONE);
                mWebView.stopLoading();
                mWebView.setWebViewClient(null);
                mWebView.clearHistory();
                mWebView.clearCache(true);
                //加载URL
                SensorsDataAutoTrackHelper.loadUrl(mWebView, "about:blank");
                mWebView.removeAllViews();
                //销毁WebView
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessful(LoginSuccessEvent event) {
        UserBean userBean = new UserBean();
        userBean.setNickname(SPHelper.getWebUserString(this, "name"));
        userBean.setAvatar(SPHelper.getWebUserString(this, "avatar"));
        userBean.setScheme_expired_date(SPHelper.getWebUserString(this, "schemeExpiredDate"));
        userBean.setScheme_expired(SPHelper.getLong(this, "schemeExpired"));

        // Re-adding under the same name replaces the earlier bridge, and the reload lets pages
        // pick up the new user data.
        mWebView.addJavascriptInterface(new WebNewsBridge(this, userBean), "newsInfo");
        mWebView.reload();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; onResume restores them.
        mWebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
        super.onResume();
    }
}
