/*
 * Both public methods build an ACTION_VIEW intent for the link through open(). The browser path
 * adds CATEGORY_BROWSABLE, while the deep-link path leaves any matching app free to handle it; an
 * empty link or no handling app is only logged.
 */
package com.adsdk.xad.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an ad's link in another app (deep link) or in the browser.
 */
public class LinkOpener {

    public static void openDeepLink(Context context, String link) {
        open(context, link, null);
    }

    public static void openBrowser(Context context, String link) {
        open(context, link, Intent.CATEGORY_BROWSABLE);
    }

    private static void open(Context context, String link, String category) {
        if (TextUtils.isEmpty(link)) {
            Logger.error("link is empty");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (category != null) {
            intent.addCategory(category);
        }
        // NEW_TASK lets startActivity work from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("no app opens " + link);
        }
    }
}
