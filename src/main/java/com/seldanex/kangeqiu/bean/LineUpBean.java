/*
 * Holds an int confirmed flag together with the home and away team formations of a lineup.
 */
package com.seldanex.kangeqiu.bean;

public class LineUpBean {

    public int confirmed;
    public TeamFormation home;
    public TeamFormation away;



}
