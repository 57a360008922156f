/*
 * Data class for one round number with an optional name and a nullable checked flag.
 */
package com.seldanex.kangeqiu.bean

data class RoundsBean(var round:Int,
                      var round_name:String?=null,
                      var isChecked: Boolean?=false
)
