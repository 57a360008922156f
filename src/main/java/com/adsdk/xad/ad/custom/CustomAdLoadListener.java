package com.adsdk.xad.ad.custom;

import com.adsdk.xad.ad.listener.AdError;
import com.adsdk.xad.model.CustomAdData;

import java.util.List;

/**
 * What a {@link CustomAd} load returns, on the main thread.
 */
public abstract class CustomAdLoadListener {
    public abstract void onADLoaded(List<CustomAdData> list);

    public abstract void onNoAD(AdError adError);
}
