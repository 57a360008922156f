/*
 * A nickname paired with an int favor, both in public fields.
 */
package com.seldanex.kangeqiu.bean;

public class User {
    public String nickname;
    public int favor;
}
