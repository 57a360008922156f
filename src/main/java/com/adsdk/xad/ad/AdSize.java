/*
 * Holds an ad's width and height as public mutable ints, alongside negative constants FULL_WIDTH
 * (-1) and AUTO_HEIGHT (-2).
 */
package com.adsdk.xad.ad;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public int width;
    public int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
