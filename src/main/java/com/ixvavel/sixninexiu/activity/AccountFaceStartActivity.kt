/*
 * Screen for real-name face verification. Its companion starter packs the name, the ID number, the
 * agreement text and URL, the contact and a FaceVerifyData into the Intent extras, and lazy
 * properties read them back. The start button checks consent and the inputs, records the order
 * number and user id, and then hands off to the face-verify flow. The result returned in
 * onActivityResult is posted to the server. The server's reply then swaps the form for a success
 * or failure status view. The failure path also sets a flag that changes what the back button
 * does.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FaceVerifyBean
import com.ixvavel.sixninexiu.bean.FaceVerifyData
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.AccountSetStatusView
import com.ixvavel.sixninexiu.view.NoUnderlineClickSpan
import com.ixvavel.sixninexiu.view.dialog.ProgressDialog
import com.ixvavel.sixninexiu.view.maskString
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import org.greenrobot.eventbus.EventBus

class AccountFaceStartActivity : BaseActivity() {

    /**
     * Starts as true, so consent counts as given until the user taps ivAgree. btStart refuses to
     * continue while this is false.
     */
    private var isAgree = true

    /**
     * Each lazy extra is read on first access and is null when the key is missing.
     */
    private val agreement: String? by lazy {
        intent?.extras?.getString(VERIFY_AGREEMENT)
    }

    private val agreementTip: String? by lazy {
        intent?.extras?.getString(VERIFY_AGREEMENT_TIP)
    }

    private val contact: String? by lazy {
        intent?.extras?.getString(VERIFY_CONTACT)
    }

    val name: String? by lazy {
        intent?.extras?.getString(VERIFY_NAME)
    }

    val identity: String? by lazy {
        intent?.extras?.getString(VERIFY_IDENTIFY)
    }

    /**
     * The safe cast yields null when the extra is missing or is not a FaceVerifyData. doNext then
     * stops with an error toast.
     */
    private val faceData: FaceVerifyData? by lazy {
        intent?.extras?.getSerializable(VERIFY_FACE_DATA) as? FaceVerifyData
    }

    /**
     * Both are filled by startFaceVerify before verification launches, and reportFaceVerifyResult
     * reads them. If a result arrives while they are still null, they are left out of the report.
     */
    private var orderNo: String? = null
    private var uid: String? = null

    companion object {

        const val VERIFY_NAME = "verify_name"
        const val VERIFY_IDENTIFY = "verify_identity"
        const val VERIFY_AGREEMENT = "verify_agreement"
        const val VERIFY_AGREEMENT_TIP = "verify_agreement_tip"
        const val VERIFY_CONTACT = "verify_contact"
        const val VERIFY_FACE_DATA = "verify_face_data"

        const val REQUEST_CODE_FACE_DETECTION = 1011

        /**
         * Each argument is stored under the key that the matching lazy property reads. The
         * argeementTip parameter goes under VERIFY_AGREEMENT_TIP.
         */
        fun startActivity(
            context: Context,
            faceData: FaceVerifyData,
            name: String,
            identity: String,
            argeementTip: String?,
            agreement: String?,
            contact: String?
        ) {
            val intent = Intent(context, AccountFaceStartActivity::class.java)
            val extras = Bundle()

            extras.putString(VERIFY_NAME, name)
            extras.putString(VERIFY_IDENTIFY, identity)
            extras.putString(VERIFY_AGREEMENT, agreement)
            extras.putString(VERIFY_AGREEMENT_TIP, argeementTip)
            extras.putString(VERIFY_CONTACT, contact)
            extras.putSerializable(VERIFY_FACE_DATA, faceData)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_account_face_start)
    }

    /**
     * Only showFailedFaceFailView sets this. Once it is true, the back button posts the same
     * AccountFaceVerifySuccessEvent as a successful report before finishing.
     */
    private var accountFactFailed = false

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        findViewById<RippleImageButton>(R.id.left_btn_finish).setOnClickListener {
            if (accountFactFailed) {
                EventBus.getDefault().post(AccountFaceVerifySuccessEvent())
            }
            finish()
        }

        // The mask end index is length - 1. For a 3-character name the range is 0..2, and for an
        // 18-character ID it is 1..17. A null value falls back to a length of 0, so the end index
        // becomes -1, and maskString decides how to handle that.
        findViewById<TextView>(R.id.tvUserInfo).text =
            "${name.maskString(0, (name?.length ?: 0) - 1)} 、 ${
                identity.maskString(
                    1, (identity?.length ?: 0) - 1
                )
            }"

        findViewById<TextView>(R.id.tvContact).text = contact

        // The colour span runs from 《 through 》 inclusive, while the click span stops before 》.
        // For "阅读并同意《个人信息处理授权书》", 《 is at 5 and 》 is at 15, so the colour covers 5..16 and the
        // click covers 5..15.
        agreementTip?.let {
            val userNameIndexStart = it.indexOf("《")
            val userNameIndexEnd = it.indexOf("》")

            if (userNameIndexStart != -1 && userNameIndexEnd != -1) {
                if (userNameIndexStart <= it.length && userNameIndexEnd <= it.length) {
                    val tipSpan = SpannableStringBuilder(it).apply {
                        setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.color_ff567b)),
                            userNameIndexStart,
                            userNameIndexEnd + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        setSpan(
                            NoUnderlineClickSpan {
                                // The click does nothing when no agreement URL was passed.
                                // Otherwise it opens that URL with a fixed title.
                                agreement?.let { url ->
                                    AdvertiseActivity.start(this@AccountFaceStartActivity, false, true,
                                        url,"《个人信息处理授权书》")
                                }
                            }, userNameIndexStart, userNameIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    findViewById<TextView>(R.id.tvAgree).text = tipSpan
                    // LinkMovementMethod is what lets the click span receive taps. Without it the
                    // link text shows but does nothing.
                    findViewById<TextView>(R.id.tvAgree).movementMethod =
                        LinkMovementMethod.getInstance()
                    // This only ever shows the checkbox, and only when the tip has both brackets.
                    // Nothing here hides it.
                    findViewById<ImageView>(R.id.ivAgree).setVisibleOrGoneSafe(true)
                }
            }
        }

        findViewById<ImageView>(R.id.ivAgree).setOnClickListener {
            // Flips consent and swaps the icon to match.
            isAgree = !isAgree
            findViewById<ImageView>(R.id.ivAgree).setImageResource(if (isAgree) R.drawable.ic_face_agreement_agree else R.drawable.ic_face_agreement_not_agree)
        }

        findViewById<TextView>(R.id.btStart).setOnClickListener {
            if (!isAgree) {
                ToastUtils.showToast("请先勾选“阅读并同意《个人信息处理授权书》”")
                return@setOnClickListener
            }
            doNext()
        }
    }

    /**
     * The checks run in order: name, then identity, then faceData. The first one that fails shows
     * a toast and returns, so verification never starts.
     */
    private fun doNext() {
        if (name.isNullOrBlank()) {
            ToastUtils.showToastMessage(getString(R.string.account_identity_name_empty))
            return
        }
        if (identity.isNullOrBlank()) {
            ToastUtils.showToastMessage(getString(R.string.account_identity_number_empty))
            return
        }
        if (faceData == null) {
            ToastUtils.showToastMessage("参数错误，启动失败")
            return
        }
        faceData?.run { startFaceVerify(this) }
    }

    /**
     * isSuccess is sent as 1 or 0. orderNo, uid, code and msg are added only when they are
     * non-null, so a success report carries no code or msg.
     */
    private fun reportFaceVerifyResult(isSuccess: Boolean, code: String? = null, msg: String? = null) {
        val params = NSRequestParams()
        params.put("isSuccess", if (isSuccess) 1 else 0)
        orderNo?.run {
            params.put("orderNo", orderNo)
        }
        uid?.run {
            params.put("uid", uid)
        }
        code?.run {
            params.put("code", code)
        }
        msg?.run {
            params.put("msg", msg)
        }
        SixNineClient.getInstance().postParams("https://api.live.example/ucenter/userCertify/reportFaceCertify", params,
            object : OkHttpJsonResponseHandler<FaceVerifyBean>() {

                // A transport failure goes straight to the failure view, using the handler's error
                // text.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    showFailedFaceFailView(errorMsg)
                }

                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: FaceVerifyBean?
                ) {
                    // Even inside onSuccess, only status 200 counts as success, and the response
                    // body is not read. Any other status shows the failure view with the server's
                    // message.
                    if (statusCode == 200) {
                        EventBus.getDefault().post(AccountFaceVerifySuccessEvent())

                        setTitle(true)

                        findViewById<AccountSetStatusView>(R.id.accountStatusView).showStatus(
                            true, "实名认证成功", "完成", null, true
                        ) {
                            finish()
                        }
                        // Status 3 hides the form, dismisses any progress dialog and shows the
                        // result view.
                        showStatusView(3)
                    } else {
                        showFailedFaceFailView(message)
                    }
                }
            })
    }

    /**
     * showDialog creates this on first use and then reuses it. dismissDialog skips the call while
     * the activity is finishing.
     */
    var dialog: ProgressDialog? = null

    private fun dismissDialog() {
        if (dialog != null && dialog?.isShowing == true && !isFinishing) {
            dialog?.dismiss()
        }
    }

    private fun showDialog() {
        if (dialog == null) {
            dialog = ProgressDialog(this)
        }
        dialog?.show()
    }

    /**
     * Setting the flag means a later back press posts the success event. The button labelled
     * "重新认证" only finishes the activity.
     */
    fun showFailedFaceFailView(errorInfo: String?) {
        setTitle(true)
        accountFactFailed = true

        findViewById<AccountSetStatusView>(R.id.accountStatusView).showStatus(
            false,
            "实名认证失败",
            "重新认证",
            errorInfo,
            false
        ) {
            finish()
        }
        showStatusView(3)
    }

    // 1: verify form, 2: form with loading dialog, 3: result status view
    fun showStatusView(status: Int) {
        // Values other than 1, 2 and 3 fall through and change nothing.
        when (status) {
            1 -> {
                findViewById<ConstraintLayout>(R.id.accountFaceView).setVisibleOrGoneSafe(true)
                findViewById<AccountSetStatusView>(R.id.accountStatusView).setVisibleOrGoneSafe(false)
                dismissDialog()
            }
            2 -> {
                showDialog()
                findViewById<ConstraintLayout>(R.id.accountFaceView).setVisibleOrGoneSafe(true)
                findViewById<AccountSetStatusView>(R.id.accountStatusView).setVisibleOrGoneSafe(false)
            }
            3 -> {
                findViewById<ConstraintLayout>(R.id.accountFaceView).setVisibleOrGoneSafe(false)
                dismissDialog()
                findViewById<AccountSetStatusView>(R.id.accountStatusView).setVisibleOrGoneSafe(true)
            }
        }
    }

    private fun setTitle(isChange: Boolean) {
        // true gives "实名认证" and false gives "身份认证". Every call here passes true.
        findViewById<TextView>(R.id.faceTitle).text = if (isChange) "实名认证" else "身份认证"
    }


    /**
     * orderNo and uid are stored before launching, because the result arrives later in
     * onActivityResult and the report needs them.
     */
    private fun startFaceVerify(data: FaceVerifyData) {
        orderNo = data.orderNo
        uid = data.userId
        AppUtils.startFaceVerify(this, data)
    }

    /**
     * requestCode and resultCode are not checked, so any result that carries data is reported. A
     * null data Intent reports nothing and leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            // A missing success flag defaults to false, so it is reported as a failure together
            // with whatever code and msg are present.
            val is_success = data.getBooleanExtra("face_detection_result", false)
            val code = data.getStringExtra("face_detection_result_code")
            val msg = data.getStringExtra("face_detection_result_msg")
            if (is_success) {
                reportFaceVerifyResult(true)
            } else {
                reportFaceVerifyResult(false, code, msg)
            }
        }
    }
}
