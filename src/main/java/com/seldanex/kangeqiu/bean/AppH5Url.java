/*
 * Holds the H5 page addresses for the scheme, screen casting, index, prediction and jingcai pages.
 * Each one is a public field with a matching getter, and the class is Serializable so the whole
 * set can be stored and read back as one object.
 */
package com.seldanex.kangeqiu.bean;

import java.io.Serializable;

/**
 * app H5链接配置（初始化接口的 apph5，存为设置 "appH5"）
 */
public class AppH5Url implements Serializable {
    public String schemeH5Url;    //方案
    public String screenH5Url;    //投屏
    public String caiZhiShuH5Url; //指数
    public String caiYuCeH5Url;   //预测
    public String jingCaiH5Url;   //竞彩

    public String getSchemeH5Url() {
        return schemeH5Url;
    }

    public String getScreenH5Url() {
        return screenH5Url;
    }

    public String getCaiZhiShuH5Url() {
        return caiZhiShuH5Url;
    }

    public String getCaiYuCeH5Url() {
        return caiYuCeH5Url;
    }

    public String getJingCaiH5Url() {
        return jingCaiH5Url;
    }
}
