/*
 * A read-only pair of name and url strings; both are null until filled.
 */
package com.ixvavel.sixninexiu.bean;

public class NewUserEggSignListDataBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
