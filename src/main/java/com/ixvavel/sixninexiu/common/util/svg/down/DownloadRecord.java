package com.ixvavel.sixninexiu.common.util.svg.down;

/**
 * One failed download, parsed from a "fileName#url" entry.
 */
public class DownloadRecord {
    public String fileName;
    public String url;

    public DownloadRecord() {
    }

    public DownloadRecord(String str, String str2) {
        this.fileName = str;
        this.url = str2;
    }
}
