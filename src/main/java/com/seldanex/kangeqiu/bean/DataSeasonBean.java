/*
 * A season option. Gson fills selected from the annotation's key exactly as spelled there.
 */
package com.seldanex.kangeqiu.bean;

import com.google.gson.annotations.SerializedName;

public class DataSeasonBean {

    public int id;
    public String year;
    @SerializedName("seletced")
    public int selected;
}
