/*
 * Holds one nullable Boolean flag, defaulting to false, nested as ConnectmicIcon's data payload.
 */
package com.ixvavel.sixninexiu.bean

data class ConnectmicIconData(
        var mic_pay_icon: Boolean? = false
) {
}
