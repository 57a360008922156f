package com.seldanex.kangeqiu.bean;

/**
 * @ClassName : MatchStatistics
 * @Description : 足球数据统计
 */
public class MatchStatistics {
    public String type;//"up": 上半场,"down":下半场，"all": 全场
    /**
     * home and away are counts for the period named by type.
     */
    public int home; //主队数据
    public int away;//客队数据
}
