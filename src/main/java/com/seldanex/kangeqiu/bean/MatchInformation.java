/*
 * Groups football news items into a home set and a visiting set, each split into good and bad
 * lists, plus a neutral list.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * @ClassName : MatchInformation
 * @Description : 足球消息
 */
public class MatchInformation {

    public MatchInformationTeam home;
    public MatchInformationTeam visit;
    public List<MatchInformationBean> neutral;
}
