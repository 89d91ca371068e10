/*
 * Holds one lazily built SingletonHttpHelper: the private getter creates it on first read and
 * returns the stored one after that, so getInstance's !! cannot fail.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.httphelp.HttpCallManager

class SingletonHttpHelper : HttpCallManager() {
    companion object {
        private var instance: SingletonHttpHelper? = null
            /**
             * Renamed on the JVM so this property getter does not clash with getInstance().
             */
            @JvmName("instanceOrCreate") get() {
                if (field == null) {
                    field = SingletonHttpHelper()
                }
                return field
            }

        fun getInstance(): SingletonHttpHelper {
            return instance!!
        }
    }
}
