/*
 * Holds one football group-stage row, carrying either team stats as strings or a match with home
 * and away teams, and orders rows by group name.
 */
package com.seldanex.kangeqiu.bean;

/**
 * 赛事数据-比分表
 *
 * @function 分组赛事数据
 */
public class GameDataStagePointsBean implements Comparable<GameDataStagePointsBean> {
    public String name;
    public String position;
    public String group;
    public long match_time;
    public String logo;
    public int match_status;
    public int total;//积分
    public Team home;//主队
    public Team away;// 客队
    public String matched;//交战数
    public String won;//胜
    public String draw;//平
    public String lose;//负
    public String goal;//进球数
    public String fumble;//失球数
    public String score;//净胜球

    @Override
    public int compareTo(GameDataStagePointsBean o) {
        // Compares group names with String.compareTo, so group "A" sorts before "B"; a null group
        // on either row throws NullPointerException.
        return group.compareTo(o.group);
    }
}
