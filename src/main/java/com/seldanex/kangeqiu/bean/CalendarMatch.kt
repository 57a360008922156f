/*
 * Pairs a month string, match_month, with an integer count, num.
 */
package com.seldanex.kangeqiu.bean

data class CalendarMatch (
    var match_month: String,
    var num: Int
)
