package com.adsdk.xad.ad.splash;

import com.adsdk.xad.ad.listener.AdError;

/**
 * What a {@link SplashAd} tells its host.
 */
public interface SplashAdListener {
    void onNoAD(AdError error);

    void onADTick(int second);

    void onADDismissed();

    void onADClicked();

    void onADExposure();
}
