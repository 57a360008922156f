/*
 * Gson-mapped page of comments: a total count string and mutable item list.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

data class NewsCommentBean(
    @SerializedName("total")
    var total: String? = null,
    @SerializedName("data")
    var data: MutableList<NewsCommentItemBean>? = null
)
