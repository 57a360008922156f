package com.seldanex.kangeqiu.bean;

public class FootballBattleArrayBean {
    /**
     * Both number and shirt_number exist, one as text and one as int; nothing keeps them in step.
     */
    public String number;//号码
    public int x;//水平
    public int y;//垂直
    public int first;//首发
    public int shirt_number;//球衣号码
    public String name;
    public int type;
    public int id;//球员ID
    public float rating;//评分
    public String logo;//头像Url
    public String position;//球员位置
    public String reason;//上场原因
    public boolean isHome;//主队
}
