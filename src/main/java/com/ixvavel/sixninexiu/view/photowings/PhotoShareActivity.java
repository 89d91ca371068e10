/*
 * Builds a screen for posting a photo update. The user selects up to nine local image paths,
 * either passed in with the launching intent or taken with the camera, and they appear in a grid
 * that ends with an "add" tile. On send, the text and at least one image are required. If every
 * path already has an upload id, the ids are posted directly. Otherwise one upload token is
 * requested per image and files are pushed to storage one index at a time. uploadPathList,
 * uploadTokenList and uploadIdsList are matched by index. A broadcast with action
 * "photo_share_activity" closes the screen.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtils;
import com.ixvavel.sixninexiu.common.util.KeyboardAccessoryFragment;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.lib.imageloaded.core.download.ImageDownloader;
import com.ixvavel.sixninexiu.view.InnerGridView;
import com.qiniu.android.storage.UploadOptions;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送照片动态
 */
public class PhotoShareActivity extends BaseActivity implements View.OnClickListener
{
	InnerGridView gridview;
	GridAdapter adapter;
	/**
	 * 拍照的时候
	 */
	private Uri photoUri;
	/**
	 * 拍照的时候存储的路径
	 */
	private String cachePath;
	/**
	 * When true, each photo cell shows its delete marker; the add tile always hides it.
	 */
	boolean isShowdel = false;
	private View popView;
	private LinearLayout ll_pop;
	private TextView tv_photoalbum;
	private TextView tv_takephoto;
	private TextView tv_cancel;
	/**
	 * 弹出popupWindow的类
	 */
	PopupWindow popupWindow;
	private KeyboardAccessoryFragment keyboardFragment;

	/**
	 * 选择的图片路径 集合
	 */
	ArrayList<String> uploadPathList = new ArrayList<String>();
	
	ArrayList<View> commonFaceviews = new ArrayList<View>();
	/**
	 * 上传图片成功
	 */
	static final int UPLOAD_PHOTO_SUCCESS = 1;
	/**
	 * COMMPRESS_PIC_FAILURE is posted to handler by startUploadPhoto when a selected file no
	 * longer exists on disk.
	 */
	static final int UPLOAD_PHOTO_FAILURE = 2;
	static final int UPLOAD_DYNAMIC_SUCCESS = 3;
	static final int UPLOAD_DYNAMIC_FAILURE = 4;
	static final int COMMPRESS_PIC_FAILURE = 5;
	
	/**
	 * Holds the description as read at the moment send is tapped.
	 */
	String dynamicStr = "";
	TextView right_btn;//点击发送
	TextView text_length;//动态长度
	EditText et_photo_dynamic;//照片动态
	/**
	 * Created on the first send and reused for every later send.
	 */
	protected Dialog mDilaog;
	/**
	 * 七牛云上传的tokenList
	 */
	List<UploadToken> uploadTokenList = new ArrayList<UploadToken>();
	/**
	 * sendClicked treats these ids as complete only when their count equals uploadPathList's size;
	 * it then posts them without uploading again.
	 */
	List<String> uploadIdsList = new ArrayList<String>();

	/**
	 * The popup view and window are built once and kept, while the four click listeners are
	 * re-attached on every call. The background drawable combined with setOutsideTouchable lets a
	 * touch outside the content dismiss the window.
	 */
	final void initPopupWindow(View v) {
		if (popView == null) {
			popView = getLayoutInflater().inflate(R.layout.popupwindow_selectphoto, null);
		}
		if (popupWindow == null) {
			popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			ll_pop = (LinearLayout) popView.findViewById(R.id.ll_pop);
			tv_photoalbum = (TextView) popView.findViewById(R.id.tv_photoalbum);
			tv_takephoto = (TextView) popView.findViewById(R.id.tv_takephoto);
			tv_cancel = (TextView) popView.findViewById(com.ixvavel.xjj.R.id.tv_cancel);
		}
		ll_pop.setOnClickListener(new PopupDismissListener(this));
		tv_photoalbum.setOnClickListener(new OpenPhotoWingsListener(this));
		tv_takephoto.setOnClickListener(new TakePhotoClickListener(this));
		tv_cancel.setOnClickListener(new PopupCancelListener(this));
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		gridview = (InnerGridView) findViewById(R.id.gridview);
		right_btn = (TextView)findViewById(R.id.right_btn);
		text_length = (TextView)findViewById(R.id.text_length);
		et_photo_dynamic = (EditText)findViewById(R.id.et_photo_dynamic);
		
		// The counter starts by showing the full limit of 150.
		text_length.setText(getResources().getString(R.string.dynamic_describe_length, "150"));
		// 声明 适配器，并绑定到gridView上
		adapter = new GridAdapter(this);
		gridview.setAdapter(adapter);
		gridview.setOnItemLongClickListener(new GridItemLongClickListener(this));

		/**
		 * 动态描述文字 长度变化
		 */
		et_photo_dynamic.addTextChangedListener(new DescriptionTextWatcher(this));
		
		// The keyboard accessory is bound to the description field; focusing that field and
		// calling showSoftInput opens the keyboard as soon as the screen appears.
		keyboardFragment = new KeyboardAccessoryFragment().setActivity(this).attachTo(R.id.input_accessory_container).setInputEdit(et_photo_dynamic);
		et_photo_dynamic.setFocusable(true);
		et_photo_dynamic.setFocusableInTouchMode(true);
		et_photo_dynamic.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(et_photo_dynamic, 0);
	}
	
	/**
	 * 数据封装
	 * @param params
	 * @param uploadIds
	 * @param description
	 */
	private void packageParams(NSRequestParams params, List<String> uploadIds, String description) {
		// Joins ids with commas and no trailing separator, e.g. ["a","b","c"] becomes "a,b,c"; an
		// empty list gives "".
		StringBuffer uploadIdBuffer = new StringBuffer();
		for(int i = 0; i < uploadIds.size(); i ++){
			if(i == uploadIds.size() -1){
				uploadIdBuffer.append(uploadIds.get(i));
			}else{
				uploadIdBuffer.append(uploadIds.get(i)+",");
			}
		}
		params.put("photoId", uploadIdBuffer.toString());
		params.put("content", description);
		params.put("os", 1);
	}
	
	
	private void sendClicked() {
		dynamicStr = et_photo_dynamic.getText().toString();
		// Text is checked before photos, so when both are missing only the missing-text toast is
		// shown.
		if(TextUtils.isEmpty(dynamicStr) || uploadPathList.size() <= 0){
			if(TextUtils.isEmpty(dynamicStr)){
				ToastUtils.showToastWithContext(PhotoShareActivity.this, "发送动态时，请捎上一句话吧！");
			}else if(uploadPathList.size() == 0) {
				ToastUtils.showToastWithContext(PhotoShareActivity.this, "发送动态时，请捎上一张靓照吧！");
			}
			return;
		}
		if(mDilaog == null){
			mDilaog = AppUtils.createLoadingDialog(this, "图片上传中...", false);
			mDilaog.show();
		}else{
			mDilaog.show();
		}
		
		// Disabled so repeated taps do not start a second send while this one is running.
		right_btn.setClickable(false);
		/****************** 图片已经上传到七牛云服务器  *******************/
		if(uploadPathList.size() == uploadIdsList.size()){
			sendDynamicInfo(uploadIdsList, dynamicStr);
		}else{/****************** 图片还没有 上传到七牛云服务器 重新获取 token 上传  *******************/
			getUploadToken(uploadPathList.size());
		}
	}
	
	/**
	 * 发送动态
	 * @param uploadIds
	 * @param description
	 */
	final void sendDynamicInfo(List<String> uploadIds, String description) {
		// Any exception raised while building or posting the request is printed and not rethrown.
		try {
			NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
			NSRequestParams params = new NSRequestParams();
			packageParams(params, uploadIds, description);// 数据打包
			client.postParams("https://api.liveshow.example/dynamic/dynamic/addDynamicV2", params, new DynamicPublishResponseHandler(PhotoShareActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		right_btn.setOnClickListener(this);
	}

	/**
	 * 弹出图片选择路径的窗口
	 */
	private void showSelectPathPoup() {
		// Skipped while the activity is finishing. show() runs before getWindow().setContentView,
		// so the custom layout replaces the dialog's content after the window exists.
		if(!isFinishing()){
			final AlertDialog mBuilder = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();

			// 设置shareDialog显示
			mBuilder.show();
			mBuilder.setCancelable(false);
			// Taps outside the dialog cancel it.
			mBuilder.setCanceledOnTouchOutside(true);
			WindowManager m = getWindowManager();
			
			Window window = mBuilder.getWindow();
			DisplayMetrics dm = new DisplayMetrics();
			m.getDefaultDisplay().getMetrics(dm);
			
			LayoutInflater mWindowlayoutInflater = LayoutInflater.from(this);
			View layout = mWindowlayoutInflater.inflate(R.layout.popupwindow_select_pathphoto, null);
			 window.setContentView(layout);
			 
			// An AlertDialog window with no text field carries FLAG_ALT_FOCUSABLE_IM; clearing it
			// lets this window work with the soft keyboard.
			window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			TextView tv_photoalbum = (TextView) layout.findViewById(R.id.tv_photoalbum);
			TextView tv_takephoto = (TextView) layout.findViewById(R.id.tv_takephoto);
			tv_photoalbum.setOnClickListener(new DialogDismissListener(this, mBuilder));
			tv_takephoto.setOnClickListener(new ShareDialogDismissListener(this, mBuilder));
		}
	}

	@Override
	public void onReceive(String action, int id, Bundle intent) {
		// Only reached because setBroadcastFilter registers this action and registerReceiver
		// returns true.
		if("photo_share_activity".equals(action)){
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the grid on return, so cells match the current uploadPathList and isShowdel.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 自定义适配器
	 *
	 */
	public class GridAdapter extends BaseAdapter {
		final PhotoShareActivity activity = PhotoShareActivity.this;
		private LayoutInflater inflater;
		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * While fewer than nine photos are held, one extra cell is added for the add tile. For
		 * example, three paths give four cells: positions 0 to 2 are photos and 3 is the tile.
		 * Nine paths give nine cells and no tile.
		 */
		public int getCount() {
			if (uploadPathList.size() < 9) {
				return uploadPathList.size() + 1;
			} else {
				return uploadPathList.size();
			}
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled cells reuse the ViewHolder stored in their tag instead of looking up child
			// views again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.show_picture_grid_item_new, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.id_item_image);
				holder.selectView = (ImageView) convertView.findViewById(R.id.id_item_select);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (isShowdel) {
				holder.selectView.setVisibility(View.VISIBLE);
			} else {
				holder.selectView.setVisibility(View.GONE);
			}
			if (uploadPathList.size() < 9) {// 用来显示 添加 图片按钮
				// The cell just past the last photo is the add tile; it is stretched to fit and
				// opens the picker when tapped.
				if (position == uploadPathList.size()) {// 用来显示 添加 图片按钮
					holder.selectView.setVisibility(View.GONE);
					
					holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_pic_add));
					holder.imageView.setOnClickListener(new AddPhotoClickListener(this));
				} else {
					// Local paths are wrapped in the loader's file scheme so the image loader can
					// read them from disk.
					String uriFile = ImageDownloader.Scheme.FILE.wrap(uploadPathList.get(position));
					holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ImageLoadUtils.loadUrlFullCache(PhotoShareActivity.this, uriFile, holder.imageView);
				}
			} else {
				String uriFile = ImageDownloader.Scheme.FILE.wrap(uploadPathList.get(position));
				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoadUtils.loadUrlFullCache(PhotoShareActivity.this, uriFile, holder.imageView);
			}
			// Each cell's delete marker carries its own position. On the add tile the marker is
			// hidden, so it cannot be tapped.
			holder.selectView.setOnClickListener(new RemovePhotoClickListener(this, position));
			return convertView;
		}
	}

	public class ViewHolder {
		public ImageView imageView;
		public ImageView selectView;
	}
	
	/**
	 * Asks for one token per image, sending a suffix list with one "png" per image. For example,
	 * index 3 gives "png,png,png", and 0 gives an empty string. The reply goes to
	 * UploadTokenResponseHandler.
	 */
	public void getUploadToken(int index){
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		StringBuffer suffix = new StringBuffer();
		for (int i = 0; i < index; i++) {
			if(i == index - 1){
				suffix.append("png");
			}else{
				suffix.append("png"+",");
			}
		}
		NSRequestParams params = new NSRequestParams();
		params.put("suffix", suffix.toString());
		params.put("cat", 0);
		client.getWithParams("https://api.liveshow.example/dynamic/photo/getUploadToken", params, new UploadTokenResponseHandler(PhotoShareActivity.this));
	}
	
	/**
	 * 当点击返回键的时候调用此方法
	 */
	@Override
	public void onBackPressed() {
		// Closes at once only when there are no photos and no text; otherwise it asks for
		// confirmation first.
		if (uploadPathList.size() <= 0 && TextUtils.isEmpty(et_photo_dynamic.getText().toString())) {
			finish();
		} else {
			showSaveInfoDialog();// 是否保存 数据dialog
		}
		
	}
	
	
	
	/**
	 * Activity返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera run leaves the selection unchanged.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		// Request code 2 is the one takePhoto uses when it starts the camera.
		case 2:
			// Falls back to the URI returned in the result intent when no output URI was prepared.
			if (photoUri == null && data != null && data.getData() != null) {
				photoUri = data.getData();
			}
			if (photoUri == null) {
				ToastUtils.showToastWithContext(this, "拍照失败   photoUri 为 :null");
				return;
			}
			
			// The URI now points to the rotated, compressed image instead of the raw capture.
			photoUri = AppUtils.rotateAndCompressImage(this, photoUri);
			
			String picPath = AppUtils.getRealPathFromUri(this, photoUri);// 存放图片的实际路径
			if (picPath == null) {
				ToastUtils.showToastWithContext(this, "拍照失败");
				return;
			}
			LogUtil2.log("PersonalHomePageFragment", "存储路径---------------" + picPath);
			// The bitmap is loaded before the file is deleted, so the image survives in memory and
			// is written again below.
			Bitmap loadBitmap = AppUtils.loadScaledBitmap(picPath);
			
			/******************  此处删除原来的照片  ************************/
			if(picPath != null){
				File file = new File(picPath);
				if(file.exists()){
					Uri uri = Uri.fromFile(file);
					String absolutePath = AppUtils.getRealPathFromUri(this, uri);
					if(absolutePath != null){
						File deleteFile = new File(absolutePath);
						deleteFile.delete();
					}
				}
			}
			
			// Keeps the file name and moves it to the dynamic directory. For example,
			// ".../camera/123.jpg" becomes getDynamicDir() + "/123.jpg".
			cachePath = AppUtils.getDynamicDir().concat(picPath.substring(picPath.lastIndexOf("/")));
			AppUtils.saveBitmap(loadBitmap, cachePath);
			// The new photo path and the current selection are handed to ShowMorePicActivity; this
			// method does not add the path to uploadPathList itself.
			Intent intent = new Intent(this, ShowMorePicActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("takePhotoPath", cachePath);
			bundle.putInt("picIndex", 0);
			bundle.putInt("selectType", 1);
			intent.putExtras(bundle);
			intent.putStringArrayListExtra("selectPhoto", uploadPathList);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void setContentView() {
		StatusBarHelper.setTransparentForView(this, null);
		StatusBarHelper.setLightMode(this);
		
		setContentView(R.layout.activity_photo_share);
		Intent intent = getIntent();
		if (intent != null) {
			ArrayList<String> photoPathList = intent.getStringArrayListExtra("uploadPathList");
			if(photoPathList != null && photoPathList.size() > 0){
				for(String path : photoPathList){
					// Paths are de-duplicated and capped at nine. For example, twelve distinct
					// incoming paths keep only the first nine.
					if(uploadPathList.size()< 9 && !uploadPathList.contains(path)){
						uploadPathList.add(path);
					}
				}
			}
		}
		
		// initView must run before setListener, because right_btn is assigned in initView.
		initView();
		setListener();
		setBackListener();
		
	}

	@Override
	protected void setStatusBar() {
		super.setStatusBar();
	}

	public void setBackListener() {
		findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new SaveBeforeExitClickListener(this));
	}
	/**
	 * 显示提示弹出框
	 */
	public void showSaveInfoDialog() {
		// The callback passed here decides what happens once the user confirms leaving.
		AppUtils.showPromptDialog(this, "", "", "确定要取消本次内容发布吗？", 1,new ExitConfirmCallback(this));
	}
	
	/**
	 * Receives the upload status codes declared above, such as COMMPRESS_PIC_FAILURE.
	 */
	Handler handler = new PhotoShareHandler(this);
	@Override
	public void setBroadcastFilter(IntentFilter intf) {
		intf.addAction("photo_share_activity");
	}
	@Override
	public boolean registerReceiver() {
		return true;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_btn) {
			sendClicked();
		}
	}
	
	/**
	 * 上传每一张图片
	 * @param index 
	 */
	public void startUploadPhoto(int index){
		
		// Uploads exactly one file per call and returns silently when the index is past either the
		// paths or the tokens. A null path also does nothing.
		if(index >= uploadPathList.size() ||  index >= uploadTokenList.size()){
			return;
		} 
		String filePath = uploadPathList.get(index);
		UploadToken uploadToken = uploadTokenList.get(index);
		if(filePath != null){
			File file = new File(filePath);
			if(file.exists()){
				Map<String, String> params = new HashMap<String, String>();
				// Upload options carry the category as the custom variable "x:cat".
				params.put("x:cat", "0");
				UploadOptions options = new UploadOptions(params, null, false, null, null);
				// Each file is stored under the key and token at the same index; the result is
				// delivered to UploadCompletionHandler.
				ZalvoTiaApplication.getUploadManager().put(file, uploadToken.getKey(), uploadToken.getToken(), new UploadCompletionHandler(this), options);
			}else{
				Message message = new Message();
				message.what = COMMPRESS_PIC_FAILURE;
				handler.sendMessage(message);
				ToastUtils.showToastWithContext(PhotoShareActivity.this, "压缩图片出错，请重新选择上传图片");
			}
			
		}
	}
	
	/*******************************
	 * 第一、拍照
	 ******************************/
	public void takePhoto() {
		// Requires mounted external storage. An empty file is created and a MediaStore row is
		// inserted with that path, so the camera writes into a URI that onActivityResult can read
		// back through photoUri.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			// "android.media.action.IMAGE_CAPTURE"
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			LogUtil2.log("PersonalHomePageFragment", "---------------  拍照开始");
			// 指定照相图片的存储路径
			String path = AppUtils.getCameraDir(PhotoShareActivity.this) + "/" + System.currentTimeMillis() + ".jpg";
			try {
				FileHelper.createFile(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 设置存储路径
			ContentValues values = new ContentValues();  
			values.put(MediaStore.Images.Media.DATA, path);   
			// 设置将结果发布到Media数据库
			photoUri = PhotoShareActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			try {
				startActivityForResult(openCameraIntent, 2);
			} catch (ActivityNotFoundException e) {
				// When no camera app can handle the intent, the inserted MediaStore row is removed
				// and photoUri is cleared, so a stale URI is not reused.
				if (photoUri != null) {
					getContentResolver().delete(photoUri, null, null);
					photoUri = null;
				}
				ToastUtils.showToastWithContext(this, "无法打开相机");
			}
		 } else{ 
			//提示设置SD卡（本地没有SD卡或SD卡不可用）
			ToastUtils.showToastWithContext(this, "本地没有SD卡或SD卡不可用");
		 }
	}

	/**
	 * 生成上传图片的地址
	 * @param imgPath
	 * @return 
	 */
	public String uploadImageMakePostURL(String imgPath) {
		// Builds a GET-style upload URL carrying os, package suffix, a timestamp and an ncode key.
		// When a logged-in token exists, the key is made from token + suffix + "1" + reqtime;
		// otherwise it is made from suffix + "1" + reqtime. The same reqtime appears in both the
		// query and the key.
		String reqtime = AppUtils.getTimestampString();
		StringBuffer urlPost = new StringBuffer(DomainConfigManager.Companion.getInstance().toUploadUrl("https://upload.liveshow.example/uploadImage.php"));
		urlPost.append("?os=" + 1 + "&imei=" + AppGlobals.packageSuffix);
		urlPost.append("&reqtime=" + reqtime);
		if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
			urlPost.append("&token=" + AppGlobals.currentUser.getToken() + "&ncode=" + AppUtils.makeEncryptKey(AppGlobals.currentUser.getToken() + AppGlobals.packageSuffix + "1" + reqtime));
		} else {
			urlPost.append("&ncode=" + AppUtils.makeEncryptKey(AppGlobals.packageSuffix + "1" + reqtime));
		}
		urlPost.append("&img_path=photo");
		// The image path is URI-encoded so separators and spaces stay inside a single query value.
		urlPost.append("&photoname=" + Uri.encode(imgPath));
		urlPost.append("&way=1");
		return urlPost.toString();
	}
	
}
