/*
 * Runs the real-name identity certification screen. On every resume it fetches certification tips
 * and any stored name and ID number, fills the form, and decides whether the fields are editable
 * and whether face verification is required. The confirm button sends one of two POSTs. With
 * face_certify 0 the result appears in the status view. With face_certify 1 the returned data goes
 * to the face-start screen, or to a plugin download screen first. The instance registers with
 * EventBus in setContentView and unregisters in onDestroy, so a face-success event can close it.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AccountCertifyData
import com.ixvavel.sixninexiu.bean.AccountCertifyResult
import com.ixvavel.sixninexiu.bean.FaceVerifyBean
import com.ixvavel.sixninexiu.bean.FaceVerifyData
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ServerUrls
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.qihoo360.replugin.RePlugin

import kotlinx.android.synthetic.main.activity_account_identity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountIdentityActivity : BaseActivity() {

    /**
     * Set by setIdentityData from face_certify == 1. It chooses which verify method the confirm
     * button calls and the button label.
     */
    private var faceVerify: Boolean = false
    private var realName: String? = null
    private var idCard: String? = null
    /**
     * The last certify data applied. It stays null until a fetch succeeds, and until then
     * enterFaceVerifyActivity passes null tips.
     */
    private var data: AccountCertifyData? = null

    //是否可以编辑？
    private var canEdit: Boolean = false

    companion object {
        //显示视图，及数据
        const val STATUS_CONTAINER = 1

        //认证提交反馈
        const val STATUS_COMMIT = 2

        //显示认证结果
        const val STATUS_RESULT = 3

        const val Tag: String = "AccountIdentityActivity >> "
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AccountIdentityActivity::class.java))
        }
    }

    /**
     * Needs a logged-in user. It either opens the plugin download screen or forwards the form
     * values, the verify response and the three tip strings to AccountFaceStartActivity.
     */
    private fun enterFaceVerifyActivity(userName: String, number: String, res: FaceVerifyData) {
        val tips = data?.certify_info?.agreement_tip
        val certify_agreement = data?.certify_info?.certify_agreement
        val footer_tip = data?.certify_info?.footer_tip
        if (AppGlobals.currentUser == null) {
            ToastUtils.showToast("请先登录")
            return
        }
        var pluginInfo = RePlugin.getPluginInfo("facedetection")
        val url = AppConfig.getInstance().faceDetectionPluginUrl
        val config = DomainConfigManager.getInstance().toOcxUrl(ServerUrls.FACE_DETECTION_URL)
        val isNewVersion: Boolean = TextUtils.equals(url, config)
        // An installed plugin is used only when the configured plugin URL equals the domain-mapped
        // default. For example, if the URLs differ, an installed plugin is treated as missing and
        // the download screen opens.
        pluginInfo = if (isNewVersion || pluginInfo == null) pluginInfo else null

        if (pluginInfo == null) {
            var intent = Intent(this, VideoDialogDownloadActivity::class.java).apply {
                putExtra("loadtype", 12)
            }
            startActivity(intent)
        } else {
            AccountFaceStartActivity.startActivity(
                    this, res, userName, number, tips, certify_agreement, footer_tip
            )
        }
    }

    /**
     * Called from onResume and from the retry button of a failed base verification, so the form is
     * refreshed after returning from other screens.
     */
    fun getData() {
        val url = "https://api.liveapp.example/ucenter/userCertify/tips"
        SixNineClient.getInstance().getAsync(url, null, object :
                OkHttpJsonResponseHandler<AccountCertifyResult>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastUtils.showToastMessage(errorMsg ?: "")
            }

            override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: AccountCertifyResult?
            ) {
                // Shows the server message even on success, or an empty toast when it is null.
                ToastUtils.showToastMessage(message ?: "")
                // The form is updated only for status 200 with a non-null body and data. Otherwise
                // the fields keep their current values.
                if (statusCode == 200 && response != null) {
                    val data = response.data
                    if (data != null) {
                        setIdentityData(data)
                    }
                }
            }
        })
    }

    /**
     * Applies canEdit to focusability and text colours. Locked fields get the normal background
     * and grey text, while editable fields keep their current background.
     */
    private fun setEditInputStatus() {
        etName.setFocusEnabled(canEdit)
        etNumber.setFocusEnabled(canEdit)
        if (!canEdit) {
            llName.setBackgroundResource(R.drawable.bg_account_normal)
            llNumber.setBackgroundResource(R.drawable.bg_account_normal)
            etName.setTextColor(ContextCompat.getColor(this, R.color.grey_2))
            etNumber.setTextColor(ContextCompat.getColor(this, R.color.grey_2))
        } else {
            etName.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            etNumber.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }
    }

    /**
     * Stores the data, sets the labels, derives canEdit and faceVerify, prefills the fields, and
     * finally colours the bracketed part of certify_tip.
     */
    private fun setIdentityData(data: AccountCertifyData) {
        this.data = data
        val certifyInfo = data.certify_info
        tvTopInfo.text = certifyInfo?.header_tip
        tvContact.text = certifyInfo?.footer_tip
        // A missing is_edit counts as editable (1), and a missing face_certify counts as no face
        // check (0).
        var status = certifyInfo?.is_edit ?: 1
        canEdit = status == 1
        val face = certifyInfo?.face_certify ?: 0
        faceVerify = face == 1
        btIdentityConfirm.text = if (faceVerify) "下一步" else "认证"
        realName = certifyInfo?.realname
        idCard = certifyInfo?.idcard
        // If either stored value is blank, editing is forced on whatever is_edit says, and the
        // fields are not prefilled.
        if (realName.isNullOrBlank() || idCard.isNullOrBlank()) {
            canEdit = true
        } else {
            etName.setText(realName)
            etNumber.setText(idCard)
        }
        setEditInputStatus()

        //显示字体颜色
        val tip = data.certify_info?.certify_tip ?: return
        val startIndex = tip.indexOf("（")
        val endIndex = tip.indexOf("）")
        // Both full-width brackets must be present, otherwise tvCount is left unchanged. For tip
        // "ab（3）c", startIndex is 2 and endIndex is 4, so the span covers 2 to 5, which is "（3）".
        if (startIndex == -1 || endIndex == -1 || startIndex > tip.length
                || endIndex + 1 > tip.length
        ) return
        val styledString = SpannableStringBuilder(tip).apply {
            setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_ff567b)), startIndex,
                    endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvCount.text = styledString
    }

    /**
     * Only STATUS_CONTAINER and STATUS_RESULT change visibility. Any other value leaves the views
     * as they are.
     */
    fun showStatusView(status: Int) {
        when (status) {
            //基本信息视图
            STATUS_CONTAINER -> {
                setVisibleOrGoneSafe(llContainer, true)
                setVisibleOrGoneSafe(tvContact, true)
                setVisibleOrGoneSafe(accountStatusView, false)
            }
            //认证结果
            STATUS_RESULT -> {
                setVisibleOrGoneSafe(llContainer, false)
                setVisibleOrGoneSafe(tvContact, false)
                setVisibleOrGoneSafe(accountStatusView, true)
            }
        }
    }

    //普通的姓名，身份认证
    private fun userConfirmDoBaseVerify() {
        // The return inside let is non-local: a blank name shows a toast and ends
        // userConfirmDoBaseVerify before any request is sent.
        etName.text.let { if (it == null || it.isBlank()) return ToastUtils.showToastMessage(getString(R.string.account_identity_name_empty)) }
        var number = etNumber.text.let { if (it == null || it.isBlank()) return ToastUtils.showToastMessage(getString(R.string.account_identity_number_empty)) else it.toString() }
        val url = "https://api.liveapp.example/ucenter/userCertify/verifyV2"
        var params = NSRequestParams()
        params.put("real_name", etName.text.toString())
        params.put("idcard", number)
        // 0 asks the server to verify the name and ID number without a face check.
        params.put("face_certify", 0)
        SixNineClient.getInstance().postParams(url, params, object : OkHttpJsonResponseHandler<FaceVerifyBean>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // On a network or parse failure, the only button in the result view closes the
                // activity.
                accountStatusView.showStatus(false, "认证失败", "确认", errorMsg, false) {
                    finish()
                }
                showStatusView(STATUS_RESULT)
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: FaceVerifyBean?) {
                // Status 200 and 500 both count as success. Its button closes the activity.
                if (statusCode == 200 || statusCode == 500) accountStatusView.showStatus(true, "认证成功", "完成") {
                    finish()
                } else {
                    // Any other status shows the server message. Retry returns to the form and
                    // refetches, which resets the fields from the server.
                    accountStatusView.showStatus(false, "认证失败", "重新认证", message, false) {
                        showStatusView(STATUS_CONTAINER)
                        getData()
                    }
                }
                showStatusView(STATUS_RESULT)
            }
        })
    }

    //需要人脸识别
    private fun userConfirmDoFaceVerify() {
        val userName = etName?.text?.toString()
        if (userName.isNullOrBlank()) {
            ToastUtils.showToastMessage(getString(R.string.account_identity_name_empty))
            return
        }
        val number = etNumber?.text?.toString()
        if (number.isNullOrBlank()) {
            ToastUtils.showToastMessage(getString(R.string.account_identity_number_empty))
            return
        }
        val url = "https://api.liveapp.example/ucenter/userCertify/verifyV2"
        var params = NSRequestParams()
        params.put("real_name", userName)
        params.put("idcard", number)
        params.put("face_certify", 1)
        SixNineClient.getInstance().postParams(url, params, object : OkHttpJsonResponseHandler<FaceVerifyBean>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastUtils.showToast(errorMsg ?: "")
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, bean: FaceVerifyBean?) {
                // The face flow goes on only with status 200 and non-null response data, which is
                // forwarded to enterFaceVerifyActivity.
                if (statusCode == 200 && bean != null && bean.data != null) {
                    enterFaceVerifyActivity(userName, number, bean.data)
                } else {
                    ToastUtils.showToast(message ?: "")
                }
            }
        })
    }

    //人脸认证成功后关闭页面
    @Subscribe
    fun closeActivity(event: AccountFaceVerifySuccessEvent) {
        this.finish()
    }

    override fun initViews() {
        super.initViews()
        // The focus callbacks highlight the focused field's background and darken its text, while
        // greying the other field.
        etName.getFocus = {
            llName.setBackgroundResource(R.drawable.bg_account_selected)
            llNumber.setBackgroundResource(R.drawable.bg_account_normal)
            etName.setTextColor(resources.getColor(R.color.color_333333))
            etNumber.setTextColor(resources.getColor(R.color.color_cccccc))
        }
        etNumber.getFocus = {
            llName.setBackgroundResource(R.drawable.bg_account_normal)
            llNumber.setBackgroundResource(R.drawable.bg_account_selected)
            etName.setTextColor(resources.getColor(R.color.color_cccccc))
            etNumber.setTextColor(resources.getColor(R.color.color_333333))
        }
        left_btn_finish.setOnClickListener { finish() }
        btIdentityConfirm.setOnClickListener {
            if (faceVerify) {
                userConfirmDoFaceVerify()
            } else {
                userConfirmDoBaseVerify()
            }
            // Runs right after the request is dispatched, whichever branch was taken, including
            // when validation stopped early.
            AccountSecurityHelper.hideKeyBoard(etNumber)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard avoids an exception from unregistering an instance that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun setContentView() {
        // Registers before inflating. The guard prevents a second registration if setContentView
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        setContentView(R.layout.activity_account_identity)
    }

    override fun onResume() {
        super.onResume()
        getData()
    }


    /**
     * A local name that delegates to the View extension so the calls in showStatusView stay short.
     */
    private fun setVisibleOrGoneSafe(view: android.view.View?, isShow: Boolean) = view.setVisibleOrGoneSafe(isShow)
}
