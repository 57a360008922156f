package com.seldanex.kangeqiu.bean

/**
 * 赛事筛选的普通分组：分组名和其中的赛事
 */
data class MatchFilterNormalBean(
    var name: String? = null,
    var list: List<MatchFilterTagBean>? = null,
)
