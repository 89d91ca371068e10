package com.ixvavel.sixninexiu.lib.imageloaded.core.download;

/**
 * Image sources by URI scheme.
 */
public interface ImageDownloader {

    enum Scheme {
        FILE("file");

        private final String uriPrefix;

        Scheme(String scheme) {
            uriPrefix = scheme + "://";
        }

        /** The path as a URI of this scheme, e.g. file:///sdcard/a.jpg. */
        public String wrap(String path) {
            return uriPrefix + path;
        }
    }
}
