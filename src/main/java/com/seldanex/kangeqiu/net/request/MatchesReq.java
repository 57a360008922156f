/*
 * Request body for a date and a page number, with an optional type.
 */
package com.seldanex.kangeqiu.net.request;

public class MatchesReq {
    public String date;
    public int page;
    public int type;

    /**
     * Here type keeps its default of 0.
     */
    public MatchesReq(String date, int page) {
        this.date = date;
        this.page = page;
    }

    /**
     * The arguments come in the order date, type, page, unlike the field order, so callers must
     * not swap type and page.
     */
    public MatchesReq(String date, int type, int page) {
        this.date = date;
        this.type = type;
        this.page = page;
    }
}
