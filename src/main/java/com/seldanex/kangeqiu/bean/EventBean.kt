/*
 * Holds a required integer id plus optional name, logo and type strings.
 */
package com.seldanex.kangeqiu.bean

data class EventBean(
    var id: Int,
    var name: String?=null,
    var logo: String?=null,
    var type: String?=null
)
