/*
 * Circular image view that shows a user avatar or a team logo from a URL, a local file path or a
 * default resource, loading remote and file images through Glide. Each of the three constructors
 * runs init, which stores the context used for file loads and attaches a click listener that
 * reports the click to the Sensors analytics helper. setTeamLogo and setUserInfo are thin entry
 * points over setAvatarUrl and the stored name.
 */
package com.seldanex.kangeqiu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renleria.base.helper.StringUtils;
import com.seldanex.kangeqiu.base.App;
import com.seldanex.kangeqiu11.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * 显示用户头像的view
 */

public class AvatarView extends CircleImageView {
    public Context context;
    public String userName;

    public AvatarView(Context context) {
        super(context);
        init(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            TextUtils.isEmpty(userName);
        });

    }

    public void setAvatarUrl(String url,int defaultRes,int errorRes) {

        // A null or empty URL skips Glide and shows defaultRes directly, so errorRes plays no part
        // in that case.
        if (null == url || StringUtils.isEmpty(url)) {
            setImageResource(defaultRes);

            return;
        }


        RequestOptions requestOptions = new RequestOptions()
                .placeholder(App.getInstance().getResources().getDrawable(defaultRes))
                .error(errorRes)
                .centerCrop();
        RequestBuilder requestBuilder;
        // local files are loaded without the placeholder/error options
        if (!url.startsWith("http")) {
            requestBuilder = Glide.with(context).load(new File(url));
        } else {
            // Any string starting with http, https included, goes through the application-scoped
            // Glide request with the placeholder, the error image and center crop.
            requestBuilder = Glide.with(App.getInstance()).load(url).apply(requestOptions);
        }

        requestBuilder.into(this);
    }

    public void setTeamLogo(String url) {
        setAvatarUrl(url, R.mipmap.ic_msg_kq,R.mipmap.ic_msg_kq);
    }


    public void setUserInfo(int care, String name) {
        userName = name;
    }
}
