/*
 * Gson-mapped news response holding the item's detail, its suggested items and the users under
 * like_lists; each is null when its key is absent.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

data class NewsDetailBean(
    @SerializedName("detail")
    var detail: NewsItemBean? = null,
    @SerializedName("suggestion")
    var suggestion: List<NewsItemBean>? = null,
    @SerializedName("like_lists")
    var likeLists: List<UserBean>? = null
)
