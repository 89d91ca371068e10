/*
 * Holds one gift entry; every field may be null except desc.
 */
package com.ixvavel.sixninexiu.bean

data class FirstGiftList(
        val image: String? = null,
        val name: String? = null,
        val after_image: String? = null,
        val before: String? = null,
        val after: String? = null,
        val desc: String)
