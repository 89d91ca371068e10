/*
 * Edits one family property picked by the "type" argument: types 1 and 3 send the edit box text to
 * the setNotice or setFdesc endpoint, and type 2 sends a poster image URL to setFbackground. Views
 * are found in onCreateView and set up later in onActivityCreated, so setupTitles always sees
 * bound views. For a poster, a dialog offers camera or gallery, the chosen image goes through a
 * 4:3 crop, and the cropped bitmap is passed to UpdateTextTask. Tapping the title bar text view
 * posts the edit with the family id and the current user's token through the shared
 * NSAsyncHttpClient.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FamilyEditFragment extends BaseFragment implements View.OnClickListener
{

	private static final String TAG = "FamilyManagerEditFragment";
	private TextView rightTextView;
	private EditText editText;
	private Button sureButton;
	private int type;
	private String content;
	private NSAsyncHttpClient httpManager;
	private String familyId;
	private UserBase user;
	Dialog dialog;
    ImageView posterImage;
    public static boolean hasChanged;
    boolean uploading =false;
    private String draft;
    private TextView titleView;
    Bitmap photo;
    private Uri cameraUri;
    /**
     * Request codes kept distinct so onActivityResult can tell the pick, camera and crop results
     * apart.
     */
    private int REQUEST_PICK = 1, REQUEST_CAMERA = 2, REQUEST_CROP = 3;
    /**
     * Only read here; a type 2 submit is refused while it is still null.
     */
    String backgroundUrl;

    private void setupTitles() {
		httpManager = NSAsyncHttpClient.getInstance();
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			familyId = arguments.getString("fid");
			// Throws NumberFormatException if "type" is missing or not numeric; with no arguments
			// at all, type stays 0, no branch below matches and the title keeps the text set in
			// bindViews.
			type = Integer.valueOf(arguments.getString("type"));
			user = AppGlobals.currentUser;
		}
		if (type == 1)
		{
			titleView.setText("编辑公告");
			rightTextView.setText("发布");
		}
		else if (type == 2)
		{
			titleView.setText("编辑海报");
			rightTextView.setText("提交");
			// Poster mode swaps the text box for the image preview and the upload button.
			editText.setVisibility(View.GONE);
			posterImage.setVisibility(View.VISIBLE);
			sureButton.setVisibility(View.VISIBLE);

		}else if (type == 3)
		{
			titleView.setText("编辑介绍");
			rightTextView.setText("发布");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupTitles();
		// Text types open the keyboard at once; poster mode has no text box, so the keyboard is
		// kept hidden.
		if (type != 2) {
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		} else {
			getActivity().getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onClick", "onActivityResult111");
        if (requestCode == REQUEST_CAMERA) {
            Log.i("onClick", "requestCode == REQUEST_CAMERA");
            // 拍照返回
            if (resultCode == Activity.RESULT_OK) {
                Log.i("onClick", "onActivityResult");
                Uri uri = null;
                // Some camera apps return the image URI in the result, others only write to
                // EXTRA_OUTPUT, so the result URI is preferred.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                }

                if (uri == null)
                {
                    // Falls back to the MediaStore row that takePhoto inserted; if that is also
                    // null, cropPhoto is called with a null URI.
                    if (cameraUri != null)
                    {
                        uri = cameraUri;
                    }
                }
                cropPhoto(uri);
            }
            // 拍照结果不再交给父类处理
            return;
        }else if (requestCode == REQUEST_PICK) {
            // 本地相册
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    cropPhoto(uri);
                }
            }
        } else if (requestCode == REQUEST_CROP) {
            // 裁剪图片返回
            if (resultCode == Activity.RESULT_OK) {
                // Present because buildCropIntent sets "return-data", so the crop activity returns
                // the bitmap in the "data" extra rather than writing a file.
                photo = data.getParcelableExtra("data");
                Log.i("onClick", "photo" + photo.toString());
                // Hands the bitmap on through the main looper instead of handling it inside this
                // callback.
                new Handler().post(new UpdateTextTask(this));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onClick(View v) 
	{
		int id = v.getId();
		// Compared against the same R class that bindViews used to find this view.
		if (id == com.ixvavel.xjj.R.id.right_tv)
		{
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before reading the text, so any toast that follows is not covered
			// by it.
			if (imm.isActive())
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			content = editText.getText().toString();

            // Poster mode needs an uploaded image URL first; text modes skip this check and go on
            // to the length limit.
            if (backgroundUrl ==null && type == 2){
                AppUtils.logMessage("请先上传海报");
            }else if (!isIntroTooLong(content)){
				submitEdit();
			}
		}
		else if (id == R.id.family_surebtn)
		{
            showPickDialog();
		}
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super
				.onCreateView(inflater, container, savedInstanceState);
		bindViews(rootView);
		return rootView;
	}

	private void bindViews(View rootView)
	{
		titleView = (TextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.title);
		// Placeholder title; setupTitles replaces it for types 1 to 3.
		titleView.setText(getResources().getString(
				R.string.family_manager_audit));
		rightTextView = (TextView) rootView.findViewById(
				com.ixvavel.xjj.R.id.right_tv);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this);
		editText = (EditText) rootView.findViewById(R.id.family_editor_et);
        posterImage= (ImageView) rootView.findViewById(R.id.family_default_poster_iv);
		sureButton = (Button) rootView.findViewById(R.id.family_surebtn);
		sureButton.setOnClickListener(this);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {

		return inflater.inflate(R.layout.family_manager_edit, null);
	}

	/**
	 * Lists the dialog choices as plain labels, reusing recycled rows through a ViewHolder kept in
	 * the row's tag.
	 */
	class FamilyEditPopupAdapter extends BaseAdapter
	{
		Context context;
		String[] items;
		public FamilyEditPopupAdapter(Context c, String[] stl)
		{
			context = c;
			items = stl;
		}
		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {

			return items.length;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Inflates a row only when there is none to recycle; a recycled row brings its cached
			// label, so findViewById runs once per row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.edit_popitem, null);
				holder.label = (TextView) convertView.findViewById(R.id.shop_mounth);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.label.setText(items[position]);
			return convertView;
		}

		class ViewHolder{
			TextView label;
		}
	}

	 /**
	  * Returns true, after showing a tip, only for text longer than 100 characters; empty or null
	  * text counts as valid. For example, 101 characters returns true and 100 returns false.
	  */
	 private boolean isIntroTooLong(String introduce)
	    {
	        if (!TextUtils.isEmpty(introduce))
	        {
	        	if ((introduce.length() < 0) || (introduce.length() > 100))
					{
					AppUtils.logMessage(getActivity().getString(
							R.string.family_create_introduce_tips));
					return true;
					}
				
	        }
	        return false;

	    }

	    /**
	     * Builds the endpoint URL and fields from type; each request carries "fid" plus the one
	     * value being changed, and the token goes in the query string.
	     */
	    private void submitEdit()
		{
			NSRequestParams requestParams = new NSRequestParams();
			// Stays empty when type is not 1 to 3, and the empty URL is posted as it is.
			String url ="";
			if (type == 1)
			{
				url = "https://api.liveshow.example/family/familyManage/setNotice?token=" +AppGlobals.currentUser.getToken();
				requestParams.put("fid", familyId);
				requestParams.put("fnotic", content);

			}
			else if (type == 2)
			{
                url = "https://api.liveshow.example/family/familyManage/setFbackground?token=" +AppGlobals.currentUser.getToken();
				requestParams.put("fid", familyId);
				requestParams.put("fbackground", backgroundUrl);

			}else if (type == 3)
			{
				url = "https://api.liveshow.example/family/familyManage/setFdesc?token=" +AppGlobals.currentUser.getToken();
				requestParams.put("fid", familyId);
				requestParams.put("fdesc", content);
			}
			httpManager.postParams(url, requestParams, new PublishResponseHandler(this));
		}

    private void showPickDialog()
    {
        // Item positions follow this array order: camera, gallery, cancel.
        final String[] stringItems = { getString(R.string.update_icon_camera), getString(R.string.update_icon_gallery),
                getString(R.string.cancel) };
        // Shown before its window is used, because setContentView on the dialog window replaces
        // the content that show() created.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        View popView = getActivity().getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(popView);
        TextView tvTitle = (TextView) popView.findViewById(R.id.vipName);
        tvTitle.setText("上传海报");
        ListView listView = (ListView) popView.findViewById(R.id.shop_pop_listview);
        listView.setAdapter(new FamilyEditPopupAdapter(getActivity(), stringItems));
        // The listener gets the dialog so it can close it after a choice.
        listView.setOnItemClickListener(new StorageChoiceClickListener(this, dialog));
    }

    protected void pickImageFromGallery()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (getActivity() != null)
        {
            // Started from the activity, not the fragment, so the result arrives with REQUEST_PICK
            // at the activity's onActivityResult.
            getActivity().startActivityForResult(intent, REQUEST_PICK);
        }
    }

    protected void takePhoto()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamp title keeps each capture's MediaStore row unique to the second.
        String picName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, picName);
        // Inserts an empty image row first so the camera has a URI to write to; onActivityResult
        // reuses it when the camera returns no URI.
        cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try
        {
            getActivity().startActivityForResult(intent, REQUEST_CAMERA);
        }
        catch (ActivityNotFoundException e)
        {
            // Deletes the empty row and clears cameraUri, so a later camera result cannot fall
            // back to a row that holds no image.
            if (cameraUri != null)
            {
                getActivity().getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            ToastUtils2.showToast("无法打开相机");
        }
    }

    protected void cropPhoto(Uri uri)
    {
        Log.i("onClick", "doCropPhoto");
        Intent intent = buildCropIntent(uri);
        try
        {
            getActivity().startActivityForResult(intent, REQUEST_CROP);
        }
        catch (ActivityNotFoundException e)
        {
            ToastUtils2.showToast("无法裁剪图片");
        }
    }

    private Intent buildCropIntent(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 4:3 aspect that matches the 320 by 240 output, so the image is scaled without
        // distortion.
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Posts the image data to the upload URL that DomainConfigManager derives, stored under a
     * "fbackground/" path named by the user's uid; PosterUploadHandler gets the response.
     */
    void uploadImage(String imgString) {
        uploading = false;

        NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("img_str", imgString);
        params.put("img_path", "fbackground/" + user.getUid());
        instance.postParams(DomainConfigManager.Companion.getInstance().toUploadUrl("https://upload.liveshow.example/upload.php"),params, new PosterUploadHandler(this));
    }


}
