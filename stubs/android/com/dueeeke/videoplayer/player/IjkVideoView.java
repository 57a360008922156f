package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for DKVideoPlayer's IjkVideoView (not served); see {@link BaseIjkVideoView}. */
public class IjkVideoView extends BaseIjkVideoView {
    protected boolean mIsSportShow;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The app's build marks programme playback. */
    public void setIsSportShow(boolean isSportShow) {
        mIsSportShow = isSportShow;
    }
}
