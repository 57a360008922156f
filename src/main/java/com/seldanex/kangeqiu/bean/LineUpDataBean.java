/*
 * Groups the match lineup with the substitute and injury data, both of which use the
 * SubstituteInjuryBean type.
 */
package com.seldanex.kangeqiu.bean;

/**
 * @Description ：赛事详情 阵容
 */
public class LineUpDataBean {

    public LineUpBean lineup;
    public SubstituteInjuryBean substitute;
    public SubstituteInjuryBean injury;

}
