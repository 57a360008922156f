/*
 * Holds a screen expiry both as a Long and as a date string.
 */
package com.seldanex.kangeqiu.bean

data class CastScreen(
    var screen_expired: Long,
    var screen_expired_date: String
)
