/*
 * Data class holding a season id, an optional year, its RoundsBean list and a nullable checked
 * flag.
 */
package com.seldanex.kangeqiu.bean

data class SeasonsBean(var season_id:Int,
                       var season_year:String? = null,
                       var rounds: List<RoundsBean>,
                       var isChecked: Boolean? = false
)
