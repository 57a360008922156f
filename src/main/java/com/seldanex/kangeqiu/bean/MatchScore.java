package com.seldanex.kangeqiu.bean;

/**
 * @ClassName : MatchScore
 * @Description : 赛事情况数据
 */
public class MatchScore {
    public String time;//落后或领先的时间
    /**
     * Scores are ints, while match_status_info is text; a value like 45+4' cannot be read as a
     * number directly.
     */
    public int visiting_score;//客队比分
    public int home_score;//主队比分
    public String match_status_info;//当前赛事进行时间，可能是 15', 45+4', 90+1'
}
