/*
 * A formation string with the FootballBattleArrayBean list held under position.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class TeamFormation {
    public String formation;
    public List<FootballBattleArrayBean> position;
}
