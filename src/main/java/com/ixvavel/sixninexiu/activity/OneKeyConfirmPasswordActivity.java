/*
 * Acts as the SetPasswordView of a SetPasswordPresenter, which calls back showLoading, showToast
 * and successFinish. The confirm button checks the input before handing it to the presenter. The
 * skip button goes straight to successFinish, which opens MainTabActivity and closes this screen.
 * onDestroy dismisses any open dialog and then detaches the presenter.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.mvp.presenter.SetPasswordPresenter;
import com.ixvavel.sixninexiu.mvp.view.SetPasswordView;

/**
 * After a first one-key login whose password was never set: the user sets a password (6 to 20
 * characters) or skips; both end on the main tab.
 */
public class OneKeyConfirmPasswordActivity extends BaseActivity implements SetPasswordView {

    private EditText etPassword;
    private Dialog loadingDialog;
    private SetPasswordPresenter presenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_onekey_confirm_password);
    }

    @Override
    protected void initViews() {
        etPassword = findViewById(R.id.et_password);
        presenter = new SetPasswordPresenter(this);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The input is trimmed first, so " abc123 " counts as 6 characters and passes the
            // length check.
            String pwd = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showToast("请输入密码");
            } else if (pwd.length() < 6 || pwd.length() > 20) {
                showToast("密码长度为6-20位");
            } else {
                presenter.setPassword(pwd, "");
            }
        });
        findViewById(R.id.tv_skip).setOnClickListener(v -> successFinish());
    }

    @Override
    public void showLoading(boolean z) {
        // No dialog is shown or dismissed once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (z) {
            // One dialog is made on first use and reused by every later showLoading(true).
            if (loadingDialog == null) {
                loadingDialog = AppUtils.createLoadingDialog(this, "", false);
            }
            loadingDialog.show();
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showToast(str);
    }

    @Override
    public void successFinish() {
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so a dialog still showing is dismissed while its window
        // exists. presenter is set in initViews, which must have run by now.
        showLoading(false);
        presenter.detachView();
        super.onDestroy();
    }
}
