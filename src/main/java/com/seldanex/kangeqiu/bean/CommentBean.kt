/*
 * Describes one comment with its author, text, like counts, parent and replies, for Gson to fill
 * from JSON.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

data class CommentBean (
    @SerializedName("user")
    var user: UserBean? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("like")
    var like: Int = 0,
    @SerializedName("user_is_like")
    var userIsLike: Int = 0,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("comments_num")
    var commentsNum: String? = null,
    @SerializedName("parent")
    var parent: ParentBean? = null,
    @SerializedName("replies")
    var replies: List<*>? = null
)
