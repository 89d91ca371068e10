/*
 * Holds one letter item's count, gidArr string, image, name and time; count and time are boxed
 * Integers, so they read null when absent rather than 0.
 */
package com.ixvavel.sixninexiu.bean;

public class LoveLetterBean {
    private Integer count;
    private String gidArr;
    private String image;
    private String name;
    private Integer time;

    public Integer getCount() {
        return count;
    }

    public String getGidArr() {
        return gidArr;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Integer getTime() {
        return time;
    }
}
