/*
 * Wraps one list of api strings, null until set.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class Domain {

    public List<String> api;
}
