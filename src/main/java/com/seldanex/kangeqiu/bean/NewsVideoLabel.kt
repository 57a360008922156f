/*
 * Data class tying an event id and optional name to its ball type, seasons, teams and a nullable
 * checked flag.
 */
package com.seldanex.kangeqiu.bean

data class NewsVideoLabel(var ball_type:Int,
                          var event_name:String? = null,
                          var event_id:Int,
                          var seasons: List<SeasonsBean>,
                          var teams: List<TeamsBean>,
                          var isChecked: Boolean? = false
                          )
