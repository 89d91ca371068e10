package com.zhongrun.zalvotia_base.utils

import android.content.Context
import java.io.File

/**
 * The app's storage folders: each name is a folder under the app's external files dir (or its
 * internal files dir when there is no external storage). A name ending in "/" gives a path ending
 * in "/". Call init(context) once at start.
 */
class AppPaths private constructor() {

    private var context: Context? = null

    fun init(context: Context?) {
        this.context = context?.applicationContext ?: context
    }

    private fun rootDir(): String {
        val ctx = context ?: return ""
        val dir = ctx.getExternalFilesDir(null) ?: ctx.filesDir
        return dir.absolutePath
    }

    /** Path of the folder [name], not created. */
    fun getPath(name: String): String = rootDir() + File.separator + name

    /** Path of the folder [name], created when missing. */
    fun getDirPath(name: String): String {
        val path = getPath(name)
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return path
    }

    fun getFilePath(name: String): String = getDirPath(name)

    fun getGiftDir(name: String): String = getDirPath(name)

    fun placeAt(name: String): String = getDirPath(name)

    companion object {
        private val holder = AppPaths()

        @JvmStatic
        fun getInstance(): AppPaths = holder

        @get:JvmName("instance")
        val instance: AppPaths
            get() = holder
    }
}
