package com.seldanex.kangeqiu.bean

/**
 * 新闻分享内容：链接、标题、图片、摘要
 */
data class ShareNewsBean(
    var url: String? = null,
    var title: String? = null,
    var img: String? = null,
    var content: String? = null
)
