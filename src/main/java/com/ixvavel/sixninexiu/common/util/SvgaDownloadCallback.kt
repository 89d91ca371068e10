/*
 * Logs each SVGA download result under the owner's tag, with key and id joined into one string. On
 * error the target file, when one was given, is deleted.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback
import java.io.File

class SvgaDownloadCallback(private val owner: SvgaResourceManager,
									private val svgaKey: String,
									private val svgaId: String,
									private val targetFile: File?) : GiftDownResultCallback {
	override fun onSuccess() {
		LogUtil2.a(owner.tag, "download_svga >> Success : $svgaKey$svgaId")
	}
	
	override fun onError(errorMsg: String) {
		targetFile?.delete()
		LogUtil2.a(owner.tag, "download_svga >> fialed : $svgaKey$svgaId")
	}
}
