/*
 * Holds two standings lists of FootballScoreTableData rows, one for the home side and one for the
 * away side.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * @Description ：赛事详情 分析-赛事积分
 */
public class GameAnalysisFootballScoreTable {

    public List<FootballScoreTableData> home;
    public List<FootballScoreTableData> away;
}
