/*
 * One basketball ranking group: an int mode code, a display name and the rows listed under it.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class GameBasketballDataPointsBean {

    public int mode;
    public String name;
    public List<GameBasketballStageDataPointsBean> list;
}
