/*
 * Carries basketball standings data: a type code, the seasons that can be chosen, and ranking
 * groups that each hold their own rows.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * @Description ：赛事详情 数据-篮球赛
 */
public class GameBasketballDataPoints {

    public int type;
    public List<DataSeasonBean> seasons;
    public List<GameBasketballDataPointsBean> rank;

}
