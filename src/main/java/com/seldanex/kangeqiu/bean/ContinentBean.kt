/*
 * Describes a continent by id, name and logo, with an optional nested list of events.
 */
package com.seldanex.kangeqiu.bean

data class ContinentBean (
    var id: Int,
    var name: String? = null,
    var logo: String? = null,
    var events: List<EventBean>? = null
)
