/*
 * Holds one football standings row: team logo and name, a grade with its colour and label, matches
 * played, wins, draws and losses, goals for and against, points, and an optional list of
 * group-stage rows.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * @ClassName : GameDataPointsBean
 * @Description : 比分表的数据
 */
public class GameDataPointsBean {
    public int mode;
    public int mode_type;
    public String logo;
    public String name;
    public int grade;
    public String grade_color;
    public String grade_name;
    public int position;
    public int matched;
    public int won;//胜
    public int lose;
    public int draw;
    public int goal;//得分
    public int fumble;//失分
    public int score;//积分
    public List<GameDataStagePointsBean> list;//小组赛列表

}
