package com.ixvavel.sixninexiu.bean;

public class LoveLetterBean {
    private String count;
    private String gidArr;
    private String image;
    private String name;
    private String time;

    public String getCount() {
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

    public String getTime() {
        return time;
    }
}
