/*
 * Plays a frame-by-frame animation by setting each image file in turn as the view's background.
 * Frame names come from a local folder (loadFramesFromDir), an assets folder
 * (loadFramesFromAssets), or a zip archive that loadFrameArchive downloads through DownloadManager
 * when its unpacked folder is missing or empty, and they fill the shared frames array and path.
 * startPlayback posts playbackFrame, which decodes the next file and reposts itself every
 * frameDuration milliseconds while playing and loaded stay true. hide ends the loop at its next
 * tick, and reset, also run on detach, clears all state so the view can be reused.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.ixvavel.sixninexiu.common.download.DownloadManager
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.zhongrun.zalvotia_base.utils.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref

class FrameImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {


    /**
     * Set by startPlayback and cleared by hide; playbackFrame checks it on every tick.
     */
    private var playing = false
    private var path: String? = null
    /**
     * True while a playback loop is scheduled; startPlayback returns early when it is set, so
     * repeated calls never start a second loop.
     */
    private var loaded = false
    /**
     * bitmap and decodeOptions are used only on API 21 and below, where the last decoded bitmap is
     * offered back to BitmapFactory for reuse.
     */
    private var bitmap: Bitmap? = null
    private var decodeOptions: BitmapFactory.Options? = null
    val TAG = "FrameImageView"
    /***
     * 帧动画持续时间
     */
    private var frameDuration = 35
    /**
     * Starts at -1 so that the first getNext call pre-increments it to 0.
     */
    private var frameIndex = -1
    /**
     * File names ordered by their leading number; null until one of the loaders fills it.
     */
    private var frames: Array<String?>? = null//帧集合

    private var archiveName: String? = null

    init {
        init()
    }

    fun init() {

    }

    /**
     * 取下一帧的文件名，到末尾后从头开始
     */
    private fun getNext(): String? {
        if (frames == null) return null
        // Example: with 3 frames and frameIndex 2, the increment gives 3, which wraps to 0, so the
        // animation restarts at the first name.
        if (++frameIndex >= frames!!.size) {
            frameIndex = 0
        }
        return frames!![frameIndex]
    }

    /***
     * 隐藏view，停用帧动画
     */
    fun hide() {
        // Only clears the flag; the already posted playbackFrame sees it on its next run, sets
        // loaded to false and posts nothing more.
        playing = false
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing frames on detach means a reattached view must be loaded again before it can
        // play.
        reset()
    }

    /***
     * 修改帧动画持续时间
     */
    fun setFrameDuration(frameDuration: Int) {
        this.frameDuration = frameDuration
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    /***
     * 加载并播放 live_down 帧动画
     */
    fun startDownload() {
        // Frames that are already known are not fetched again; playback just resumes.
        if (frames != null && frames!!.size > 0) {
            startPlayback()
            return
        }
        // This relative name becomes srcPath, the subfolder of the unpacked archive;
        // loadFramesFromDir later replaces it with the full folder path.
        path = "live_down"
        // The URL goes through DomainConfigManager.toOcxUrl, while startUpload passes the same URL
        // unchanged.
        val archiveUrl = DomainConfigManager.getInstance().toOcxUrl("https://img.example/live_carnival.zip")
        loadFrameArchive(archiveUrl, ".live_carnival", path)
    }

    /***
     * 开始帧动画
     */
    fun startUpload() {
        if (frames != null && frames!!.size > 0) {
            startPlayback()
            return
        }
        path = "live_up"
        val archiveUrl = "https://img.example/live_carnival.zip"
        loadFrameArchive(archiveUrl, ".live_carnival", path)
    }

    /***
     * 清空一些数据，为下次重用
     */
    fun reset() {
        hide()
        frames = null
        frameIndex = -1
        playing = false
        loaded = false
        path = null
        bitmap = null
        decodeOptions = null
    }

    /**
     * 启动播放
     */
    fun startPlayback() {
        if (frames != null && frames!!.size != 0) {
            // playing is set before the loaded check, so calling this after hide but before the
            // pending tick runs keeps the existing loop going instead of posting a new one.
            visibility = VISIBLE
            playing = true
            if (loaded) return
            loaded = true
            // The first frame is posted rather than drawn at once, so it runs on the UI thread
            // after the current work.
            post { playbackFrame() }
        }
    }


    /***
     *帧动画
     */
    private fun playbackFrame() {
        if (!playing) {
            // Clearing loaded lets the next startPlayback post a fresh loop.
            loaded = false
            return
        }
        // Frames are looked up under path joined with the frame name, such as ".../live_up/3.png".
        val file = File(path + File.separator + getNext()!!)
        if (file.exists()) {
            // Above API 21 every frame is decoded into a new Drawable; at 21 and below
            // BitmapFactory is used with bitmap reuse.
            if (Build.VERSION.SDK_INT > 21) {
                val drawable = decodeDrawableFile(file)
                background = drawable
            } else {
                if (decodeOptions == null) {
                    decodeOptions = BitmapFactory.Options()
                    // On the first frame, a bounds-only pass reads the image size into the new
                    // options; the flag is then turned off so that the real decode below uses the
                    // same options.
                    decodeOptions!!.inJustDecodeBounds = true
                    this.bitmap = decodeBitmapFile(file, decodeOptions)
                    if (bitmap != null) {
                        bitmap!!.recycle()
                        bitmap = null
                    }
                    decodeOptions!!.inJustDecodeBounds = false
                } else {
                    // A recycled bitmap must not be handed back as inBitmap, so both references
                    // are dropped and the next decode allocates a new bitmap.
                    if (bitmap != null && bitmap!!.isRecycled) {
                        decodeOptions!!.inBitmap = null
                        bitmap = null
                    }
                }
                bitmap = decodeBitmapFile(file, decodeOptions)
                // The just-decoded bitmap becomes inBitmap, so the next frame can decode into the
                // same memory.
                decodeOptions!!.inBitmap = bitmap
                background = BitmapDrawable(resources, this.bitmap)
            }


            if (loaded) {
                // A missing frame file only logs, and no next tick is posted, so the loop stops at
                // that frame.
                postDelayed({ playbackFrame() }, frameDuration.toLong())
            }
        } else {
            Log.d(TAG, "file is not exist ")
        }
    }

    /**
     * Opens the file, builds a Drawable from the stream and closes it in finally; any failure is
     * printed and null is returned.
     */
    private fun decodeDrawableFile(file: File): Drawable? {
        var stream: FileInputStream? = null
        var drawable: Drawable? = null
        try {
            stream = FileInputStream(file)
            drawable = Drawable.createFromStream(stream, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return drawable
    }

    /**
     * Same pattern as decodeDrawableFile, but decodes through BitmapFactory with the given
     * options, which may carry inBitmap or inJustDecodeBounds.
     */
    private fun decodeBitmapFile(file: File, options: BitmapFactory.Options?): Bitmap? {
        var stream: FileInputStream? = null
        var bitmap: Bitmap? = null
        try {
            stream = FileInputStream(file)
            bitmap = BitmapFactory.decodeStream(stream, null, options)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    internal fun loadFramesFromDir(dirPath: String) {
        // Scans the folder only when no frames are known; frames are ordered by the number before
        // the first dot in each file name.
        if (frames != null && frames!!.size > 0) {
            startPlayback()
            return
        }
        val file = File(dirPath)
        if (file.exists() && file.isDirectory) {
            path = dirPath
            val files = file.listFiles()
            if (files.size > 0) {
                frames = arrayOfNulls(files.size)
                for (file1 in files) {
                    if (file1 == null) {
                        continue
                    }
                    val name = file1.name
                    val arr = name?.split(".")
                    if (arr != null && arr.size > 0) {
                        val index = arr[0].toIntOrNull()
                        // File names are 1-based: "3.png" lands in slot 2. Names whose part before
                        // the first dot is not an integer are skipped, and unfilled slots are
                        // dropped afterwards.
                        if (index != null && index - 1 < frames!!.size) {
                            frames!![index - 1] = file1.name
                        }
                    }
                }
                // Example: files 1.png, 3.png and x.png give slots [1.png, null, 3.png], and
                // filtering leaves [1.png, 3.png].
                frames = frames!!.filterNotNull().toTypedArray<String?>()
            }
        }
        // Also reached when the folder is missing; startPlayback does nothing while frames is null
        // or empty.
        startPlayback()
    }

    /**
     * 按图片宽高比调整view的尺寸，不超过父布局
     */
    private fun adjustSize(imageHeight: Int, imageWidth: Int) {
        // Fits the view to the image's aspect ratio, capped by the parent's size. Example: a
        // MATCH_PARENT width in a 1080x600 parent with imageHeight 100 and imageWidth 200 gives
        // height min(1080*100/200, 600) = 540.
        if (imageHeight > 0 && imageWidth > 0) {
            // Only the dimension set to WRAP_CONTENT is computed; when both dimensions are fixed,
            // nothing changes.
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                val parent = parent as ViewGroup
                var parentWidth = layoutParams.width
                if (parentWidth == ViewGroup.LayoutParams.MATCH_PARENT) parentWidth = parent.width
                layoutParams.height = Math.min(parentWidth * imageHeight / imageWidth, parent.height)
                setLayoutParams(layoutParams)
            } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                val parent = parent as ViewGroup
                var parentHeight = layoutParams.height
                if (parentHeight == ViewGroup.LayoutParams.MATCH_PARENT) parentHeight = parent.height
                layoutParams.width = Math.min(parentHeight * imageWidth / imageHeight, parent.width)
                setLayoutParams(layoutParams)
            } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // When both are WRAP_CONTENT, the image's own size is used, clamped to the
                // parent's.
                val parent = parent as ViewGroup
                layoutParams.width = Math.min(imageWidth, parent.width)
                layoutParams.height = Math.min(imageHeight, parent.height)
                setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * @param zipUrl  压缩包在服务器上的位置
     * @param zipName 压缩包的放在本地的名称
     * @param srcPath 解压后文件的路径 位于本地压缩包的目录下
     */
    fun loadFrameArchive(zipUrl: String?, zipName: String?, srcPath: String?) {
        // Any empty argument returns without loading or playing.
        if (TextUtils.isEmpty(zipUrl) || TextUtils.isEmpty(zipName) || TextUtils.isEmpty(srcPath)) {
            return
        }
        // The unpacked frames are expected in the srcPath subfolder of the directory that AppPaths
        // gives for zipName.
        val rootPath = AppPaths.getInstance().getDirPath(zipName!!)
        // The folder is kept in a Ref.ObjectRef holder, which is passed to ZipDownloadListener.
        val imgDir = Ref.ObjectRef<File>()
        imgDir.element = File(rootPath + File.separator + srcPath)
        // A non-empty unpacked folder is used directly, and the download is skipped.
        if (imgDir.element!!.exists() && imgDir.element!!.isDirectory && imgDir.element!!.listFiles().size > 0) {//如果已经存在解压文件
            loadFramesFromDir(rootPath + File.separator + srcPath)
        } else {
            val zipIndex = zipUrl!!.lastIndexOf("/")
            if (zipIndex != -1) {
                val zipLocalName = zipUrl.substring(zipIndex)
                // The archive is saved in rootPath under zipLocalName, and the listener receives
                // this view, the folder holder, rootPath, that name and srcPath.
                DownloadManager.getInstance().enqueueDownload(zipUrl, rootPath, zipLocalName, ZipDownloadListener(this, imgDir, rootPath, zipLocalName, srcPath!!))
            }
        }
    }

    private fun decodeDrawableAsset(context: Context, assetPath: String): Drawable? {
        var stream: InputStream? = null
        var drawable: Drawable? = null
        try {
            stream = context.resources.assets.open(assetPath)
            drawable = Drawable.createFromStream(stream, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return drawable
    }

    private fun decodeBitmapAsset(context: Context, assetPath: String, options: BitmapFactory.Options?): Bitmap? {
        var bitmap: Bitmap? = null
        var stream: InputStream? = null
        try {
            stream = context.resources.assets.open(assetPath)
            bitmap = BitmapFactory.decodeStream(stream, null, options)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * 从assets目录读取帧文件名，按文件名序号排列
     */
    @Throws(IOException::class)
    fun loadFramesFromAssets(assetDir: String) {
        if (frames != null && frames!!.size > 0) {
            startPlayback()
            return
        }
        val assetManager = context.resources.assets
        // AssetManager.list may throw IOException, which propagates as declared; unlike
        // loadFramesFromDir, this path neither drops empty slots nor starts playback.
        val files = assetManager.list(assetDir)
        if (files != null && files.size > 0) {
            frames = arrayOfNulls(files.size)
            for (i in files.indices) {
                if (files[i] != null) {
                    val arr = files[i]?.split(".")
                    if (arr != null && arr.isNotEmpty()) {
                        val index = arr[0].toIntOrNull()
                        // Example: with 4 assets, 4.png lands in slot 3, while 5.png fails the
                        // bound check and is skipped.
                        if (null != index && index - 1 < frames!!.size) {
                            frames!![index - 1] = files[i]
                        }
                    }
                }
            }
        }
    }


    // Accessors for FrameImageUpdater.
    internal fun getPlaying() = playing
    /**
     * Setting false stops the loop, because playbackFrame reposts only while loaded is true.
     */
    internal fun setLoaded(loaded: Boolean) { this.loaded = loaded }
    internal fun getFrameDuration() = frameDuration
    /**
     * Advances frameIndex just like getNext, so each call consumes one frame.
     */
    internal fun nextFrame() = getNext()
    internal fun getPath() = path
    internal fun getDecodeOptions() = decodeOptions
    internal fun setDecodeOptionsOf(options: BitmapFactory.Options?) { decodeOptions = options }
    internal fun getBitmap() = bitmap
    internal fun setBitmapOf(bitmap: Bitmap?) { this.bitmap = bitmap }
    internal fun decodeBitmapOf(file: File, options: BitmapFactory.Options?) = decodeBitmapFile(file, options)
    internal fun loadDrawableOf(file: File) = decodeDrawableFile(file)
    internal fun adjustSizeOf(imageHeight: Int, imageWidth: Int) = adjustSize(imageHeight, imageWidth)
}
