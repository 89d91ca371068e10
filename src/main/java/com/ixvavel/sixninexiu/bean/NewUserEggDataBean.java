/*
 * Holds content and message text, an istwist flag, an int isGame and a list of
 * NewuserEggListDataBean entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class NewUserEggDataBean {
    private String content;
    private boolean istwist;
    private List<NewuserEggListDataBean> list;
    private String message;
    private int isGame;

    public String getContent() {
        return content;
    }

    public boolean getIstwist() {
        return istwist;
    }

    public List<NewuserEggListDataBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns an int despite the is-prefix, so callers compare it to a number rather than treating
     * it as a boolean.
     */
    public int isGame() {
        return isGame;
    }
}
