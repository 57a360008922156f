/*
 * Holds one news comment as Gson parses it: each annotated property reads the JSON key named in
 * its SerializedName, so renaming a Kotlin property does not change parsing.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and keys missing from
 * the JSON keep these defaults; isLongClick has no annotation, so it matches only its own field
 * name.
 */
data class NewsCommentItemBean(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("user")
    var user: UserBean? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("like")
    var like: String? = null,
    @SerializedName("user_is_like")
    var userIsLike: Int = 0,
    @SerializedName("comments_num")
    var commentsNum: String? = null,
    @SerializedName("replies")
    var replies: List<ReplyBean>? = null,
    @SerializedName("parent")
    var parent: ParentBean? = null,
    @SerializedName("image_url_list")
    var imgList: List<String>? = null,
    @SerializedName("reply_to_main")
    var isMainReply: Boolean = false,
    @SerializedName("reply_user")
    var replyUser: UserBean? = null,
    var isLongClick: Boolean = false
)
