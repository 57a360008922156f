/*
 * Pairs east and west standings groups; either may be null.
 */
package com.seldanex.kangeqiu.bean

data class NbaPointsRankBean(
    var east: NbaPointsAreaRankBean? = null,
    var west: NbaPointsAreaRankBean? = null
)
