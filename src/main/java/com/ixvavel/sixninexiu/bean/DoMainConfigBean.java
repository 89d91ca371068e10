/*
 * Holds ten address strings, each with a plain getter and setter and no default value.
 */
package com.ixvavel.sixninexiu.bean;

public class DoMainConfigBean {
    /**
     * Every field starts null, so each getter returns null until its field is assigned.
     */
    private String byGameUrl;
    private String h5Url;
    private String mainUrl;
    private String ocxUrl;
    private String payUrl;
    private String resourceUrl;
    private String sinaUrl;
    /**
     * The only field with URL in capitals, so its accessors are getStatURL and setStatURL rather
     * than getStatUrl.
     */
    private String statURL;
    private String uploadUrl;
    private String webUrl;

    public String getByGameUrl() {
        return byGameUrl;
    }

    /**
     * Each setter stores the string as given, with no trimming or validation, so callers that join
     * paths onto it handle separators themselves.
     */
    public void setByGameUrl(String byGameUrl) {
        this.byGameUrl = byGameUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getOcxUrl() {
        return ocxUrl;
    }

    public void setOcxUrl(String ocxUrl) {
        this.ocxUrl = ocxUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getSinaUrl() {
        return sinaUrl;
    }

    public void setSinaUrl(String sinaUrl) {
        this.sinaUrl = sinaUrl;
    }

    public String getStatURL() {
        return statURL;
    }

    public void setStatURL(String statURL) {
        this.statURL = statURL;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    /**
     * webUrl is separate from h5Url and mainUrl; changing one does not change the others.
     */
    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
