package com.seldanex.kangeqiu.bean;

import java.util.List;
import java.util.Map;

/**
 * 功能描述: 该类中含有比赛的具体信息和当前页的页码信息、总的页码信息
 */
public class Matchs {
    /**
     * 记录当前的页码
     */
    public int current_page;           //记录当前的页码
    /**
     * total counts all matches, while list holds only the current page.
     */
    public int total;                    //赛事总数量
    public int page_count;                 //总的页码
    public Map<String, Integer> date;       //时间
    public List<Match> list;               //List<Match>赛事列表
}
