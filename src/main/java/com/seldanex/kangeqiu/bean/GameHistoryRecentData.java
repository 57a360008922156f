/*
 * Pairs the home team's and the away team's GameHistoryData for one recent-form or head-to-head
 * view.
 */
package com.seldanex.kangeqiu.bean;

/**
 * @Description ：历史交锋/近期战绩
 */
public class GameHistoryRecentData {

    public GameHistoryData home;
    public GameHistoryData away;

}
