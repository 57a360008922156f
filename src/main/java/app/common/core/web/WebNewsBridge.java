package app.common.core.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.seldanex.kangeqiu.bean.UserBean;

/**
 * The "newsInfo" JavaScript interface of the app's web pages: hands the page the signed-in user
 * (name, avatar, scheme expiry) that the page shows and checks.
 */
public class WebNewsBridge {
    private final Context context;
    private final UserBean user;

    public WebNewsBridge(Context context, UserBean user) {
        this.context = context;
        this.user = user;
    }

    @JavascriptInterface
    public String getUserInfo() {
        return new Gson().toJson(user);
    }
}
