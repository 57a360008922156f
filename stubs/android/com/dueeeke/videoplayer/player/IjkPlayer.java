package com.dueeeke.videoplayer.player;

import android.content.Context;

/** Stand-in for DKVideoPlayer (not served): the media player choice; the stand-in view renders nothing. */
public class IjkPlayer {
    protected final Context mAppContext;

    public IjkPlayer(Context context) {
        mAppContext = context == null ? null : context.getApplicationContext();
    }
}
