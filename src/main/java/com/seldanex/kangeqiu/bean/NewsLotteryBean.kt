/*
 * Pairs a list of Ad entries with a list of Match entries.
 */
package com.seldanex.kangeqiu.bean

data class NewsLotteryBean(
    var ads:List<Ad>,
    var match_list:List<Match>
)
