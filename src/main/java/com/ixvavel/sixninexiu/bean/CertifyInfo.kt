package com.ixvavel.sixninexiu.bean

/**
 * show_agreement and wait_time have no defaults and must be given; omitted fields become null,
 * face_certify 0, is_edit 1.
 */
data class CertifyInfo(

    val show_agreement: Int, //是否显示协议

    val certify_agreement: String? = null, //协议内容
    val agreement_tip: String? = null, //勾选协议提示
    val agreement_name: String? = null, //协议名称
    val header_tip: String? = null, //进度条上方顶部提示
    val certify_tip: String? = null, //进度条下方 标题
    val footer_tip: String? = null,//人脸识别提示
    val loadding_tip: String? = null, //等待页 提示文案
    val wait_time: Int, //等待页 倒计时
    val face_certify: Int = 0, //认证状态
    val is_edit: Int = 1, //是否可以修改实名认证信息
    val realname: String? = null, //真实姓名
    val idcard: String? = null //身份证号码
)
