/*
 * Gson-mapped single comment with author, parent comment, nested replies and image URLs.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

/**
 * userIsLike is the only non-null field, an Int defaulting to 0; replies reuse
 * NewsCommentItemBean, the list item type.
 */
data class NewsCommentDetailBean (
  @SerializedName("id")
  var id: String?=null,

  @SerializedName("user")
  var user: UserBean?=null,

  @SerializedName("content")
  var content: String?=null,

  @SerializedName("time")
  var time: String?=null,

  @SerializedName("like")
  var like:String?=null,

  @SerializedName("user_is_like")
  var userIsLike:Int=0,

  @SerializedName("comments_num")
  var commentsNum:String?=null,

  @SerializedName("parent")
  var parent:ParentBean?=null,

  @SerializedName("replies")
  var replies: MutableList<NewsCommentItemBean>?=null,

  @SerializedName("image_url_list")
  var imgList:MutableList<String>?=null
)
