/*
 * Collects a match's live tips, statistics rows, situation list and incident events into one
 * response object.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * @ClassName : MatchSituationContainer
 * @Description : 足球:比赛数据统计  篮球:赛事情况列表
 */
public class MatchSituationContainer {

    public MatchScore infotips;
    public List<MatchStatistics> statistics;
    public List<MatchSituation> situation;
    public List<MatchEvents> incident;

}
