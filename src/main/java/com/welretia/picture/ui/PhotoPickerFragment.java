/*
 * Shows the device's photos in a four-column grid with a pop-up album list, and handles taking a
 * new photo and the permissions both need. Albums load only while storage permission is held: at
 * view creation, after a grant, or on return from settings (request code 14); onAlbumsLoaded then
 * runs initView to fill the grid from album 0. A capture goes takePhoto, startCamera,
 * onActivityResult, then updatePhotos, which adds the photo to the albums and the selection.
 * cameraFile and cameraUri hold the pending capture between these calls and survive instance-state
 * restore.
 */
package com.welretia.picture.ui;

import android.Manifest.permission;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixvavel.sixninexiu.R;
import com.welretia.picture.config.SelectorConfig;
import com.welretia.picture.utils.FileProviderUtils;
import com.welretia.picture.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 照片选择器 Fragment：展示照片列表和相册列表，处理照片和相册选择等交互操作
 * 
 * @see com.welretia.picture.ui.adapter.AlbumAdapter
 * @see com.welretia.picture.ui.adapter.PhotoAdapter
 * @See {@link View.OnClickListener}
 * @see com.welretia.picture.entity.AlbumLoader
 * @see com.welretia.picture.utils.FileProviderUtils
 * @see com.welretia.picture.utils.media.MediaScanUtils
 * @see com.welretia.picture.utils.PermissionUtils
 */
public class PhotoPickerFragment extends Fragment
        implements com.welretia.picture.ui.adapter.AlbumAdapter.OnAlbumItemClickListener,
        com.welretia.picture.ui.adapter.PhotoAdapter.OnPhotoClickListener,
        View.OnClickListener {
    /**
     * 显示照片的列表
     */
    private RecyclerView photoRecyclerView;
    /**
     * 照片列表展示适配器
     */
    private com.welretia.picture.ui.adapter.PhotoAdapter photoAdapter;
    /**
     * 底部弹出的相册列表
     */
    private RecyclerView albumRecyclerView;
    /**
     * 底部弹出的相册列表展示适配器
     */
    private com.welretia.picture.ui.adapter.AlbumAdapter albumAdapter;
    /**
     * 相册数据加载类
     */
    private com.welretia.picture.entity.AlbumLoader albumLoader;

    /**
     * 底部栏
     */
    private View bottomBar;

    /**
     * 相册列表item
     */
    LinearLayout albumLayout;

    /**
     * 相册列表 隐藏动画
     */
    private AnimatorSet hideAnimator;
    /**
     * 相册列表 显示动画
     */
    private AnimatorSet showAnimator;
    /**
     * 当前相册item 显示的相册名
     */
    private TextView albumNameText;

    /**
     * 当前 Fragment 的跟 View
     */
    private View rootView;
    /**
     * listener 变化：回调listener是否有变化
     */
    private ChangeListener changeListener;
    /**
     * 照片列表中的照片数据
     */
    private ArrayList<Object> photos = new ArrayList<>();
    /**
     * 底部弹出相册列表中的相册数据
     */
    private ArrayList<Object> albums = new ArrayList<Object>();
    /**
     * 当前展示的相册的索引
     */
    private int currentAlbumIndex = 0;

    /**
     * 存储权限
     */
    private String[] storagePermissions = new String[]{
            permission.WRITE_EXTERNAL_STORAGE,
            permission.READ_EXTERNAL_STORAGE,};

    /**
     * 所需权限组
     */
    private String[] cameraPermissions = new String[]{
            permission.WRITE_EXTERNAL_STORAGE,
            permission.READ_EXTERNAL_STORAGE,
            permission.CAMERA,
    };

    /**
     * MediaStore row created for a capture on Android 10 and above (SDK_INT > 28); it is deleted
     * if that capture is cancelled and is saved in onSaveInstanceState.
     */
    private Uri cameraUri = null;

    private String tag = PhotoPickerFragment.class.getSimpleName();

    /**
     * 获取 PhotoPickerFragment 新实例
     * 
     * @return PhotoPickerFragment 新实例
     */
    public static PhotoPickerFragment newInstance() {
        return new PhotoPickerFragment();
    }

    /**
     * 创建拍照临时文件
     */
    private void createCameraFile() {
        // Prefers the shared Pictures directory; each later step falls back only when the previous
        // choice cannot be used.
        File mFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (mFileDir == null) {
            // Fallback when Pictures is unavailable: DCIM/Camera under external storage.
            mFileDir = new File(Environment.getExternalStorageDirectory(),
                    File.separator + "DCIM" + File.separator + "Camera" + File.separator);
        }
        if (!mFileDir.exists() || !mFileDir.isDirectory()) {
            // If the directory cannot be created, it tries app-specific external files, then
            // internal files, then a cache path built under /data/data from the package name.
            if (!mFileDir.mkdirs()) {
                mFileDir = getActivity().getExternalFilesDir(null);
                if (mFileDir == null || !mFileDir.exists()) {
                    mFileDir = getActivity().getFilesDir();
                    if (mFileDir == null || !mFileDir.exists()) {
                        mFileDir = new File(File.separator + "data" + File.separator
                                + "data" + File.separator + getActivity().getPackageName() + File.separator + "cache" + File.separator);
                        if (!mFileDir.exists()) {
                            mFileDir.mkdirs();
                        }
                    }
                }
            }
        }
        try {
            // createTempFile puts a unique number between the IMG prefix and the .jpg suffix, so
            // repeated captures don't collide; on IOException cameraFile stays null, which
            // startCamera reports with a toast.
            cameraFile = File.createTempFile("IMG", ".jpg", mFileDir);
        } catch (IOException e) {
            e.printStackTrace();
            cameraFile = null;
        }
    }

    private File cameraFile;

    /**
     * Inserts an empty image row into MediaStore and returns its content URI for the camera app to
     * write into; it uses the external volume when storage is mounted, otherwise the internal one.
     */
    private Uri createImageUri() {
        //  应用外部
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getActivity().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 加载相册数据
     * 
     * @see com.welretia.picture.entity.AlbumLoader
     */
    final void loadAlbums() {
        // 获取包含所有图片的相册列表
        ApkDownloadRunnable callback = new ApkDownloadRunnable(this);
        // Called from onCreateView, from PermissionGrantHandler.onSuccess and after returning from
        // settings with code 14; the loader is a shared instance kept in the field so release and
        // later lookups reach the same one.
        albumLoader = com.welretia.picture.entity.AlbumLoader.getInstance();
        albumLoader.query(getActivity(), callback);
    }

    /**
     * 初始化相册列表
     */
    private void initAlbumList() {
        albumRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_album_items);
        // Rebuilt from the loader on each call, so the list mirrors the loader's current album
        // items.
        albums.clear();
        albums.addAll(albumLoader.getAlbumItems());
        if (SelectorConfig.hasExtraAlbumItem()) {
            // 添加添加照片的假相册
            int currentAlbum = albums.size() < 3 ? albums.size() - 1 : 2;
            albums.add(currentAlbum, SelectorConfig.extraAlbumItem);
        }
        albumAdapter = new com.welretia.picture.ui.adapter.AlbumAdapter(getActivity(), albums,
                0, this);
        albumRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        albumRecyclerView.setAdapter(albumAdapter);
    }

    /**
     * 初始化底部栏
     */
    private void initBottomBar() {
        // Only looks up views; it runs in onCreateView before any load because the animators
        // measure bottomBar and toggleAlbumList shows albumLayout.
        bottomBar = rootView.findViewById(R.id.m_bottom_bar);
        albumLayout = (LinearLayout) rootView.findViewById(R.id.root_view_album_items);
    }

    /**
     * 切换相册列表（底部弹出相册列表）的显示隐藏
     * 
     * @param isVisibility 显示/隐藏
     */
    private void toggleAlbumList(final boolean isVisibility) {
        // Animators are built on the first toggle rather than at creation, when bottomBar has been
        // laid out and getTop() gives the real slide distance.
        if (showAnimator == null) {
            initAnimators();
        }
        if (isVisibility) {
            // Made visible before the show animation so the fade-in is seen; the hide path leaves
            // it visible until HideAnimatorListener sets it to GONE at the animation's end.
            albumLayout.setVisibility(View.VISIBLE);
            showAnimator.start();
            arrowImage.setImageResource(R.drawable.icon_personal_red_arrow_bottom);
        } else {
            hideAnimator.start();
            arrowImage.setImageResource(R.drawable.icon_personal_red_arrow_top);
        }
    }

    /**
     * 初始化相册列表隐藏、显示动画
     */
    private void initAnimators() {
        createHideAnimator();
        createShowAnimator();
    }

    /**
     * 创建相册列表隐藏动画方法
     */
    private void createHideAnimator() {
        // Slides the album list down by bottomBar's top offset while fading the whole overlay out,
        // with both animations played together.
        ObjectAnimator translationYCloseAnim = ObjectAnimator.ofFloat(
                albumRecyclerView, "translationY", new float[]{0, bottomBar.getTop()});

        ObjectAnimator alphaAnimatorAnim = ObjectAnimator.ofFloat(
                albumLayout, "alpha", new float[]{1, 0});
        translationYCloseAnim.setDuration(200);
        hideAnimator = new AnimatorSet();
        // Sets albumLayout to GONE when finished, which onClick reads to decide the next toggle
        // direction.
        hideAnimator.addListener(new HideAnimatorListener(this));
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        hideAnimator.play(translationYCloseAnim).with(alphaAnimatorAnim);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // With no albums, only a toast is shown and nothing else in the view is wired up.
        if (albumLoader.getAlbumItems().isEmpty()) {
            // 没有照片可用
            Toast.makeText(getActivity(), R.string.no_photos_easy_photos, Toast.LENGTH_LONG).show();
            return;
        }
        albumNameText = (TextView) rootView.findViewById(R.id.tv_album_items);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title_items);
        arrowImage = (ImageView) rootView.findViewById(R.id.iv_arrow);
        albumNameText.setText(albumLoader.getAlbumItems().get(0).name);

        photoRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        ((SimpleItemAnimator) photoRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        photos.clear();
        // The grid starts on album 0; unlike showAlbum, this step inserts no extra photo and no
        // camera slot.
        photos.addAll(albumLoader.getPhotos(0));
        if (getActivity() != null && !getActivity().isFinishing()) {
            photoAdapter = new com.welretia.picture.ui.adapter.PhotoAdapter(getActivity(), photos, this);
        }
        GridLayoutManager photoLayoutManager = new GridLayoutManager(getActivity(), 4);
        photoRecyclerView.setLayoutManager(photoLayoutManager);
        photoRecyclerView.setAdapter(photoAdapter);
        initAlbumList();
        // Both the title and the overlay backdrop route their clicks to onClick.
        setClickListeners(titleLayout, albumLayout);
    }

    /**
     * 拍照
     * 
     * @param requestCode 请求码
     */
    private void takePhoto(int requestCode) {
        // Needs both storage permissions and CAMERA; if any is missing it returns with no toast.
        if (!com.welretia.picture.utils.PermissionUtils.checkPermissions(this.getActivity(), cameraPermissions)) {
            // 权限组未授权则返回
            return;
        }
        // A FileProvider authority must be configured before any capture, otherwise this stops at
        // once with a RuntimeException.
        if (TextUtils.isEmpty(SelectorConfig.fileProviderAuthority)) {
            throw new RuntimeException("AlbumBuilder : 请执行 setFileProviderAuthority()方法");
        }

        // Even with permissions granted, the camera may fail to open; in that case a toast is
        // shown and the app settings page opens instead of the camera.
        if (!isCameraAvailable()) {
            // 权限未全部成功授予
            Toast.makeText(getActivity(), R.string.permissions_die_easy_photos, Toast.LENGTH_SHORT).show();
            com.welretia.picture.utils.SettingsUtils.openAppSettings(getActivity(), getActivity().getPackageName());
        } else {
            startCamera(requestCode);
        }
    }

    /**
     * 创建相册列表显示动画方法
     *
     */
    private void createShowAnimator() {
        // Mirror of the hide animation: it slides the list up from bottomBar's top offset to 0 and
        // fades the overlay in, with no end listener.
        ObjectAnimator translationYOpenAnim = ObjectAnimator.ofFloat(
                albumRecyclerView, "translationY", new float[]{bottomBar.getTop(), 0});

        ObjectAnimator alphaAnimatorAnim = ObjectAnimator.ofFloat(
                albumLayout, "alpha", new float[]{0, 1});
        translationYOpenAnim.setDuration(200);
        showAnimator = new AnimatorSet();
        showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimator.play(translationYOpenAnim).with(alphaAnimatorAnim);
    }

    /**
     * 照片列表当前相册标题旁的箭头
     */
    private ImageView arrowImage;
    /**
     * 照片列表当前相册的标题布局
     */
    private LinearLayout titleLayout;

    /**
     * 启动拍照
     * 
     * @param requestCode 请求码
     */
    private void startCamera(int requestCode) {
        // resolveActivity returns null when no app handles the capture intent, which the last
        // toast reports.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机应用
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // SDK_INT > 28 means Android 10 and above, where the photo goes into a MediaStore row
            // instead of a file path.
            if (Build.VERSION.SDK_INT > 28) {
                cameraUri = createImageUri();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                // Lets the camera app write into the row this app inserted.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, requestCode);
            } else {
                // 创建临时文件
                createCameraFile();
                // Below Android 10, a temp file is shared through FileProvider; if the file could
                // not be created, cameraFile is null and the error toast is shown instead.
                if (cameraFile != null && cameraFile.exists()) {
                    Uri uri = FileProviderUtils.getUri(getActivity(), cameraFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(takePictureIntent, requestCode);
                } else {
                    Toast.makeText(getActivity(), R.string.camera_temp_file_error_easy_photos, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_camera_easy_photos, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 相册加载完成回调方法
     */
    final void onAlbumsLoaded() {
        initView();
    }

    /**
     * 点击相册，从相册列表切换回照片列表
     * 
     * @param index 被点击的相册对应的索引
     */
    private void showAlbum(int index) {
        // onPhotoClick passes currentAlbumIndex to PreviewActivity, so it must follow the album on
        // screen.
        currentAlbumIndex = index;
        photos.clear();
        photos.addAll(albumLoader.getPhotos(index));
        // Order at the top of the list: the extra photo at 0, then a null entry for the camera at
        // 1; without the extra photo, the null sits at 0.
        if (SelectorConfig.hasExtraPhotoItem()) {
            photos.add(0, SelectorConfig.extraPhotoItem);
        }
        // 显示拍照按钮
        if (SelectorConfig.showCamera && !SelectorConfig.isCameraHidden()) {
            int cameraIndex = SelectorConfig.hasExtraPhotoItem() ? 1 : 0;
            photos.add(cameraIndex, null);
        }
        photoAdapter.refresh();
        // Scrolls back to the top so the new album starts at its first item, and then the host is
        // told the content changed.
        photoRecyclerView.scrollToPosition(0);
        if (changeListener != null) {
            changeListener.onClick();
        }
    }

    /**
     * 拍照返回处理方法
     */
    private void saveCameraPhoto() {
        // Renames the temp file to IMG_<yyyyMMdd_HH_mm_ss>.jpg in the same folder; if that name
        // already exists or the rename fails, the temp name is kept.
        final String TIMESTAMP = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date());
        // 创建新文件名字
        File newFile = new File(cameraFile.getParentFile(), String.format("IMG_%s.jpg", TIMESTAMP));
        if (!newFile.exists()) {
            // 重命名文件
            boolean result = cameraFile.renameTo(newFile);
            if (result) {
                cameraFile = newFile;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the width, height and MIME type, without loading pixels;
        // these fill the Photo below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), options);
        com.welretia.picture.utils.media.MediaScanUtils.scanFile(getActivity(), cameraFile);
        // With no loaded albums there is nothing to insert into, so the file is scanned but not
        // added.
        if (albumLoader.getAlbumItems().isEmpty()) {
            return;
        }
        Uri uri = FileProviderUtils.getUri(getActivity(), cameraFile);
        Photo photo = new Photo(
                cameraFile.getName(),
                uri,
                cameraFile.getAbsolutePath(),
                cameraFile.lastModified() / 1000L,
                options.outWidth,
                options.outHeight,
                cameraFile.length(),
                com.welretia.picture.utils.media.MimeTypeUtils.getDuration(cameraFile.getAbsolutePath()),
                options.outMimeType);
        updatePhotos(photo);
    }

    /**
     * Android 10+ capture result: rebuilds the Photo from the inserted MediaStore row and, when
     * albums exist, adds it the same way the file path does.
     */
    private void handleCameraResultQ() {
        // Null when the uri is null or the row can't be read; that case is only logged.
        Photo photo = queryPhotoFromUri(cameraUri);
        if (photo == null) {
            Log.e("easyPhotos", "onCameraResultForQ() -》photo = null");
            return;
        }
        com.welretia.picture.utils.media.MediaScanUtils.scanFile(getActivity(), new File(photo.path));
        if (null == albumLoader
                || albumLoader.getAlbumItems().isEmpty()) {
            return;
        }
        updatePhotos(photo);
    }

    /**
     * 判断相机是否可用
     *
     * @return true：可用/false：不可用
     */
    public boolean isCameraAvailable() {
        // Probes the camera by opening the default one and writing its own parameters back; any
        // exception in open, get or set counts as unavailable.
        Camera camera = null;
        boolean available;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = camera.getParameters();
            camera.setParameters(mParameters);
            available = true;
        } catch (Exception e) {
            available = false;
        }
        // The camera is released whenever open succeeded, even if the parameter round trip failed,
        // so it is free for the capture app.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return available;
    }

    /**
     * 拍照权限授予后调用拍照方法
     */
    public void onCameraPermissionGranted() {
        // 11 is the capture request code; onActivityResult removes the pending file or row for
        // this code when the capture is cancelled.
        takePhoto(11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 14 is the return from the settings page opened by SettingsClickListener; it is
        // handled whatever the resultCode, and albums load only if storage is now granted.
        if (requestCode == 14) {
            //从权限设置页返回
            if (com.welretia.picture.utils.PermissionUtils.checkPermissions(getActivity(), storagePermissions)) {
                loadAlbums();
            }
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            Log.e("onActivityResult", "onActivityResult6: " + requestCode);
            // Code 13 only refreshes the grid and notifies the listener, with no camera handling.
            if (13 == requestCode) {
                photoAdapter.refresh();
                if (changeListener != null) {
                    changeListener.onClick();
                }
            } else {
                Log.e("onActivityResult", "onActivityResult: ");
                // Every other OK result is treated as a camera capture: it is read through
                // MediaStore on Android 10+ and from cameraFile below that.
                if (Build.VERSION.SDK_INT > 28) {
                    handleCameraResultQ();
                } else {
                    // A missing temp file at this point is treated as fatal.
                    if (cameraFile == null || !cameraFile.exists()) {
                        throw new RuntimeException("EasyPhotos拍照保存的图片不存在");
                    }
                    saveCameraPhoto();
                }
            }
        } else if (11 == requestCode) {
            // 取消拍照时删除空的临时文件或媒体库记录
            if (Build.VERSION.SDK_INT > 28) {
                if (cameraUri != null) {
                    getActivity().getContentResolver().delete(cameraUri, null, null);
                    cameraUri = null;
                }
            } else if (cameraFile != null) {
                cameraFile.delete();
                cameraFile = null;
            }
        }
    }

    /**
     * 相册列表 item 点击事件回调方法
     * 
     * @param view  父布局
     * @param index 点击 view 对应的索引
     */
    @Override
    public void onAlbumItemClick(int view, int index) {
        // Refills the grid, starts the hide animation, then sets the title from the loader's album
        // at the same index.
        showAlbum(index);
        toggleAlbumList(false);
        albumNameText.setText(albumLoader.getAlbumItems().get(index).name);
    }

    /**
     * OnClickListener定义的抽象方法的实现
     */
    @Override
    public void onClick(View v) {
        if (R.id.ll_title_items == v.getId()) {
            // The title toggles the list, opening it when the overlay is GONE and closing it
            // otherwise; tapping the overlay backdrop always closes it.
            toggleAlbumList(View.GONE == albumLayout.getVisibility());
        } else if (R.id.root_view_album_items == v.getId()) {
            toggleAlbumList(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture target saved in onSaveInstanceState, so a result that
        // arrives after the fragment was recreated still finds its file or row.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("cameraFile") != null) {
                cameraFile = new File(savedInstanceState.getString("cameraFile"));
            }
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // cameraFile is written only when set, and onCreate treats a missing key as no pending
        // file.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused if the view is created again, so albums are
        // not reloaded.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_easy_photos, null);
            initBottomBar();
            // Without storage permission nothing loads here; loading happens later through
            // PermissionGrantHandler.onSuccess or the settings return (code 14).
            if (com.welretia.picture.utils.PermissionUtils.checkPermissions(getActivity(), storagePermissions)) {
                loadAlbums();
            }
        }

        return rootView;
    }

    /**
     * activity 销毁时调用
     */
    @Override
    public void onDestroy() {
        // albumLoader is still null if albums never loaded, hence the check.
        if (albumLoader != null) {
            albumLoader.release();
        }
        super.onDestroy();
    }

    /**
     * 照片列表单个照片点击回调事件
     * 
     * @param position 父布局
     * @param index    索引
     */
    @Override
    public void onPhotoClick(int position, int index) {
        // Preview opens at the clicked index within the album currently shown.
        PreviewActivity.start(getActivity(), currentAlbumIndex, index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The handler gets the requested permission names so it can tell the camera request from
        // the storage request.
        com.welretia.picture.utils.PermissionUtils.onRequestPermissionsResult(getActivity(), permissions, grantResults,
                new PermissionGrantHandler(this, permissions));
    }

    /**
     * 拍照点击事件回调方法
     */
    @Override
    public void onCameraClick() {
    }

    /**
     * 照片选择事件回调方法
     */
    @Override
    public void onSelectorChanged() {
        if (changeListener != null) {
            changeListener.onClick();
        }
    }

    /**
     * 超出可选择照片数量事件回调方法
     * 
     * @param maxSelector        选择结果代码，null 表示已达到最大可选择数量
     */
    @Override
    public void onSelectorOutOfMax(@Nullable Integer maxSelector) {
        // A null argument means the overall limit was reached; the wording depends on whether the
        // mode is video-only, mixed or images only, and all three show maxCount.
        if (maxSelector == null) {
            if (SelectorConfig.isVideoOnly()) {
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_video_hint_easy_photos, SelectorConfig.maxCount), Toast.LENGTH_SHORT).show();
            } else if (SelectorConfig.mixedSelect) {
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_hint_easy_photos, SelectorConfig.maxCount), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_image_hint_easy_photos, SelectorConfig.maxCount), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // -1 and -2 report the separate image and video limits; any other value shows nothing.
        switch (maxSelector) {
            case -1:
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_image_hint_easy_photos,
                        SelectorConfig.maxImageCount), Toast.LENGTH_SHORT).show();
                break;
            case -2:

                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_video_hint_easy_photos,
                        SelectorConfig.maxVideoCount), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * 照片变化监听器
     */
    public interface ChangeListener {
        /**
         * 照片发生变化时监听器回调方法
         */
        void onClick();
    }

    /**
     * 更新照片列表
     * 
     * @param photo 新拍摄照片数据
     */
    private void updatePhotos(Photo photo) {
        Log.e(tag, "updatePhotos2: " + com.welretia.picture.data.SelectedPhotos.photos.size());
        com.welretia.picture.utils.media.MediaScanUtils.scanPath(getActivity(), photo.path);
        photo.selectedOriginal = SelectorConfig.selectedOriginal;
        // The new photo goes to the front of the all-photos album and of its own folder's album;
        // addAlbumItem registers the folder under its key, and getAlbumItem looks up that same
        // key.
        String allAlbumName = albumLoader.getAllAlbumName(getActivity());
        albumLoader.album.getAlbumItem(allAlbumName).addPhoto(0, photo);

        File folderFile = new File(photo.path).getParentFile();
        String folderPath = folderFile.getAbsolutePath();
        String folderKey = com.welretia.picture.utils.AlbumKeyUtils.getAlbumKey(folderPath);
        albumLoader.album.addAlbumItem(folderKey, folderPath, photo.path, photo.uri);
        albumLoader.album.getAlbumItem(folderKey).addPhoto(0, photo);
        // Rebuilds the album list with the same extra-album placement rule as initAlbumList.
        albums.clear();
        albums.addAll(albumLoader.getAlbumItems());
        if (SelectorConfig.hasExtraAlbumItem()) {
            // 添加添加照片的假相册
            int currentAlbum = albums.size() < 3 ? albums.size() - 1 : 2;
            albums.add(currentAlbum, SelectorConfig.extraAlbumItem);
        }
        albumAdapter.notifyDataSetChanged();
        // Single-pick mode replaces any earlier selection with the new photo; otherwise it is
        // added only while below maxCount, for example with maxCount 9 and 9 already selected it
        // is not added and the limit toast shows.
        if (SelectorConfig.maxCount == 1) {
            com.welretia.picture.data.SelectedPhotos.clear();
            onSelectorOutOfMax(com.welretia.picture.data.SelectedPhotos.addPhoto(photo));
        } else {
            if (com.welretia.picture.data.SelectedPhotos.count() >= SelectorConfig.maxCount) {
                onSelectorOutOfMax(null);

            } else {
                onSelectorOutOfMax(com.welretia.picture.data.SelectedPhotos.addPhoto(photo));
            }
        }
        // Returns both lists to index 0, the all-photos album, so the new photo is seen first.
        albumRecyclerView.scrollToPosition(0);
        albumAdapter.setSelectedPosition(0);
        showAlbum(0);
        albumNameText.setText(albumLoader.getAlbumItems().get(0).name);

    }

    /**
     * 选定照片
     * 
     * @param photo 新选定照片
     */
    public void updateSelectedPhoto(Photo photo) {
        // Does nothing until the grid has been built.
        if (photoAdapter == null) {
            return;
        }
        com.welretia.picture.data.SelectedPhotos.updatePhoto(photo);
        // Clears the adapter's selection lock after the selection changes, then redraws every
        // cell.
        if (photoAdapter.selectionLocked) {
            photoAdapter.selectionLocked = false;
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 根据 uri 更新照片列表
     * 
     * @param uri 拍摄照片 uri
     * @return 拍摄照片数据
     */
    private Photo queryPhotoFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Photo photo = null;
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        // Reads only the first row; duration is fixed at 0, and DATE_MODIFIED is already in
        // seconds, matching the file path's conversion.
        if (cursor.moveToFirst()) {

            String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
            photo = new Photo(name, uri, path, time, width, height, size, 0L, mimeType);
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
        return photo;
    }

    /**
     * 设置 listener 状态变化回调
     * 
     * @param listener listener 状态变化回调
     */
    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    /**
     * 设置点击事件
     * 
     * @param views 设置点击事件的 view 列表
     */
    private void setClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    /**
     * 未获取相关权限提示 Dialog
     * 
     * @param data 未授权的权限组名称
     */
    void showPermissionDialog(String data) {
        // Builds a dialog with a custom layout that names the missing permission group, using the
        // label chosen by PermissionGrantHandler.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        // Shown before setContentView on its window, so the custom layout replaces the
        // AlertDialog's own content.
        dialog.show();
        // The back key won't close it, but a tap outside will.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        View settingsDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.remind_user_pop, null);
        window.setContentView(settingsDialogView);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        /**
         * 弹出窗显示的信息
         */
        TextView textView = (TextView) settingsDialogView.findViewById(R.id.tv_remind_user_info);
        /**
         * 弹出窗设置按钮
         */
        TextView settingsTextView = (TextView) settingsDialogView.findViewById(R.id.remind_user_bt_01);
        /**
         * 弹出窗取消按钮
         */
        TextView cancelTextView = (TextView) settingsDialogView.findViewById(R.id.remind_user_bt_02);

        textView.setText("为了能正常使用该功能，需要手动打开：「" + data + "权限」");
        settingsTextView.setText("去设置");
        cancelTextView.setText("取消");

        // Cancel only dismisses; the settings button opens app settings with request code 14 and
        // then dismisses.
        cancelTextView.setOnClickListener(new DismissDialogListener(this, dialog));

        settingsTextView.setOnClickListener(new SettingsClickListener(this, dialog));
    }
}
