/*
 * Splash screen callbacks: show the ad image by URL, show or hide tips, go on to the main screen.
 */
package app.core.main.mvp.view;

import com.renleria.base.base.BaseView;

/**
 * 启动页
 */
public interface SplashView extends BaseView {
    void showAdImage(String url);

    void showTips(String tips);

    void hideTips();

    void gotoMain();
}
