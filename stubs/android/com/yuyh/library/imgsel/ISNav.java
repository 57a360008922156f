package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/** Stand-in for the yuyh image picker (not served): opens the picker list for a result. */
public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** Starts the picker; it returns the chosen paths as the string-list extra "result". */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }
}
