/*
 * Describes one news tag: its id, name, linked ids, h5Url and sort value. Serializable lets it go
 * through Java serialization.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The keys news_id, live_id and data_id map to properties with different names.
 */
data class NewsTagBean(
    @SerializedName("id") var id:String,
    @SerializedName("name") var name:String,
    @SerializedName("news_id") var newsCollectId: String,
    @SerializedName("live_id") var liveChId: String,
    @SerializedName("data_id") var dataChId: String,
    @SerializedName("h5_url") var h5Url:String,
    @SerializedName("sort") var sort:String
):Serializable
