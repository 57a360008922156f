/*
 * One news item: its text and an int weight; the field note states when the weight applies.
 */
package com.seldanex.kangeqiu.bean;

public class MatchInformationBean {

    public String text;
    public int weight;//权重，2看好一方时生效
}
