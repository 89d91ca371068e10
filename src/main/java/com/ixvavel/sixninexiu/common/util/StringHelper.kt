package com.ixvavel.sixninexiu.common.util

/**
 * Text for gift image urls: the version ("?v=") of a gift's image is the update time of that
 * gift in the gift resource list.
 */
class StringHelper private constructor() {

    /** The image version of the gift, "" when the gift is not in the list. */
    fun convertText(gid: String?): String =
        SvgGiftDownloadHelper.getUpdateTime(gid, SvgGiftDownloadHelper.TYPE_GIFT)

    /** The gift's image url with its version. */
    fun getDefaultIcon(gid: String?): String =
        DomainConfigManager.getInstance().toResourceUrl("https://img.img.live.example/resource/mobile/image/gift/mgift") + gid + ".png?v=" + convertText(gid)

    companion object {
        private val instance = StringHelper()

        @JvmStatic
        fun getInstance(): StringHelper = instance
    }
}
