/*
 * Holds one page of official notices together with a total count and the current page number.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class OfficialNewsData {

    public int total;
    public int curPage;
    public  List<OfficialNewsBean> list;
}
