package com.ixvavel.sixninexiu.bean

/**
 ************* 连勤麦准备就绪信息 ********************
 *
 */
data class ConnectmicSetData(
        var status: String? = null,//麦状态：（open,close,male,female,lock）分别（开麦,，关麦,男麦,女麦,锁麦），（默认status 字段）
				var desc: String? = null,//麦描述信息
        var unitPrice: Int? = 0,//每分钟解锁价格
        var tagsName: ArrayList<String>? = null//标签信息
){
}
