/*
 * Shows the about screen and routes taps on its rows to other screens. onCreate first calls
 * setContentView through BaseActivity, then binds the title and version views, then wires a back
 * button and a double-tap debug dialog on the version label, then fills in the version text and
 * builds a progress dialog. onClick either runs an update check or starts another activity, mostly
 * AdvertiseActivity with url and title extras. The progress dialog built in initData is shared
 * with the update branch of onClick, which shows it and cancels it when the checker's callback
 * fires.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.AppUpdateChecker;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.fragment.RelatedLicenseFragment;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	private TextView title;
	/**
	 * Created once in initData and null before that, which is why onClick checks it before showing
	 * or cancelling.
	 */
	private Dialog mProgressDialog;
	private TextView version;
	private TextView btVersion;
	@Override
	protected void setContentView() {
		setContentView(com.ixvavel.sixninexiu.R.layout.about_layout);

	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Order matters here: setListener dereferences version, which findViewById assigns, so
		// calling setListener first would throw a NullPointerException.
		findViewById();
		setListener();
		initData();

	}
	protected void findViewById() {
		title = (TextView) findViewById(R.id.title);
		title.setText("关于");
		version = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.setting_about_version);
		btVersion = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.bt_version);

	}

	protected void setListener() {
		findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				AppUtils.closeActivity(AboutActivity.this);
			}
		});
		version.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Opens the debug info dialog only when AppUtils.isDoubleClick reports true; any
				 // other tap on the version label does nothing.
				 if(AppUtils.isDoubleClick()){
		        	AppUtils.showDebugInfoDialog(AboutActivity.this);
		        }
		        
			}
		});
	}

	@Override
	protected String getActStatisticsTag() {
		return AboutActivity.class.getSimpleName();
	}

	protected void initData() {
		try {
			// btVersion gets a fixed string that does not depend on the installed package, while
			// version below gets the versionName read from PackageManager.
			btVersion.setText("5.2.3");
			LogUtil2.logMessage("get packge  exe  -----------");
			// Looks up this app's own package; a NameNotFoundException is only logged under the
			// activity tag, and version keeps its layout text.
			PackageInfo packageinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String versionName = packageinfo.versionName; 
			version.setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(getActStatisticsTag(), "NameNotFoundException");
		}
		// Built after the try block, so the progress dialog exists even when the package lookup
		// fails.
		mProgressDialog = AppUtils.createProgressDialog(this, "正在获取版本信息…", false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixvavel.sixninexiu.R.id.layout_check_update:
			// Skips showing when the activity is finishing, since a dialog cannot be attached to a
			// window that is going away.
			if (mProgressDialog != null && !isFinishing()) {
				mProgressDialog.show();
			}
			// Stores update-check type 2 in the AppConfig singleton before the check request
			// starts.
			AppConfig.getInstance().setCheckUpdateType(2);
				AppUpdateChecker.getInstance().checkUpdate(this,true, new AppUpdateChecker.OnReqFinishListener() {
					@Override
					public void onReqFinish() {
						// Cancels only a dialog that is still showing, so a callback that arrives
						// after the user dismissed it does nothing.
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.cancel();
						}
					}
				});
			break;
		case com.ixvavel.sixninexiu.R.id.layout_related_license:
			Intent relatedLicenseIntent = new Intent(AboutActivity.this, SubPageActivity.class);
			// Passes the fragment's Class object, which is Serializable, under the key
			// CLASSFRAMENT for SubPageActivity.
			relatedLicenseIntent.putExtra("CLASSFRAMENT", RelatedLicenseFragment.class);
			startActivity(relatedLicenseIntent);
			break;

		case com.ixvavel.sixninexiu.R.id.layout_privacypolicy:    //隐私协议
			// Each AdvertiseActivity branch sends the same three extras, url, title and
			// advertiseMentTitle, and sets both titles to the same text.
			Intent privacyPolicyIntent = new Intent(this, AdvertiseActivity.class);
			privacyPolicyIntent.putExtra("url", "https://www.liveshow.example/activity/activity_agreement_voice/agreement_17");
			privacyPolicyIntent.putExtra("title", getString(com.ixvavel.sixninexiu.R.string.user_privacy_policy));
			privacyPolicyIntent.putExtra("advertiseMentTitle", getString(com.ixvavel.sixninexiu.R.string.user_privacy_policy));
			startActivity(privacyPolicyIntent);
			break;
		case com.ixvavel.sixninexiu.R.id.layout_userpolicy://用户协议
    		Intent inuser = new Intent(this, AdvertiseActivity.class);
    		inuser.putExtra("url", "https://www.liveshow.example/activity/activity_agreement_voice/agreement_16");
    		inuser.putExtra("title", "用户注册协议");
    		inuser.putExtra("advertiseMentTitle", "用户注册协议");
    		startActivity(inuser);
			break;
		case com.ixvavel.sixninexiu.R.id.layout_feedback_problem:
			Intent inFeedback = new Intent(AboutActivity.this, FeedbackActivity.class);
			// Opens FeedbackActivity with intoType 0.
			inFeedback.putExtra("intoType", 0);
			startActivity(inFeedback);
			break;
		case com.ixvavel.sixninexiu.R.id.layout_about:    //关于
			Intent in = new Intent(this, AdvertiseActivity.class);
			in.putExtra("url", "https://www.liveshow.example/activity/activity_official/about");
			in.putExtra("title", "关于我们");
			in.putExtra("advertiseMentTitle", "关于我们");
			startActivity(in);
			break;
		case com.ixvavel.sixninexiu.R.id.layout_user_manger:    //用户违规管理规范
			Intent user = new Intent(this, AdvertiseActivity.class);
			user.putExtra("url", "https://www.liveshow.example/activity/activity_official/user_audio");
			user.putExtra("title", "用户违规管理规范");
			user.putExtra("advertiseMentTitle", "用户违规管理规范");
			startActivity(user);
			break;
		case com.ixvavel.sixninexiu.R.id.layout_anchor_manger:    //主播直播管理规范
			Intent anchor = new Intent(this, AdvertiseActivity.class);
			anchor.putExtra("url", "https://www.liveshow.example/activity/activity_official/anchor_treaty");
			anchor.putExtra("title", "主播直播管理规范");
			anchor.putExtra("advertiseMentTitle", "主播直播管理规范");
			startActivity(anchor);
			break;
		}
	}

}
