/*
 * Models the app start-up configuration read from JSON with Gson: channel and event tags, domain
 * and API host lists, a token, feature switches kept as ints, site and contact strings, a notice,
 * ads, upgrade and user data, news channels and official notices. Fields marked with
 * @SerializedName take the JSON key named in the annotation instead of the field name, such as
 * NewsChannel, qqc_ad_config, apph5 and polling_interval; every other field maps by its own name.
 */
package com.seldanex.kangeqiu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Initialize {
    public List<TagBean> channel;           //频道
    public List<String> domain;             //域名
    @SerializedName("apiUrls")
    public List<Host> apiUrls;
    public Token token;                     //token
    /**
     * Number of days to keep the cache; Gson leaves an int at 0 when its key is absent, so a
     * missing value reads as zero days.
     */
    public int keepday;                     //缓存天数
    public int showLive;                    //显示直播
    public int showPrediction;              //显示预测
    public int showAd;                      //显示广告
    public String logoUrl;                  //LOGO地址
    public String siteUrl;                  //官网地址
    public String serviceEmail;             //客服邮箱
    public String businessEmail;            //商务合作邮箱
    public String introduction;             //简介
    public Notice notice;                   //公告
    public Ad ads;                          //广告
    public Upgrade upgrade;                 //升级配置
    public List<TagBean> events;            //赛事筛选
    public UserDetail user;                 //用户信息
    @SerializedName("NewsChannel")
    public List<NewsTagBean> newsChannel;   //新闻频道
    public List<OfficialNewsBean> noticeList; //官方通知
    @SerializedName("qqc_ad_config")
    public AdConfig adConfig;              //广告配置
    @SerializedName("ad_position_control")
    public AdPositionControl adPositionControl;//广告配置开关
    @SerializedName("apph5")
    public AppH5Url appH5;                 //app H5链接配置
    @SerializedName("polling_interval")
    public PollInterval pollInterval;      //消息轮询中相关间隔时间配置
    @SerializedName("channel_ad_status")
    public int channelAdStatus;            //频道默认广告配置
}
