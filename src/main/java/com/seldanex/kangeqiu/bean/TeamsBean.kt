package com.seldanex.kangeqiu.bean

/**
 * 视频筛选的球队；isChecked 可为空，用 == true 判断
 */
data class TeamsBean(var team_id: Int,
                     var name: String? = null,
                     var isChecked: Boolean? = false
)
