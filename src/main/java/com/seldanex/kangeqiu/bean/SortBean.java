/*
 * Implemented by items that expose a String index through getIndex.
 */
package com.seldanex.kangeqiu.bean;

public interface SortBean {
    String getIndex();
}
