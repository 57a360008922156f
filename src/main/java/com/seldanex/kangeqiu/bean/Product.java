/*
 * Holds a product id and title, with the price kept as an int.
 */
package com.seldanex.kangeqiu.bean;

public class Product {
    public int id;
    public String title;
    public int price;           //价格
}
