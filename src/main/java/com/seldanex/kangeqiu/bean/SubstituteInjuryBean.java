/*
 * Two FootballBattleArrayBean lists, one for home and one for away.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class SubstituteInjuryBean {
    public List<FootballBattleArrayBean> home;

    public List<FootballBattleArrayBean> away;
}
