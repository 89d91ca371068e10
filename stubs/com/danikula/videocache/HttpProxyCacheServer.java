// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves here:
// no local proxy runs; a URL whose file is already in the cache directory is answered with that
// file, any other with the original URL, which the player then streams itself.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        return file != null && file.isFile() ? Uri.fromFile(file).toString() : url;
    }

    private File getCacheFile(String url) {
        if (url == null || cacheRoot == null) {
            return null;
        }
        try {
            return new File(cacheRoot, fileNameGenerator.generate(url));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = url -> Integer.toHexString(url.hashCode());

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        /** Nothing is written to the cache here, so there is no count to keep under. */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
