package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * @ClassName : MatchInformationTeam
 * @Description : 足球消息
 */
public class MatchInformationTeam {
    public List<MatchInformationBean> good;//看好的消息列表
    public List<MatchInformationBean> bad;//看衰的消息列表
}
