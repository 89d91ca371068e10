/*
 * A system message about dynamics: text content, a level string and an int type, exposed
 * read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class DynamicSystemMsg {
    private String content;
    private String level;
    private int type;

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }
}
