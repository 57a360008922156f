/*
 * Holds one match event read from JSON by Gson, where each @SerializedName maps a snake_case key
 * such as player_id or assist1_id onto a camelCase property.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson can then
 * leave 0 or null in any field whose key is absent. The numeric codes in type, position, reason
 * and result are kept as raw Ints.
 */
data class MatchEvents(
    //事件id
    @SerializedName("key")
    var key: Int=0,
    //类型
    @SerializedName("type")
    var type: Int=0,
    //事件发生区域
    @SerializedName("position")
    var position: Int=0,
    //事件发生的比赛时间
    @SerializedName("time")
    var time: Int=0,
    @SerializedName("second")
    var second: Int=0,
    //球员id
    @SerializedName("player_id")
    var playerId: Int=0,
    //球员名字
    @SerializedName("player_name")
    var playerName: String? = null,
    //助攻球员id
    @SerializedName("assist1_id")
    var assistId: Int=0,
    //助攻球员名字
    @SerializedName("assist1_name")
    var assistName: String? = null,
    //换人事件用，代表上场球员的id
    @SerializedName("in_player_id")
    var inPlayerId: Int=0,
    //换人事件用，代表上场球员的名字
    @SerializedName("in_player_name")
    var inPlayerName: String? = null,
    //换人事件用，代表下场的球员id
    @SerializedName("out_player_id")
    var outPlayerId: Int=0,
    //换人事件用，代表下场的球员名字
    @SerializedName("out_player_name")
    var outPlayerName: String? = null,
    //主/客队当前的得分
    @SerializedName("home_score")
    var homeScore: Int=0,
    @SerializedName("away_score")
    var awayScore: Int=0,
    //VAR原因
    @SerializedName("var_reason")
    var reason: Int=0,
    //VAR结果
    @SerializedName("var_result")
    var result: Int=0,
)
