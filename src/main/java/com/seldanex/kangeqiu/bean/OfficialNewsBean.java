/*
 * Holds one official notice with its target, type, content, image, link and arrival fields, and
 * sorts notices by position.
 */
package com.seldanex.kangeqiu.bean;

public class OfficialNewsBean implements Comparable<OfficialNewsBean>{

    public int id;
    public int target;
    public int position;
    public int type;
    public String title;
    public String time;
    public String name;
    public String content;
    public String img;
    public int mid;
    public String url;
    public int arrival_type;
    public String arrival_value;

    @Override
    public int compareTo(OfficialNewsBean o) {

        // Subtracts this position from the other's, which gives descending order: with positions 5
        // and 2, this returns 2 - 5 = -3, so 5 sorts first.
        return o.position - position;
    }
}
