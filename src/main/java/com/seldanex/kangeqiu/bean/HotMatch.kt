/*
 * Holds an integer id plus nullable channel, event, name, logo and cup-type strings.
 */
package com.seldanex.kangeqiu.bean

data class HotMatch(
    var id: Int,
    var channel_name: String?,
    var event_id: String?,
    var name_zh: String?,
    var short_name_zh: String?,
    var logo:String?,
    var cup_type: String?,
)
