/*
 * Holds a type code, optional season list and one NBA ranking object rather than a list.
 */
package com.seldanex.kangeqiu.bean

data class BasketballNbaBean(
    var type: Int,
    var seasons: List<DataSeasonBean>? = null,
    var rank: NbaPointsRankBean? = null
)
