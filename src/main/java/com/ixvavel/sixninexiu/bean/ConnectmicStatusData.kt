package com.ixvavel.sixninexiu.bean

/**
 ************* 连勤麦准备就绪信息 ********************
 *
 */
data class ConnectmicStatusData(
       var status:Int?=0,//1表示开播时的准备情况，2表示播时的准备更新
       var count:Int?=0,//粉丝数
       var userQuit:Int?=0,//主播退出后是否进入连麦 0不进1进
       var anchor_nickname:String?=null,//主播昵称
       var anchor_headimage:String?=null,//主播头像
       var headimage:String?=null,//粉丝的头像
       var micInfo:ConnectmicSetData?=null//连麦信息
)
