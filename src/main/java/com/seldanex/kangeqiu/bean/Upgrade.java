/*
 * Upgrade details as strings, including force and optional, which are also strings.
 */
package com.seldanex.kangeqiu.bean;

public class Upgrade {
    public String url;
    public String version;
    public String description;
    public String force;
    public String optional;
    public String code;
    public String title;
}
