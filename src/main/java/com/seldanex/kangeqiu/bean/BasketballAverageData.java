package com.seldanex.kangeqiu.bean;

/**
 * All fields are ints, so the accuracy values carry no fraction.
 */
public class BasketballAverageData {
    public int points;//得分
    public int three_pointers_scored;//三分得分
    public int rebounds;//篮板
    public int assists;//助攻
    public int steals;//抢断
    public int blocks;//盖帽
    public int turnovers;//失误
    public int points_against;//失分
    public int field_goals_accuracy;//投篮命中率
    public int free_throws_accuracy;//罚球命中率
}
