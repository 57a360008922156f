/*
 * Holds a type code with optional season list and list of CBA ranking rows.
 */
package com.seldanex.kangeqiu.bean

data class BasketballCbaBean (
    var type: Int,
    var seasons: List<DataSeasonBean>? = null,
    var rank: List<CbaPointsRankBean>? = null
)
