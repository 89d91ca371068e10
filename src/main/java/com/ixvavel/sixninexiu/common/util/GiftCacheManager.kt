package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.SvgGiftDownBean

class GiftCacheManager {



    /**
     * The map is handed out and replaced by reference, so callers that edit the map from
     * getGiftMap change this cache directly.
     */
    private var giftMap: HashMap<String,SvgGiftDownBean.DataBean.GiftListBean> = HashMap()

    fun getGiftMap(): HashMap<String, SvgGiftDownBean.DataBean.GiftListBean> {
        return giftMap
    }

    fun setGiftMap(giftMap: HashMap<String, SvgGiftDownBean.DataBean.GiftListBean>) {
        this.giftMap = giftMap
    }

    fun getGiftPath(gid:String):String = SvgGiftDownloadHelper.ResourcePathUtils.getGiftPath(gid, SvgGiftDownloadHelper.TYPE_GIFT)

    /** The cached update time of the gift, used as its resource version; "" when unknown. */
    fun getGiftVersion(gid: String): String = giftMap[gid]?.updatetime ?: ""

    companion object {

        private var instance: GiftCacheManager? = null

        /** The companion under the lower-case name some Java callers use. */
        @JvmField
        val companion = this


        /**
         * 功    能：  单例模式
         */
        private fun ensureInstance(): GiftCacheManager {
            if (instance == null) {
                instance = GiftCacheManager()
            }
            
            return instance!!
        }

        
        fun getInstance(): GiftCacheManager = ensureInstance()

        // The instance is created on the first read and reused on every later read.
        val manager: com.ixvavel.sixninexiu.common.util.GiftCacheManager
            get() {
                return ensureInstance()
            }
    }
}
