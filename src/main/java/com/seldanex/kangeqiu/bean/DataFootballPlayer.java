/*
 * Groups player rows with their sort and season options. Each list is null until set.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class DataFootballPlayer {

    public List<DataFootballPlayerContentBean> list;
    public List<DataSortBean> sort_field;//排序字段
    public List<DataSeasonBean> seasons;
}
