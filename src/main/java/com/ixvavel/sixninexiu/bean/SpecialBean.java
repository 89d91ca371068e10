/*
 * Read-only record: name, fileName, url, an addtime string and a boxed showtime.
 */
package com.ixvavel.sixninexiu.bean;

public class SpecialBean {
    private String addtime;
    private String fileName;
    private String name;
    /**
     * Boxed, so getShowtime may return null; unboxing null to int throws NullPointerException.
     */
    private Integer showtime;
    private String url;

    public String getAddtime() {
        return addtime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }

    public Integer getShowtime() {
        return showtime;
    }

    public String getUrl() {
        return url;
    }
}
