/*
 * Maps a width to a height at ratio 0.504, truncating toward zero. For example, 1080 gives 544.
 */
package com.ixvavel.sixninexiu.pay

internal object ScaleByRatioFunction : (Int) -> Int {
    override fun invoke(origin: Int): Int {
        return (origin.toDouble() * 0.504).toInt()
    }
}
