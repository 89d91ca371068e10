/*
 * A Serializable holder of three strings, name, season and url. All three are read-only here and
 * null unless filled from outside.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class SeeDanBean implements Serializable {
    private String name;
    private String season;
    private String url;

    public String getName() {
        return name;
    }

    public String getSeason() {
        return season;
    }

    public String getUrl() {
        return url;
    }
}
