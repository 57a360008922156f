package com.seldanex.kangeqiu.bean

/**
 * 赛事筛选的普通分组；代码还没有读它的字段
 */
class MatchFilterNormalBean
