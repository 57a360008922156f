/*
 * Holds nullable logo, name and score strings, each defaulting to null.
 */
package com.seldanex.kangeqiu.bean

data class AwayBean(
    var logo: String? = null,
    var name: String? = null,
    var score: String? = null
)
