package com.seldanex.kangeqiu.bean;

import com.adsdk.xad.model.CustomAdData;

import java.io.Serializable;

/**
 * 广告：服务器给的广告，或由自有广告 SDK 的 CustomAdData 转来（customAdData 不为空时点击要上报）
 */
public class Ad implements Serializable {
    public String img;           //图片
    public String pop_img;       //弹窗图片（target 2）
    public String url;           //链接
    public String video_url;     //视频地址
    public int target;           //0 内部网页 1 外部浏览器 2 弹窗
    public int arrival_type;     //跳转类型
    public String arrival_value; //跳转值
    public CustomAdData customAdData;
}
