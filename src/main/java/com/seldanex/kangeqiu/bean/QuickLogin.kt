package com.seldanex.kangeqiu.bean

/**
 * 快捷登录
 */
data class QuickLogin(var token:String,
                      var expired:String
)
