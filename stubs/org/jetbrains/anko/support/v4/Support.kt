// Stand-in for Anko Commons (org.jetbrains.anko), which no registry serves here: withArguments for
// androidx fragments.
@file:JvmName("AnkoSupportStandIn")

package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.bundleOf

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
