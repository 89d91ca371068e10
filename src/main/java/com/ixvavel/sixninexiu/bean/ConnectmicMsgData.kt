package com.ixvavel.sixninexiu.bean

/**
 ************* 连勤麦有关信息消息推送信息回传 ********************
 *
 */
data class ConnectmicMsgData(
        var type: Int? = 0, // 1 申请连麦
        var count: Int? = 0, // 收到type为1时，表示有几人在申请连麦 收到type为2，updateNum接受者
        var message: String? = null, // 附言
        var uid: String? = null, // 购买麦 会传

        var micInfo: MicInfoMsgData? = null, // 麦的信息(上麦会传 accept_upmic 会传)

        var data: MicdataMsgData? = null, // mic(钻石解锁会传 accept_upmic 会传) 和 upmic（accept_upmic 会传）

        var timeLen: Int? = null // 连上麦时间统计数 connect_timer 会传
)
