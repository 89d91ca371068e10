/*
 * Immutable ranked record whose fields are all required except sid, which may be null.
 */
package com.ixvavel.sixninexiu.bean

data class ContributionTopUser(
        val head: String,
        val price: Long,
        val rank: Int,
        val type: Int,
        val uid: String,
        val sid: String?
) {
}
