/*
 * Opens WebViewActivity through its static openUrl from a plain host activity, then builds the
 * started intent into a real WebViewActivity. The test checks the URL the web view loaded and the
 * user info reported by the JavaScript interface registered as "newsInfo". After a name is saved
 * and LoginSuccessEvent is posted on the default EventBus, the interface looked up again must
 * report that name.
 */
package com.seldanex.kangeqiu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.common.core.event.LoginSuccessEvent;
import app.common.core.web.WebNewsBridge;

import com.renleria.base.helper.SPHelper;
import com.seldanex.kangeqiu11.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void openUrlLoadsThePageWithTheNewsInfoBridgeReboundOnLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.openUrl(host, "http://localhost/h5/jingcai.html");
        // openUrl only starts the activity from the host, so the intent is taken from the host's
        // shadow and built by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        assertEquals("http://localhost/h5/jingcai.html", web.getLastLoadedUrl());
        // Before login, the JSON user info carries an empty name.
        assertTrue(((WebNewsBridge) web.getJavascriptInterface("newsInfo")).getUserInfo().contains("\"name\":\"\""));

        SPHelper.saveString(activity, "name", "球迷小王");
        EventBus.getDefault().post(new LoginSuccessEvent());
        // The interface is fetched again after the event, so the check covers whatever object is
        // registered under "newsInfo" at this point.
        assertTrue(((WebNewsBridge) web.getJavascriptInterface("newsInfo")).getUserInfo().contains("球迷小王"));
    }
}
