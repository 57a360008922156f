/*
 * Wraps one list of Match entries in the property matchList.
 */
package com.seldanex.kangeqiu.bean

data class NewsMatchListBean(
    var matchList:List<Match>
)
