package com.adsdk.xad.model;

import java.io.Serializable;

/**
 * An ad's video: its address and length in seconds.
 */
public class VideoInfo implements Serializable {
    public String url;
    public int duration;
}
