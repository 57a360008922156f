/*
 * Describes one tag by its id, name, several int type fields and the isAll and isHot flags. It is
 * Serializable, and toString prints all nine fields.
 */
package com.seldanex.kangeqiu.bean;

import java.io.Serializable;

public class TagBean implements Serializable {

    public int id;
    public String name;
    public int all;
    public int ball_type;
    public int bar_type;
    public int channel;
    public int cup_type;
    public boolean isAll;
    public boolean isHot;

    @Override
    public String toString() {
        // Builds one line such as TagBean{id=3, name='Cup', all=0, ...}; a null name prints as
        // 'null' inside the quotes.
        return "TagBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", all=" + all +
                ", ball_type=" + ball_type +
                ", bar_type=" + bar_type +
                ", channel=" + channel +
                ", cup_type=" + cup_type +
                ", isAll=" + isAll +
                ", isHot=" + isHot +
                '}';
    }
}
