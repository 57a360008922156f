/*
 * Message entry with a required number and optional text fields.
 */
package com.seldanex.kangeqiu.bean

data class MessageList(
    var number: Int,
    var title: String? = null,
    var avatar: String? = null,
    var content: String? = null
)
