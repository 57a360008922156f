/*
 * Lists of tracking URLs, one list per ad event, carried in AdInfo.tracker. Any list may be null,
 * since this class neither fills nor checks them.
 */
package com.adsdk.xad.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TraceInfo implements Serializable {

    /**
     * active跟踪地址
     */
    public ArrayList<String> active;

    /**
     * 点击跟踪地址
     */
    public ArrayList<String> click;

    /**
     * 曝光跟踪上报地址
     */
    public ArrayList<String> exposuer;

    /**
     * 下载开始跟踪地址
     */
    public ArrayList<String> downloadStart;

    /**
     * 下载完成跟踪地址
     */
    public ArrayList<String> downloadFinish;

    /**
     * 安装开始跟踪地址
     */
    public ArrayList<String> installStart;

    /**
     * 安装完成跟踪地址
     */
    public ArrayList<String> installFinish;

}
