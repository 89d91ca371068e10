/*
 * Lets the user supply a picture. It shows a camera/gallery menu dialog or, when
 * ServiceHelperFragment.useEasyPhotos is set, hands off to a storage-permission callback. It then
 * builds the intents for picking, capturing and cropping. A single shared instance serves every
 * caller, so show() must run first: it stores the activity that every later intent starts from and
 * the sourceUrl that buildUrl extends. onItemSelected checks storage and camera permission before
 * calling takePhoto or pickFromGallery. cameraUri and cropOutputUri hold the capture and crop
 * targets for whoever reads the results.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.PopupItemAdapter;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagePicker {

    /**
     * Request codes passed to startActivityForResult so a result can be matched to the gallery,
     * camera or crop intent.
     */
    public static int REQUEST_PICK = 1;
    public static int REQUEST_CAMERA = 2;
    public static int REQUEST_CROP = 3;
    /**
     * Created eagerly; its fields persist between uses, so values from an earlier show() remain
     * until they are overwritten.
     */
    private static ImagePicker INSTANCE = new ImagePicker();
    public Uri cameraUri;
    public Uri cropOutputUri;
    private Activity activity;
    public String sourceUrl;

    private ImagePicker() {
    }

    /**
     * Requires sourceUrl from show(). The separator depends on whether the URL already has a
     * query: 'path' becomes 'path?os=1&imei=…' while 'path?a=b' becomes 'path?a=b&os=1&imei=…'.
     */
    public String buildUrl() {
        String reqTime = AppUtils.getTimestampString();
        StringBuffer sb = new StringBuffer(sourceUrl);
        if (sourceUrl.indexOf("?") == -1) {
            sb.append("?os=1&imei=" + AppGlobals.packageSuffix);
        } else {
            sb.append("&os=1&imei=" + AppGlobals.packageSuffix);
        }
        sb.append("&reqtime=" + reqTime);

        // ncode is makeEncryptKey over token + packageSuffix + "1" + reqTime when a logged-in user
        // has a token, and over the same string without the token otherwise; the reqTime fed in is
        // the same value sent as reqtime.
        if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
            sb.append("&token="
                    + AppGlobals.currentUser.getToken()
                    + "&ncode="
                    + AppUtils.makeEncryptKey(AppGlobals.currentUser.getToken()
                            + AppGlobals.packageSuffix + "1" + reqTime));
        } else {
            sb.append("&ncode="
                    + AppUtils.makeEncryptKey(AppGlobals.packageSuffix
                            + "1" + reqTime));
        }
        return sb.toString();
    }


    public static ImagePicker getInstance() {
        return INSTANCE;
    }


    public void show(String url, FragmentActivity act) {
        this.activity = act;
        sourceUrl = url;
        // easyPhotos
        if (ServiceHelperFragment.useEasyPhotos) {
            // When the flag is set, the permission callback takes over and no menu dialog is
            // built.
            AppPermissionManager.getInstance().requestStorage(act, new PicturePermissionCallback(this, act));
            return;
        }

        // Rows 0, 1 and 2 are camera, gallery and cancel; onItemSelected acts on rows 0 and 1
        // only.
        final String[] menuItems;
        menuItems = new String[]{act.getString(R.string.update_icon_camera), act.getString(R.string.update_icon_gallery),
                act.getString(R.string.cancel)
        };
        final AlertDialog alert = new AlertDialog.Builder(act,
                R.style.CustomBgTransparentDialog).create();
        // The dialog is shown before its window content is replaced with the custom layout.
        alert.show();
        Window window = alert.getWindow();

        View layout = act.getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(layout);
        TextView title = layout.findViewById(R.id.vipName);
        title.setText("上传照片");
        ListView listView = layout.findViewById(R.id.shop_pop_listview);
        PopupItemAdapter adapter = new PopupItemAdapter(act, menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LoginCheckedItemClickListener(this, act, alert));
        File destDir = AppUtils.getDynamicDir(act);
        cropOutputUri = Uri.parse("file://" + (new File(destDir, System.currentTimeMillis() + ".jpg")).toString());// 裁剪图片的输出位置
    }

    /**
     * 相册
     */
    protected void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            // If no activity can handle the pick intent, nothing happens.
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Uri sourceFileUri) {
        Intent intent = buildCropIntent(sourceFileUri);
        try {
            boolean useEasyPhotos = ServiceHelperFragment.useEasyPhotos;
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException ignore) {
            ToastUtils2.showToast("无法裁剪图片");
        }
    }

    /**
     * With return-data false and EXTRA_OUTPUT set, the crop activity is asked to write the result
     * to cropOutputUri rather than return bitmap data, so show() must have set that URI.
     */
    private Intent buildCropIntent(Uri sourceFileUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceFileUri, "image/*");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }


    /**
     * 拍照
     */
    protected void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String filename = dateFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        // A MediaStore row titled with the time as year_month_day_hour_minute_second is created
        // first, and the camera writes into it through EXTRA_OUTPUT.
        cameraUri = activity.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // If no camera app exists, the empty row is deleted and cameraUri is cleared so
            // nothing points at it.
            if (cameraUri != null) {
                activity.getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            ToastUtils2.showToast("无法打开相机");
        }
    }

    final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The camera needs mounted external storage; without camera permission, the same click
        // arguments go to AdapterItemRunnable on the UI thread instead of the camera opening.
        if (position == 0) {
            String sdcardState = Environment.getExternalStorageState();
            if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils2.showToast("未检测到sd卡");
                return;
            }
            boolean hasCameraPermission = AppPermissionManager.getInstance().hasCameraPermission((Context) activity);
            if (!hasCameraPermission) {
                activity.runOnUiThread(
                        new AdapterItemRunnable(this, parent, view, position, id));
            } else {
                takePhoto();
            }
        } else if (position == 1) {
            String sdcardState = Environment.getExternalStorageState();
            if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
                pickFromGallery();
            } else {
                ToastUtils2.showToast("未检测到sd卡");
            }
        }
    }

    /**
     * The cast holds because show() accepts only a FragmentActivity; the click arguments travel
     * inside the callback.
     */
    final void requestGalleryPermission(AdapterView<?> parent, View view, int position, long id) {
        AppPermissionManager.getInstance().requestStorage((FragmentActivity) activity, new PermissionGrantedCallback(this, parent, view, position, id));
    }

    final void requestCameraPermission(AdapterView<?> parent, View view, int position, long id) {
        AppPermissionManager.getInstance().requestCamera((FragmentActivity) activity, new PermissionGrantedCallback(this, parent, view, position, id));
    }

}
