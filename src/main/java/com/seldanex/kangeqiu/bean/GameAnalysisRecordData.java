/*
 * Describes one past match row in the recent-form or head-to-head lists: date, competition, team
 * names, integer scores, and three int status codes, each paired with result and name strings for
 * its market.
 */
package com.seldanex.kangeqiu.bean;

/**
 * @Description ：赛事详情 分析-近期战绩
 */
public class GameAnalysisRecordData {

    public String date;
    public String events;
    public String home;
    public String away;
    public int asiaStatus;
    public int scoreStatus;
    public int bsStatus;
    public String asiaResult;
    public String asiaName;
    public String bsResult;
    public String bsName;

    public int home_score;
    public int away_score;
}
