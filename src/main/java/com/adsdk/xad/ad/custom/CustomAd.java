/*
 * Requests count ads of the custom type for the position id through AdLoader. The result is passed
 * to the listener as CustomAdData, one per AdInfo and in order. A null listener or an empty
 * position id only logs, and nothing is requested. Loader failures reach onNoAD with the loader's
 * code and message. A null or empty result reaches onNoAD with 1002.
 */
package com.adsdk.xad.ad.custom;

import android.app.Activity;
import android.text.TextUtils;

import com.adsdk.xad.ad.AdType;
import com.adsdk.xad.ad.BaseAd;
import com.adsdk.xad.ad.listener.AdError;
import com.adsdk.xad.core.util.Logger;
import com.adsdk.xad.model.AdInfo;
import com.adsdk.xad.model.AdPosInfo;
import com.adsdk.xad.model.CustomAdData;
import com.adsdk.xad.net.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads the host draws itself: loads a position's ads and hands them over as {@link CustomAdData};
 * the host reports their exposure and clicks through CustomAdData.
 */
public class CustomAd extends BaseAd {
    /**
     * loadAd requests nothing while this is null.
     */
    public final CustomAdLoadListener listener;

    public CustomAd(Activity activity, String posId, CustomAdLoadListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void loadAd(int count) {
        if (listener == null || TextUtils.isEmpty(adId)) {
            Logger.error(tag, "listener or posId is empty");
            return;
        }
        AdLoader.loadAd(context, new AdPosInfo(adId, AdType.CUSTOM_TYPE_DEFAULT, count, 0, 0), new AdLoader.Callback() {
            @Override
            public void onFailed(int errorCode, String msg) {
                listener.onNoAD(new AdError(errorCode, msg));
            }

            @Override
            public void onSuccess(ArrayList<AdInfo> infos) {
                if (infos == null || infos.isEmpty()) {
                    listener.onNoAD(new AdError(1002));
                    return;
                }
                List<CustomAdData> list = new ArrayList<>();
                for (AdInfo info : infos) {
                    // Each info is stamped with this position id before getCustomAdData is called
                    // on it.
                    info.setAdPosId(adId);
                    list.add(info.getCustomAdData());
                }
                listener.onADLoaded(list);
            }
        });
    }
}
