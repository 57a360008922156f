/*
 * Groups a date range with hot tag entries and normal filter settings.
 */
package com.seldanex.kangeqiu.bean

data class MatchFilterBean(
    var startDate: String? = null,
    var endDate: String? = null,
    var hot: List<MatchFilterTagBean>? = null,
    var normal: MatchFilterNormalBean? = null,
)
