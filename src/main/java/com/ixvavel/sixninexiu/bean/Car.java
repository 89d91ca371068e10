/*
 * Describes one car entry with an id, imgurl, name and int type, plus price and year_price as
 * longs; the getters only read, and nothing here sets the fields.
 */
package com.ixvavel.sixninexiu.bean;

public class Car {
    private String id;
    private String imgurl;
    private String name;
    private long price;
    private int type;
    private long year_price;

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public long getYear_price() {
        return year_price;
    }
}
