/*
 * A sort option made of an int id and a name string.
 */
package com.seldanex.kangeqiu.bean;

public class DataSortBean {

    public int id;
    public String name;
}
