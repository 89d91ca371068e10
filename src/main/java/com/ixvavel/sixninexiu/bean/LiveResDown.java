/*
 * Describes one downloadable resource: its download URL, resource id and version string, all
 * read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class LiveResDown {
    private String download_url;
    private String resource_id;
    private String version;

    public String getDownload_url() {
        return download_url;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getVersion() {
        return version;
    }
}
