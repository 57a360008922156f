/*
 * One standings row; position is required, while record figures arrive as nullable strings.
 */
package com.seldanex.kangeqiu.bean

data class NbaPointsRankDetailBean(
    var position: Int,
    var name: String? = null,
    var logo: String? = null,
    var won: String? = null,
    var lose: String? = null,
    var wonrate: String? = null,
    var game_back: String? = null
)
