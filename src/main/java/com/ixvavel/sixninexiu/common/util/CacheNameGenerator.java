package com.ixvavel.sixninexiu.common.util;

import com.danikula.videocache.file.FileNameGenerator;

public class CacheNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        LogUtil2.log("---------");
        // The name is the text between the last '/' and the last '.', so ".../a/clip.mp4" gives
        // "clip". When no '.' follows the last '/', the whole last segment is used.
        int start = url.lastIndexOf("/") + 1;
        int end = url.lastIndexOf(".");
        return url.substring(start, end < start ? url.length() : end);
    }
}
