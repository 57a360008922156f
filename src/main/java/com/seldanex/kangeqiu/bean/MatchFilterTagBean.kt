/*
 * id and event_id have no defaults, so both must be passed; the three flags start false.
 */
package com.seldanex.kangeqiu.bean

data class MatchFilterTagBean(
    var id: Int,
    var event_id: Int,
    var name: String? = null,
    var isTitle: Boolean=false,//是否是标题
    var isNoData: Boolean=false,//是否无数据
    var isChoose: Boolean=false,//是否选中
)
