package com.ixvavel.sixninexiu.common.util;

import com.danikula.videocache.file.FileNameGenerator;

public class CacheNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        LogUtil2.log("---------");
        // The name is the text between the last '/' and the last '.', so ".../a/clip.mp4" gives
        // "clip". substring throws unless a '.' follows the last '/'.
        return url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
    }
}
