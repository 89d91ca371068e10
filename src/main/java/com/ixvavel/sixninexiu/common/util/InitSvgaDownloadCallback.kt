/*
 * Logs the result of one SVGA download under the manager's tag, with the name and key joined
 * together. On error it first deletes svgaFile when one was given; errorMsg itself is not logged.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback
import java.io.File

class InitSvgaDownloadCallback(private val svgaResourceManager: SvgaResourceManager, private val svgaName:String, private val svgaKey:String, private val svgaFile:File?) :
    GiftDownResultCallback {

    override fun onSuccess() {
        Logger.log(svgaResourceManager.tag,  "download_svga" + " >> " + "Success" + " : " + svgaName + svgaKey)
    }

    override fun onError(errorMsg: String) {
        svgaFile?.delete()
        Logger.log(svgaResourceManager.tag,  "download_svga" + " >> " + "fialed" + " : " + svgaName + svgaKey)
    }

}
