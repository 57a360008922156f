/*
 * One team row. The won, draw and lose counts are Strings, so arithmetic on them needs parsing.
 */
package com.seldanex.kangeqiu.bean;

public class DataFootballTeamContentBean {

    public String team_position;
    public String name;
    public String position;
    public String logo;
    public String value;
    public String detail;
    public String team_won;
    public String team_draw;
    public String team_lose;
}
