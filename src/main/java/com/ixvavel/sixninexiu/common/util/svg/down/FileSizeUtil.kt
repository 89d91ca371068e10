/*
 * Measures cached gift files so callers can treat missing or empty files as not yet downloaded.
 */
package com.ixvavel.sixninexiu.common.util.svg.down

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object FileSizeUtil {

    fun getAvailableBytes(file: File): Long {
        var fis: FileInputStream? = null
        var len: Long = 0
        try {
            if (!file.exists()) {
                // A missing file is created empty and reported as 0 bytes.
                file.createNewFile()
            } else {
                fis = FileInputStream(file)
                // For a newly opened stream on a regular file, available() gives the bytes that
                // remain, which is the whole file size.
                len = fis.available().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
            }
        }
        // Any exception leaves len at 0, so a file that cannot be read counts as empty.
        return len
    }

}
