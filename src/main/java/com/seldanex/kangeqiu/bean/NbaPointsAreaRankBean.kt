/*
 * Named group of standings rows; name and list may be null.
 */
package com.seldanex.kangeqiu.bean

data class NbaPointsAreaRankBean(
    var name: String? = null,
    var lists: List<NbaPointsRankDetailBean>? = null
)
