package com.seldanex.kangeqiu.bean

// 数据类
data class NewsHotBannerBean(
    var adList: List<Ad>
)
