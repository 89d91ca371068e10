/*
 * Describes one step with a title, content and int start and end values, all read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class LogoutProcessBean {
    private String content;
    private int end;
    private int start;
    private String title;

    public String getContent() {
        return content;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }
}
