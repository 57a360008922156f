/*
 * Team rows with sort and season options, plus an int type that defaults to 0.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class DataFootballTeam {

    public int type;
    public List<DataFootballTeamContentBean> list;
    public List<DataSortBean> sort_field;
    public List<DataSeasonBean> seasons;
}
