/*
 * Summarises one team's recent or head-to-head record: win, draw and loss counts, two rates stored
 * as ints, and the match rows behind them.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * @Description ：近期战绩或者历史交锋   客队或主队的数据
 */
public class GameHistoryData {

    public int won;
    public int draw;
    public int lose;
    public int winningRate;//胜率
    public int bigBallRate;//大球率
    public List<GameAnalysisRecordData> list;
}
