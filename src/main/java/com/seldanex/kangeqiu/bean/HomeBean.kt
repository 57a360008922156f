/*
 * Holds optional logo, name and score strings, all defaulting to null.
 */
package com.seldanex.kangeqiu.bean

data class HomeBean(
    var logo: String? = null,
    var name: String? = null,
    var score: String? = null
)
