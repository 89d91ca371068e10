/*
 * Converts between files and Base64 text: readFileAsBase64 reads a whole file into memory and
 * encodes it, and saveBase64File decodes text and writes the bytes to a path, creating any missing
 * parent directories first. Both directions use Android's Base64 with flag 2 (NO_WRAP), so encoded
 * text is one line with no line breaks, and text made here decodes back here unchanged.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Base64FileUtils {
    private static final int bufferSize = 1024;

    /**
     * Uses the same flag as encodeBase64, so output of readFileAsBase64 decodes correctly;
     * malformed input makes Base64.decode throw IllegalArgumentException.
     */
    public static byte[] decodeBase64(String str) throws Exception {
        return Base64.decode(str, 2);
    }

    public static String readFileAsBase64(String path) throws Exception {
        return encodeBase64(readFileBytes(path));
    }

    /**
     * A path that does not exist returns an empty array rather than throwing, so callers cannot
     * tell a missing file from an empty one.
     */
    public static byte[] readFileBytes(String path) throws Exception {
        byte[] empty = new byte[0];
        File file = new File(path);
        if (file.exists()) {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[1024];
            // Copies 1024 bytes at a time until read returns -1 at end of file, then returns
            // everything collected.
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                    byteArrayOutputStream.flush();
                } else {
                    byteArrayOutputStream.close();
                    fileInputStream.close();
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } else {
            return empty;
        }
    }

    public static void saveBase64File(String path, String base64) throws Exception {
        writeBytesToFile(decodeBase64(base64), path);
    }

    public static String encodeBase64(byte[] bytes) throws Exception {
        // Base64 output is plain ASCII, so building the String with the default charset gives the
        // same text on any device.
        return new String(Base64.encode(bytes, 2));
    }

    /**
     * Replaces any existing file at path: createNewFile leaves an existing file alone, and
     * FileOutputStream then truncates it before writing.
     */
    public static void writeBytesToFile(byte[] bytes, String path) throws Exception {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        File file = new File(path);
        // Creating the parent directories first lets a save into a new folder succeed.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = byteArrayInputStream.read(buffer);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                    fileOutputStream.flush();
                } else {
                    fileOutputStream.close();
                    byteArrayInputStream.close();
                    return;
                }
            }
        } finally {
            fileOutputStream.close();
        }
    }
}
