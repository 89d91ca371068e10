/*
 * Describes one activity by name, link and integer state, all read-only through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class ActivityInfo {
    private String act_name;
    private String link;
    private int state;

    public String getAct_name() {
        return act_name;
    }

    public String getLink() {
        return link;
    }

    public int getState() {
        return state;
    }
}
