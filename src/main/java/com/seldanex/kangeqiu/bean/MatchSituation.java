package com.seldanex.kangeqiu.bean;

/**
 * @ClassName : MatchSituation
 * @Description : 赛事情况数据
 */
public class MatchSituation {
    /**
     * team starts at -1, outside the 0..2 range below. This tells an event whose team was never
     * set apart from a neutral one (0).
     */
    public int type;//赛事事件类型

    /**
     * 黄牌、红、牌，乌龙，点球，进球时有值
     * 0为中立,1为主队,2为客队
     */
    public int team = -1;

    public String time;

    /**
     * 比分，可能是进球和点球
     */
    public String score;

    /**
     * 如果这个不为0的话，表示进球或者点球的有效性：
     * 对于进球：0-未确认进球，1-有效进球, 2-进球无效(乌龙球)
     */
    public int position;

    /**
     * 描述
     * 赛事描述，事件描述
     */
    public String text;
    public boolean isTitle = false;

    //节详情时使用的属性
    public String quarter;
    /**
     * quarter, key and section are set only for the quarter detail view. Other events leave them
     * null or 0.
     */
    public int key;
    public String section;
}
