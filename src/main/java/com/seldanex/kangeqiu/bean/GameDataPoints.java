package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * @ClassName : GameDataPoints
 * @Description : 数据 赛事详情 足球数据接口
 */
public class GameDataPoints {

    /**
     * seasons and score are filled separately; score holds the table groups.
     */
    public int type;
    public List<DataSeasonBean> seasons;
    public List<GameDataPointsBean> score;
}
