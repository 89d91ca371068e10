/*
 * Plain holder pairing a file name with a download URL.
 */
package com.ixvavel.sixninexiu.common.util.svg.down;

public class DownloadRecord {
    public String fileName;
    public String url;

    public DownloadRecord() {
    }

    public DownloadRecord(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }
}
