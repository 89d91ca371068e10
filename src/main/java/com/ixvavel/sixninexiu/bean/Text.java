package com.ixvavel.sixninexiu.bean;

/**
 * One colored piece of a headline message (NewHeadLineBean.textList).
 */
public class Text {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
