/*
 * Order record nesting a MicMsgCommentInfo, whose reasonId defaults to 0 rather than null.
 */
package com.ixvavel.sixninexiu.bean

data class MicdataMsgData(
    var orderId: String? = null,
    var reasonId: Int? = 0,
    var commentInfo: MicMsgCommentInfo? = null
)
