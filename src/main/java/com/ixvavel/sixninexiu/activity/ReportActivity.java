/*
 * Lets the user file a report against a room or a user, with a reason category, a contact value, a
 * text description and one required evidence image. The flow starts when the submit button is
 * pressed. onClick validates the form and shows the shared loading dialog. startUploadPhoto then
 * uploads the compressed image in the background, and the handler receives the result. On a good
 * upload, report() posts the form with the returned thumbnail URL. The dialog in mDilaog stays
 * open across these steps and is dismissed on each failure or on the final response.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.UploadPhotoResult;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.BitmapScaler;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.common.util.ImageUtils;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the form state in fields, so the upload callback can build the request from values read
 * when submit was pressed.
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private View left_btn;

	private EditText et_contactway, et_report_content;
	private LinearLayout ll_selector_1, ll_selector_2, ll_selector_3, ll_selector_4, ll_selector_5, ll_selector_6;
	private CheckBox report_select_1, report_select_2, report_select_3, report_select_4, report_select_5, report_select_6;
	private TextView tv_submit, tv_content_size;
	/** 选择图片请求码 */
	private final int CHOOSE_PHOTO = 1;
	/** 压缩图片失败 */
	private final int COMMPRESS_PIC_FAILURE = 5;

	private ImageView iv_add_icon;
	/**
	 * 0 means a room report (uses reportRid) and 1 means a user report (uses reportUid), as set by
	 * start().
	 */
	public int reportTag = 0;
	public String reportUid;
	public String reportRid;
	public String reportQQ = "";
	/**
	 * -1 means no category is selected yet, and submit rejects that value.
	 */
	public int reportType = -1;
	public String reportContent = "";
	/**
	 * Holds the thumbnail URL parsed from the upload response, which is passed on as the
	 * screenshot parameter.
	 */
	public String uploadForResult = "";
	/**
	 * Created lazily on the first valid-looking submit and reused afterwards, so every failure
	 * path null-checks it before dismissing.
	 */
	protected Dialog mDilaog;

	/**
	 * Callers pass isRoomReport=true to get tag 0 and false to get tag 1; onCreate also falls back
	 * to 0 when the extra is absent.
	 */
	public static void start(Context context, boolean isRoomReport, String reportRid, String reportUid) {
		if (context == null) return;
		Intent intent = new Intent(context, ReportActivity.class);
		intent.putExtra("reportTag", isRoomReport ? 0 : 1);
		intent.putExtra("reportRid", reportRid);
		intent.putExtra("reportUid", reportUid);
		context.startActivity(intent);
	}

	/**
	 * Receives the background upload outcome on the thread that created this Handler, so UI calls
	 * and report() can run directly here.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case COMMPRESS_PIC_FAILURE:
					// Re-attaches the image picker click listener, so the user can choose another
					// image after a compression failure.
					iv_add_icon.setOnClickListener(ReportActivity.this);
					if (mDilaog != null) {
						mDilaog.dismiss();
					}
					Logger.e("PhotoShareActivity", "压缩图片失败");
					break;
				case ImageUtils.MSG_UPLOAD_SUCCESS:
					// For a successful upload, msg.obj carries the raw response body as a String.
					String resultStr = (String) msg.obj;
					Logger.d("UploadImage : ", "res : " + resultStr);
					if (!TextUtils.isEmpty(resultStr)) {
						Gson gson = new GsonBuilder().create();
						UploadPhotoResult uploadPhotoResult;
						try {
							uploadPhotoResult = gson.fromJson(resultStr, UploadPhotoResult.class);
							// Proceeds only when code is 200 and data is present; the dialog is
							// left showing because report() dismisses it when the request
							// finishes.
							if (uploadPhotoResult.getCode() == 200 && uploadPhotoResult.getData() != null) {
								uploadForResult = uploadPhotoResult.getData().getPhotothumburl();

								report(uploadForResult);
							} else {
								if (mDilaog != null) {
									mDilaog.dismiss();
								}
								ToastUtil2.showToast("图片上传失败    code = " + uploadPhotoResult.getCode() + " message = " + uploadPhotoResult.getMessage());
							}

						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							if (mDilaog != null) {
								mDilaog.dismiss();
							}
							ToastUtil2.showToast("图片上传失败   解析异常");
						}
					} else {
						if (mDilaog != null) {
							mDilaog.dismiss();
						}
						ToastUtil2.showToast("网络连接异常 上传失败");
					}

					break;
				case ImageUtils.MSG_UPLOAD_FAILED:
				// Both failure codes get the same handling: close the dialog and show a network
				// error toast.
				case ImageUtils.MSG_UPLOAD_ERROR:
					if (mDilaog != null) {
						mDilaog.dismiss();
					}
					ToastUtil2.showToast("网络连接异常 上传失败");
					break;
			}
			super.handleMessage(msg);
		}
	};

	private String uploadImagePath = "";

	/**
	 * Binds the views, routes every clickable row and button to onClick, and sets the character
	 * counter to 0/200.
	 */
	protected void findViewById() {
		title = (TextView) findViewById(R.id.title);
		title.setText("举报");
		left_btn = findViewById(com.ixvavel.xjj.R.id.left_btn);

		et_contactway = (EditText) findViewById(com.ixvavel.sixninexiu.R.id.et_contactway);
		ll_selector_1 = (LinearLayout) findViewById(com.ixvavel.sixninexiu.R.id.ll_selector_1);
		ll_selector_2 = (LinearLayout) findViewById(com.ixvavel.sixninexiu.R.id.ll_selector_2);
		ll_selector_3 = (LinearLayout) findViewById(com.ixvavel.sixninexiu.R.id.ll_selector_3);
		ll_selector_4 = (LinearLayout) findViewById(com.ixvavel.sixninexiu.R.id.ll_selector_4);
		ll_selector_5 = (LinearLayout) findViewById(com.ixvavel.sixninexiu.R.id.ll_selector_5);
		ll_selector_6 = (LinearLayout) findViewById(com.ixvavel.sixninexiu.R.id.ll_selector_6);

		report_select_1 = (CheckBox) findViewById(com.ixvavel.sixninexiu.R.id.report_select_1);
		report_select_2 = (CheckBox) findViewById(com.ixvavel.sixninexiu.R.id.report_select_2);
		report_select_3 = (CheckBox) findViewById(com.ixvavel.sixninexiu.R.id.report_select_3);
		report_select_4 = (CheckBox) findViewById(com.ixvavel.sixninexiu.R.id.report_select_4);
		report_select_5 = (CheckBox) findViewById(com.ixvavel.sixninexiu.R.id.report_select_5);
		report_select_6 = (CheckBox) findViewById(com.ixvavel.sixninexiu.R.id.report_select_6);

		et_report_content = (EditText) findViewById(com.ixvavel.sixninexiu.R.id.et_report_content);

		tv_submit = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.tv_submit);

		iv_add_icon = (ImageView) findViewById(com.ixvavel.sixninexiu.R.id.iv_add_icon);

		tv_content_size = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.tv_content_size);

		left_btn.setOnClickListener(this);
		// The whole row of each option is clickable, not just the checkbox, and onClick handles
		// the checkbox state for the row.
		ll_selector_1.setOnClickListener(this);
		ll_selector_2.setOnClickListener(this);
		ll_selector_3.setOnClickListener(this);
		ll_selector_4.setOnClickListener(this);
		ll_selector_5.setOnClickListener(this);
		ll_selector_6.setOnClickListener(this);
		iv_add_icon.setOnClickListener(this);
		tv_submit.setOnClickListener(this);

		tv_content_size.setText("0/200");

		et_report_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					// Shows the current text length against 200 after each edit; for example, 37
					// characters display as 37/200.
					tv_content_size.setText(s.toString().length() + "/200");
				} else {
					tv_content_size.setText("0/200");
				}
			}
		});

	}

	/**
	 * 压缩图片
	 */
	public String compressImage(String path) {
		// An empty result means failure to the caller, so a missing path returns empty instead of
		// throwing.
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		Bitmap bitmap;
		String outPath = null;
		try {
			// 读取图片并转化为bitmap
			FileInputStream fis = new FileInputStream(path);
			// Writes output under the app's report directory; mkdir creates only that last folder,
			// not missing parents.
			File file = new File(AppPaths.getInstance().getDirPath("report"));
			/** if the defaultfile is not existed, create it */
			if (!file.exists()) {
				file.mkdir();
			}
			// Output file names use the current date-time string, so each pick usually writes a
			// new file instead of overwriting the last one.
			File outFile = new File(file, "report_" + CommonUtil.getCurrentDateTime() + ".jpg");
			BitmapFactory.Options options = new BitmapFactory.Options();
			bitmap = BitmapFactory.decodeStream(fis, null, options);
			fis.close();

			// Decodes the full image, scales it through BitmapScaler with the argument 500, then
			// writes it as JPEG at quality 100.
			Bitmap scaledBitmap = BitmapScaler.scale(bitmap, 500);
			FileOutputStream outStream = new FileOutputStream(outFile);
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			/**
			 * 回收两个bitmap
			 */
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
			if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
				scaledBitmap.recycle();
				System.gc();
			}
			outPath = outFile.getPath();
			return outPath;
		} catch (IOException e) {
			// On an IOException the method falls through and returns an empty string, which
			// onActivityResult reports as a compression failure.
			e.toString();
		}
		return "";
	}

	/**
	 * Handles the picker result from CHOOSE_PHOTO: it resolves the file path, compresses the image
	 * into uploadImagePath and previews the compressed file in iv_add_icon.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
			String imagePath = FileHelper.getPathFromUri(this, data.getData());
			uploadImagePath = compressImage(imagePath);
			// When uploadImagePath stays empty, submit will refuse with the evidence-image
			// message.
			if (TextUtils.isEmpty(uploadImagePath)) {
				ToastUtil2.showToastWithContext(AppGlobals.appContext, "压缩图片失败");
				return;
			}
			Bitmap localbitmap = BitmapFactory.decodeFile(uploadImagePath);
			iv_add_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv_add_icon.setImageBitmap(localbitmap);
		}
	}

	/**
	 * Dispatches by view id: image picking, back, the six single-choice category rows and submit.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case com.ixvavel.sixninexiu.R.id.iv_add_icon:

			// The picker starts either right away or from the permission callback once storage
			// access is granted, and both launch the same ACTION_PICK intent for images.
			if (!AppPermissionManager.getInstance().hasStoragePermission(this)) {
				AppPermissionManager.getInstance().requestStorage(this, new AppPermissionManager.AllGrantedCallback() {
					@Override
					public void allGranted() {
						Intent intent = new Intent(Intent.ACTION_PICK, null);
						intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						startActivityForResult(intent, CHOOSE_PHOTO);
					}
				});
				return;
			} else {
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, CHOOSE_PHOTO);
				return;
			}
		case com.ixvavel.xjj.R.id.left_btn:
			DialogUtils.closeActivity(this);
			break;

		case com.ixvavel.sixninexiu.R.id.ll_selector_1:
			// Tapping a row that is already checked does nothing, so one option stays selected.
			// Otherwise the row becomes checked and every other box is set to the negation of it,
			// which is false; for example, tapping row 3 leaves only report_select_3 checked.
			if (report_select_1.isChecked()) return;
			report_select_1.setChecked(!report_select_1.isChecked());

			report_select_2.setChecked(!report_select_1.isChecked());
			report_select_3.setChecked(!report_select_1.isChecked());
			report_select_4.setChecked(!report_select_1.isChecked());
			report_select_5.setChecked(!report_select_1.isChecked());
			report_select_6.setChecked(!report_select_1.isChecked());
			break;

		case com.ixvavel.sixninexiu.R.id.ll_selector_2:
			if (report_select_2.isChecked()) return;
			report_select_2.setChecked(!report_select_2.isChecked());

			report_select_1.setChecked(!report_select_2.isChecked());
			report_select_3.setChecked(!report_select_2.isChecked());
			report_select_4.setChecked(!report_select_2.isChecked());
			report_select_5.setChecked(!report_select_2.isChecked());
			report_select_6.setChecked(!report_select_2.isChecked());
			break;

		case com.ixvavel.sixninexiu.R.id.ll_selector_3:
			if (report_select_3.isChecked()) return;
			report_select_3.setChecked(!report_select_3.isChecked());

			report_select_1.setChecked(!report_select_3.isChecked());
			report_select_2.setChecked(!report_select_3.isChecked());
			report_select_4.setChecked(!report_select_3.isChecked());
			report_select_5.setChecked(!report_select_3.isChecked());
			report_select_6.setChecked(!report_select_3.isChecked());
			break;

		case com.ixvavel.sixninexiu.R.id.ll_selector_4:
			if (report_select_4.isChecked()) return;
			report_select_4.setChecked(!report_select_4.isChecked());

			report_select_1.setChecked(!report_select_4.isChecked());
			report_select_2.setChecked(!report_select_4.isChecked());
			report_select_3.setChecked(!report_select_4.isChecked());
			report_select_5.setChecked(!report_select_4.isChecked());
			report_select_6.setChecked(!report_select_4.isChecked());
			break;

		case com.ixvavel.sixninexiu.R.id.ll_selector_5:
			if (report_select_5.isChecked()) return;
			report_select_5.setChecked(!report_select_5.isChecked());

			report_select_1.setChecked(!report_select_5.isChecked());
			report_select_2.setChecked(!report_select_5.isChecked());
			report_select_3.setChecked(!report_select_5.isChecked());
			report_select_4.setChecked(!report_select_5.isChecked());
			report_select_6.setChecked(!report_select_5.isChecked());
			break;

		case com.ixvavel.sixninexiu.R.id.ll_selector_6:
			if (report_select_6.isChecked()) return;
			report_select_6.setChecked(!report_select_6.isChecked());

			report_select_1.setChecked(!report_select_6.isChecked());
			report_select_2.setChecked(!report_select_6.isChecked());
			report_select_3.setChecked(!report_select_6.isChecked());
			report_select_4.setChecked(!report_select_6.isChecked());
			report_select_5.setChecked(!report_select_6.isChecked());
			break;

		case com.ixvavel.sixninexiu.R.id.tv_submit:
			// Ignores taps that DialogUtils reports as too frequent, to avoid duplicate
			// submissions.
			if (DialogUtils.isOperationTooFrequent()) return;
			reportQQ = et_contactway.getText().toString();
			reportContent = et_report_content.getText().toString();

			// Maps the checked row to the server type code. Rows 1 to 4 map to 0 to 3, while rows
			// 5 and 6 map to 6 and 7.
			if (report_select_1.isChecked()) {
				reportType = 0;
			} else if (report_select_2.isChecked()) {
				reportType = 1;
			} else if (report_select_3.isChecked()) {
				reportType = 2;
			} else if (report_select_4.isChecked()) {
				reportType = 3;
			} else if (report_select_5.isChecked()) {
				reportType = 6;
			} else if (report_select_6.isChecked()) {
				reportType = 7;
			}

			// Checks run in order: contact, then category, then content, then image. Only the
			// first failing check shows a toast.
			if (TextUtils.isEmpty(reportQQ)) {
				ToastUtil2.showToastWithContext(AppGlobals.appContext, "联系QQ不能为空");
				return;
			}
			if (reportType == -1) {
				ToastUtil2.showToastWithContext(AppGlobals.appContext, "举报类型不能为空");
				return;
			}
			if (TextUtils.isEmpty(reportContent)) {
				ToastUtil2.showToastWithContext(AppGlobals.appContext, "举报内容不能为空");
				return;
			}

			// The dialog is created before the image check but shown only after it passes.
			if (mDilaog == null) {
				mDilaog = DialogUtils.createLoadingDialog(this, "举报中...", true);
			}
			if (TextUtils.isEmpty(uploadImagePath)) {
				ToastUtil2.showToastWithContext(AppGlobals.appContext, "请提供图片作为证据！");
				return;
			}
			mDilaog.show();
			// Submission goes on in the handler; report() is called only after the upload returns
			// a thumbnail URL.
			startUploadPhoto(uploadImagePath);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the report target from the launching intent before the views are bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			reportTag = intent.getIntExtra("reportTag", 0);
			reportUid = intent.getStringExtra("reportUid");
			reportRid = intent.getStringExtra("reportRid");
		}
		findViewById();
	}

	/**
	 * 举报接口
	 */
	public void report(String photo) {

		// Repeats the login check here because this runs later, after the upload, and the dialog
		// must be closed on this early exit.
		if (AppGlobals.currentUser == null) {
			if (mDilaog != null) mDilaog.dismiss();
			ToastUtil2.showToastWithContext(AppGlobals.appContext, "请先登录！");
			return;
		}
		NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("type", reportType);
		params.put("userqq", reportQQ);
		params.put("reason", reportContent);
		params.put("tag", reportTag);
		// The screenshot is added only when non-empty; the submit path always passes the uploaded
		// thumbnail URL.
		if (!TextUtils.isEmpty(photo)) {
			params.put("screenshot", photo);
		}
		// Only one target id is sent: rid for tag 0 and report_uid for tag 1. Any other tag sends
		// neither.
		if (reportTag == 0) {
			params.put("rid", reportRid);
		} else if (reportTag == 1) {
			params.put("report_uid", reportUid);
		}
		if (AppGlobals.currentUser != null) {
			params.put("token", AppGlobals.currentUser.getToken());
		}
		params.put("os", 1);
		String requestUrl = "https://api.liveapp.example/anchreport/addRoomReport";
		httpClient.postParams(requestUrl, params, new BaseJsonHttpResponseHandler<BaseResultInfo>() {

			@Override
			public void onStart() {
				super.onStart();

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
				// The dialog is closed before checking the result, so it closes on both success
				// and server-side rejection.
				if (mDilaog != null) mDilaog.dismiss();
				if (null == response) {
					ToastUtil2.showToastWithContext(AppGlobals.appContext, "服务器异常！");
					return;
				}
				// Only code 200 closes the screen; any other code shows the server message and
				// keeps the form, so the user can resubmit.
				if (response.getCode() == 200) {
					ToastUtil2.showToastWithContext(AppGlobals.appContext, "举报成功");
					DialogUtils.closeActivity(ReportActivity.this);
				} else {
					ToastUtil2.showToastWithContext(AppGlobals.appContext, "举报失败，" + response.getMessage());
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo response) {
				if (mDilaog != null) mDilaog.dismiss();
				ToastUtil2.showToastWithContext(AppGlobals.appContext, "服务器异常！");

			}

			@Override
			protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				Gson gson = new GsonBuilder().create();
				BaseResultInfo info = null;
				try {
					info = gson.fromJson(rawJsonData, BaseResultInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}

				return info;
			}
		});
	}

	@Override
	protected void setContentView() {
		setContentView(com.ixvavel.sixninexiu.R.layout.activity_report);

	}

	/**
	 * Checks that the compressed file still exists before uploading. If it is missing, the same
	 * failure message as a compression error goes to the handler, and the user is asked to choose
	 * again.
	 */
	public void startUploadPhoto(String path) {
		if (path == null) return;
		File imageFile = new File(path);
		if (imageFile.exists()) {
			// Runs the upload off the main thread, and its result comes back to handler as one of
			// the ImageUtils message codes.
			ImageUtils.runInBackground(uploadImageMakePostURL(), path, handler);

		} else {
			Message message = new Message();
			message.what = COMMPRESS_PIC_FAILURE;
			handler.sendMessage(message);
			ToastUtil2.showToastWithContext(ReportActivity.this, "压缩图片出错，请重新选择上传图片");
		}
	}

	/**
	 * Builds the upload URL with query parameters and an ncode value from
	 * DialogUtils.makeEncryptKey.
	 */
	public String uploadImageMakePostURL() {
		// A single timestamp is read once and used both as reqtime and inside the ncode input, so
		// the two values match.
		String timestamp = DialogUtils.getTimestampString();
		StringBuffer url = new StringBuffer();
		url.append(DomainConfigManager.Companion.getInstance().toUploadUrl("https://upload.liveapp.example/uploadImage.php"));
		url.append("?os=1&imei=" + AppGlobals.packageSuffix);
		url.append("&reqtime=" + timestamp);
		// Logged-in users send their token, and it is also put first in the ncode input; otherwise
		// ncode is built from the package suffix, "1" and the timestamp only.
		if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
			url.append("&token=" + AppGlobals.currentUser.getToken() + "&ncode=" + DialogUtils.makeEncryptKey(AppGlobals.currentUser.getToken() + AppGlobals.packageSuffix + "1" + timestamp));
		} else {
			url.append("&ncode=" + DialogUtils.makeEncryptKey(AppGlobals.packageSuffix + "1" + timestamp));
		}
		// Tags the upload with the report folder and way=1.
		url.append("&img_path=report");
		url.append("&way=1");

		return url.toString();
	}
}
