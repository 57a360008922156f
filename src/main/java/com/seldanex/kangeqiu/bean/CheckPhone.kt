/*
 * Wraps one integer flag, is_phone, about a phone number check.
 */
package com.seldanex.kangeqiu.bean

data class CheckPhone (
    var is_phone: Int
)
