package com.seldanex.kangeqiu.bean

/**
 * 评论输入框里 @ 的用户（id 和昵称）
 */
data class AtSpan(
    var uid: String? = null,
    var name: String? = null
)
