/*
 * Mutable record of an update offer: size, app version text, description, download URL, a version
 * string and a force-update flag. Each field has a plain getter and setter with no validation or
 * conversion. Size and both versions stay strings, so comparing versions is left to the caller.
 */
package com.ixvavel.sixninexiu.bean;

public class UpdateInfo {
    private String app_size;
    private String app_version;
    private String content;
    private String downloadUrl;
    private String version;
    /**
     * Defaults to false until a setter or deserializer stores true.
     */
    private boolean forceUpdate;

    public String getApp_size() {
        return app_size;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
