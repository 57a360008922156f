/*
 * Shows an ad's landing link in a WebView built in code: start packs the link and the serialized
 * AdInfo into the intent, and onCreate reads them back, using the ad material's title as the
 * activity title when there is one. Back steps through the page history before closing, and the
 * WebView is destroyed with the activity.
 */
package com.adsdk.xad.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsdk.xad.model.AdInfo;

/**
 * An ad's landing page in a WebView.
 */
public class WebActivity extends Activity {
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_AD_INFO = "adInfo";

    private WebView webView;

    public static void start(Context context, String link, AdInfo adInfo) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_LINK, link);
        intent.putExtra(EXTRA_AD_INFO, adInfo);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so service or application contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        AdInfo adInfo = (AdInfo) getIntent().getSerializableExtra(EXTRA_AD_INFO);
        if (adInfo != null && adInfo.getMaterial() != null) {
            setTitle(adInfo.getMaterial().getTitle());
        }
        webView.loadUrl(getIntent().getStringExtra(EXTRA_LINK));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
