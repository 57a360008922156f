package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/** Stand-in for the yuyh image picker's list settings (not served): the builder's values. */
public class ISListConfig implements Serializable {
    public boolean multiSelect;
    public boolean rememberSelected;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public int backResId;
    public String title;
    public int titleColor;
    public int titleBgColor;
    /**
     * These and the other settings are only carried; the picker here neither crops nor honours
     * them, whereas the library crops to these sizes when needCrop is set.
     */
    public int aspectX = 1, aspectY = 1, outputX = 400, outputY = 400;
    public boolean needCrop;
    public boolean needCamera = true;
    public int maxNum = 9;

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean v) { config.multiSelect = v; return this; }
        public Builder rememberSelected(boolean v) { config.rememberSelected = v; return this; }
        public Builder btnBgColor(int v) { config.btnBgColor = v; return this; }
        public Builder btnTextColor(int v) { config.btnTextColor = v; return this; }
        public Builder statusBarColor(int v) { config.statusBarColor = v; return this; }
        public Builder backResId(int v) { config.backResId = v; return this; }
        public Builder title(String v) { config.title = v; return this; }
        public Builder titleColor(int v) { config.titleColor = v; return this; }
        public Builder titleBgColor(int v) { config.titleBgColor = v; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean v) { config.needCrop = v; return this; }
        public Builder needCamera(boolean v) { config.needCamera = v; return this; }
        public Builder maxNum(int v) { config.maxNum = v; return this; }

        public ISListConfig build() {
            return config;
        }
    }
}
