/*
 * Holds one news entry as Gson parses it. SerializedName ties each property to its JSON key, and
 * all properties are var, so parsed values can be changed later.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; keys missing from the
 * JSON then stay null or zero. Two keys map to different property names: origin_id becomes
 * platformId and author_id becomes editorId.
 */
data class NewsItemBean(
    @SerializedName("id")
    var id:String? = null,
    @SerializedName("type")
    var type:Int = 0,
    @SerializedName("title")
    var title:String? = null,
    @SerializedName("img")
    var img:String? = null,
    @SerializedName("time")
    var time:String? = null,
    @SerializedName("publish_date")
    var publishDate:Long = 0,
    @SerializedName("img_list")
    var imgList: List<String>? = null,
    @SerializedName("like_num")
    var likeNum:Int = 0,
    @SerializedName("user_is_like")
    var userIsLike:Int = 0,
    @SerializedName("dis_num")
    var disNum:Int = 0,
    @SerializedName("top")
    var top:Int = 0,
    @SerializedName("icon_type")
    var iconType:Int = 0,
    @SerializedName("comment")
    var comment:CommentBean? = null,
    @SerializedName("origin_id")
    var platformId:Int = 0,
    @SerializedName("channel_id")
    var channelId:String? = null,
    @SerializedName("author_id")
    var editorId:String? = null,
    @SerializedName("editor")
    var editor:String? = null,
    @SerializedName("content")
    var content:String? = null,
    @SerializedName("post_news_content")
    var postNewsContent:String? =null
)
