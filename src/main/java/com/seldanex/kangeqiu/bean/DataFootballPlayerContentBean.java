/*
 * A player row with every field, stats included, stored as a String, so sorting or summing needs
 * parsing first.
 */
package com.seldanex.kangeqiu.bean;

public class DataFootballPlayerContentBean {

    public String name;
    public String logo;
    public String team;
    public String position;
    public String value;
    public String player_goal;
    public String player_penalty;
    public String player_assists;
    public String player_rebound;

}
