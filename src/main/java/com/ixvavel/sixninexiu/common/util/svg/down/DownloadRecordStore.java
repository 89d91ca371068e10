/*
 * Persists a list of download records as one string in AppConfig's SVG download status setting.
 * Each call reads and rewrites that whole string. getRecords parses it into DownloadRecord
 * objects, addRecord appends an entry unless it is already present, and removeRecord rebuilds the
 * string without one.
 */
package com.ixvavel.sixninexiu.common.util.svg.down;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

// Failed downloads are stored as "fileName#url" entries joined by "&".
public class DownloadRecordStore {
    /**
     * Returns null rather than an empty list when nothing is stored. Entries with no '#', or with
     * nothing after it, are skipped; this includes the empty entry in front of a leading '&'.
     */
    public static List<DownloadRecord> getRecords(Context context) {
        String svgDownloadStatus = AppConfig.getInstance().getSvgDownloadStatus();
        if (TextUtils.isEmpty(svgDownloadStatus)) {
            return null;
        }
        String[] split = svgDownloadStatus.split("&");
        List<DownloadRecord> arrayList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            String[] split2 = split[i].split("#");
            if (split2 != null && split2.length > 1) {
                arrayList.add(new DownloadRecord(split2[0], split2[1]));
            }
        }
        return arrayList;
    }

    /**
     * The arguments come as url then fileName, but the entry is stored as fileName#url. Starting
     * from an empty store, adding (u, f) stores "&f#u". The presence check is a substring match
     * over the whole stored string.
     */
    public static void addRecord(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(fileName);
        stringBuilder.append("#");
        stringBuilder.append(url);
        String record = stringBuilder.toString();
        String svgDownloadStatus = AppConfig.getInstance().getSvgDownloadStatus();
        if (svgDownloadStatus.contains(record)) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer(svgDownloadStatus);
        stringBuffer.append("&");
        stringBuffer.append(record);
        AppConfig.getInstance().setSvgDownloadStatus(stringBuffer.toString());
    }

    public static void removeRecord(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(fileName);
        stringBuilder.append("#");
        stringBuilder.append(url);
        String record = stringBuilder.toString();
        String svgDownloadStatus = AppConfig.getInstance().getSvgDownloadStatus();
        if (!svgDownloadStatus.contains(record)) {
            return;
        }
        // Each entry that is kept gets a '&' prefix, matching addRecord's format, and empty
        // entries are dropped. Removing (u1, a) from "&a#u1&b#u2" leaves "&b#u2". Every exact copy
        // of the entry is removed.
        String[] split = svgDownloadStatus.split("&");
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < split.length; i++) {
            if (!split[i].isEmpty() && !split[i].equals(record)) {
                stringBuffer.append("&").append(split[i]);
            }
        }
        AppConfig.getInstance().setSvgDownloadStatus(stringBuffer.toString());
    }
}
