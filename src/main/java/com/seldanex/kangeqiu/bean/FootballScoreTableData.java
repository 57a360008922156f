/*
 * Holds one standings row for the football analysis score table, with position, win, draw and loss
 * counts, goals, difference and points, all as public ints.
 */
package com.seldanex.kangeqiu.bean;

/**
 * @Description ：分析赛事积分榜数据
 */
public class FootballScoreTableData {

    public int position;
    public int type;
    public int won;
    public int wonAvg;
    public int drawn;
    public int lost;
    public int played;
    public int against;
    public int goals;
    public int diff;
    public int pts;

}
