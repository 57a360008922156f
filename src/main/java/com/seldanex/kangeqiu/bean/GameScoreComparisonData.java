package com.seldanex.kangeqiu.bean;

/**
 * @Description ：篮球 分析 - 实力对比
 */
public class GameScoreComparisonData {

    /**
     * home and away are Strings, so parse them before any numeric comparison.
     */
    public String name;
    public String home;
    public String away;
}
