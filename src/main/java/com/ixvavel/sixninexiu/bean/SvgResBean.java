/*
 * Pairs a lookup key with a resource address as two plain strings, each null until its setter
 * runs.
 */
package com.ixvavel.sixninexiu.bean;

public class SvgResBean {

    /**
     * 资源对应的key
     */
    private String key;

    /**
     * 资源的地址
     */
    private String resUrl;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }
}
