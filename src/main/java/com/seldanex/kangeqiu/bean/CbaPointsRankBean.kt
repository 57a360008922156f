/*
 * One ranking row: an integer position plus nullable strings, with won, lose and wonrate kept as
 * text.
 */
package com.seldanex.kangeqiu.bean

data class CbaPointsRankBean (
    var position: Int,
    var name: String? = null,
    var logo: String? = null,
    var won: String? = null,
    var lose: String? = null,
    var wonrate: String? = null,
    var game_back: String? = null
)
