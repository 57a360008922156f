/*
 * Gson maps the "min" and "max" JSON keys to two integers, each defaulting to zero.
 */
package com.seldanex.kangeqiu.bean

import com.google.gson.annotations.SerializedName

data class PollInterval(@SerializedName("min")var min:Int=0,
                        @SerializedName("max")var max:Int=0
)
