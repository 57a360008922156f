/*
 * Bundles a token string and its expired value with User, Host, Upgrade, Ad and Notice objects and
 * the int is_frist.
 */
package com.seldanex.kangeqiu.bean;

public class Token {
    public User user;
    public Host domain;
    public Upgrade upgrade;
    public Ad ads;
    public Notice notice;
    public String token;
    public String expired;
    public int is_frist;
}
