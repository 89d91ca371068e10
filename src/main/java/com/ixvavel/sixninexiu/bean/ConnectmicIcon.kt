package com.ixvavel.sixninexiu.bean

/**
 ************* 连勤麦信息开关 ********************
 *
 */
data class ConnectmicIcon(
        var data: ConnectmicIconData? = null
) : BaseResultInfo() {
}
