/*
 * Groups a match's analysis sections: head-to-head history, recent form for both sides, the
 * football standings table, and the basketball profile and strength comparison rows.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class GameAnalysisData {

    public GameHistoryData battlesHistory;//历史交锋
    public GameHistoryRecentData secentHistory;//近期战绩
    public GameAnalysisFootballScoreTable scoreTable;//赛事积分榜
    public BasketballProfile basketProfile;//篮球基本档案
    public List<GameScoreComparisonData> basketBTS;//篮球 对战实力

}
