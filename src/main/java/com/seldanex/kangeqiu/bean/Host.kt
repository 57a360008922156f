/*
 * Pairs a host string with a remark and is Serializable for Java serialization.
 */
package com.seldanex.kangeqiu.bean

import java.io.Serializable

data class Host(
    var host: String,
    var remark: String
) : Serializable
