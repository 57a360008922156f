package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

/**
 * 广告配置
 */
data class AdConfig(
    @SerializedName("qqc_customer_id")
    var customerId: String? = null,
    @SerializedName("qqc_media_id")
    var mediaId: String? = null,
    @SerializedName("qqc_media_appkey")
    var mediaAppKey: String? = null,
    @SerializedName("qqc_media_secret")
    var mediaSecret: String? = null
)
