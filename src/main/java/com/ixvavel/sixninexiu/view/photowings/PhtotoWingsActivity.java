/*
 * Photo picker screen. After checking external storage it shows a progress dialog and starts
 * ImageScanTask on a new thread; data2View fills the grid from the camera folder, sorted newest
 * first. Tapping the title opens a popup of folders, and picking one (via selected) reloads the
 * grid from that folder. Selected images are kept as full paths in mSelectedImage, which the grid
 * adapter, SelectClickListener and ShowMorePicActivity reach through the static instansce. A
 * "photo_share_activity" broadcast clears the selection and closes the screen.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.view.photowings.DirPopupWindow;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 相册
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class PhtotoWingsActivity extends BaseActivity implements DirSelectListener {
    private static final String TAG = "ShowPictureActivity";
    /**
     * Static handle set in setContentView; grid listeners and the preview screen read
     * mSelectedImage and mAdapter through it, so it points at the most recently created picker.
     * PLAY_POTOTYPE_CARSUL below is compared with the "potoType" extra: that mode shows a confirm
     * bar and allows one selection.
     */
    public static PhtotoWingsActivity instansce;

    /*** 放映模式的进入类型 ***/
    public static int PLAY_POTOTYPE_CARSUL = 1001;
    /*** 多选后返回分享页面的按钮 ***/
    private TextView bt_send_pic;
    /*** 放映模式下显示的发送按钮 ***/
    private View bt_send_pic_show;
    /*** 放映模式下显示发送按钮的layout ***/
    private View rl_send_pic_show;
    /*** 标题上的cancel ***/
    private View photo_title_cancel;
    /*** 目录标题 ***/
    private TextView photo_title;
    /*** 标题栏 ***/
    private RelativeLayout rl_photo_title;
    /*** grid ***/
    private GridView mGirdView;
    public PhotoGridAdapter mAdapter;

    private View left_btn;

    private long chatId;

    int totalCount = 0;
    /*** 当前显示的图片目录 **/
    private File mImgDir;
    /*** 当前目录中的图片 **/
    public List<String> mImgs;
    HashSet<String> mDirPaths = new HashSet<String>();
    List<ImageFolder> mImageFloders = new ArrayList<ImageFolder>();
    /**
     * Full paths (folder + "/" + name) of selected images across all folders. The list is capped
     * at 9 when seeded from the intent, and by each adapter's maxSelect when the user taps.
     */
    public ArrayList<String> mSelectedImage = new ArrayList<String>();

    /*** popupwindow中的目录列表 **/
    private ListView mListDir;
    DirPopupWindow dirPopWind;
    ProgressDialog mProgressDialog;

    /*** 进入界面的类型 ***/
    private int potoType = 0;

    public Long getChatId() {
        return chatId;
    }


    Handler mHandler = new PhotoWingsDataHandler(this);

    /*** 按修改时间倒序排列图片 **/
    private class ModifiedTimeComparator implements Comparator<String> {
        private File f1;
        private File f2;

        @Override
        public int compare(String lhs, String rhs) {
            // Names are resolved against the current mImgDir, so mImgDir must be set before
            // sorting. A newer file sorts first: with lhs at 2000 and rhs at 1000, the result is
            // -1 and lhs comes first. A missing file reports lastModified 0 and sinks to the end.
            f1 = new File(mImgDir.getAbsolutePath(), lhs);
            f2 = new File(mImgDir.getAbsolutePath(), rhs);
            if (f1.lastModified() < f2.lastModified()) {
                return 1;
            } else if (f1.lastModified() == f2.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * 为View获取初始数据
     */
    final void data2View() {
        // Fixed camera folder. If list() returns null (not a directory or unreadable) or an empty
        // array, only a toast is shown and no adapter is set here.
        mImgDir = new File(AppUtils.getExternalStorageDir() + "/DCIM/Camera");
        // 相机目录
        if (mImgDir.list() == null || mImgDir.list().length == 0) {
            ToastUtils2.showToast("相册中没有扫描到图片，请选择其他文件");
            return;
        }
        // 目录中有图片
        mImgs = new ArrayList<String>(Arrays.asList(mImgDir.list()));
        // Non-image names are dropped before sorting, so the comparator and the adapter see only
        // images.
        selecteImageUrls(mImgs);
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(mImgs, new ModifiedTimeComparator());
        // The adapter keeps mImgs itself rather than a copy, so later changes to that list reach
        // the grid.
        mAdapter = new PhotoGridAdapter(PhtotoWingsActivity.this, mImgs, R.layout.show_picture_grid_item, mImgDir.getAbsolutePath(), potoType);
        mGirdView.setAdapter(mAdapter);
    }

    /***
     * 找到控件并获取相册图片
     */
    private void findViewById() {
        initView();
        getImages();
    }

    /***
     * 起线程获取图片资料
     */
    private void getImages() {
        // 判断SDCard是否可用
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage the scan is skipped and no progress dialog appears.
            ToastUtils2.showToast("暂无外部存储");
            return;
        }
        //使用进度条
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new ImageScanTask(this)).start();
    }


    /*** 初始化展示文件夹的popupWindow ***/
    final void initDirPopWind() {
        // Returns early while the popup is already showing, so no second window is created.
        if (dirPopWind != null && dirPopWind.isShowing()) {
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.show_picture_list_dir, null);
        dirPopWind = new DirPopupWindow(contentView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true, this);
        dirPopWind.setOutsideTouchable(true);
        dirPopWind.setBackgroundDrawable(new ColorDrawable(0));
        dirPopWind.setFocusable(true);
        int[] location = new int[2];
        rl_photo_title.getLocationOnScreen(location);
        int spaceStatue = com.ixvavel.sixninexiu.common.util.ScreenUtils.getStatusBarHeight(PhtotoWingsActivity.this);
        // The popup's top edge sits below the title bar and the status bar, plus 3 dp. For
        // example, a 96 px title, a 48 px status bar and 3 dp as 6 px give y = 150.
        int y = rl_photo_title.getHeight() + spaceStatue + CommonUtil.dpToPx(PhtotoWingsActivity.this, 3.0F);
        dirPopWind.showAtLocation(rl_photo_title, Gravity.NO_GRAVITY, 0, y);
        mListDir = (ListView) contentView.findViewById(R.id.id_list_dir);
        // Rows are built from mImageFloders as it stands when the popup opens.
        mListDir.setAdapter(new ImageDirAdapter(PhtotoWingsActivity.this, PhtotoWingsActivity.this, mImageFloders, R.layout.show_picture_list_dir_item));
        mListDir.setOnItemClickListener(new DirItemClickListener(PhtotoWingsActivity.this));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window alpha is set back to fully opaque after the popup shows.
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /***
     * 找到控件
     */
    private void initView() {
        rl_photo_title = (RelativeLayout) findViewById(R.id.rl_photo_title);
        photo_title = (TextView) findViewById(R.id.photo_title);
        tv_preview = (TextView) findViewById(R.id.tv_preview);
        photo_title_cancel = findViewById(R.id.photo_title_cancel);
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        left_btn = findViewById(com.ixvavel.xjj.R.id.left_btn);
        bt_send_pic = (TextView) findViewById(R.id.bt_send_pic);
        // The counter is drawn right away from any selection seeded from the intent.
        initChangeTextButton(mSelectedImage.size());
        bt_send_pic_show = findViewById(R.id.bt_send_pic_show);
        rl_send_pic_show = findViewById(R.id.rl_send_pic_show);
        // 放映模式下显示完成按钮
        if (potoType == PLAY_POTOTYPE_CARSUL) {
            // Only carousel mode shows the confirm bar and wires its button to
            // SelectConfirmListener.
            rl_send_pic_show.setVisibility(View.VISIBLE);
            bt_send_pic_show.setOnClickListener(new SelectConfirmListener(this));
        }
    }

    /***
     * 刷新View列表，在界面显示后状态重设
     */
    private void refershViewDate() {
        // mAdapter is null until a folder has been loaded. Otherwise, setting it again makes the
        // grid rebind every cell against the current mSelectedImage, and the counter is updated.
        if (mAdapter != null) {
            mGirdView.setAdapter(mAdapter);
            initChangeTextButton(mSelectedImage.size());
        }
    }

    /***
     * 移除列表中不是图片的文件
     *
     * @param mImgs 文件名列表
     */
    private void selecteImageUrls(List<String> mImgs) {
        List<String> tmpImgUrl = new ArrayList<String>();
        for (String url : mImgs) {
            // Only these six exact suffixes count as images; other casings such as ".Jpg", and
            // other formats such as ".gif", are removed.
            if (!(url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg") || url.endsWith(".JPG") || url.endsWith(".PNG") || url.endsWith(".JPEG"))) {
                tmpImgUrl.add(url);
            }
        }
        // Rejected names are gathered first and removed after the loop, since removing from the
        // list inside the for-each would throw ConcurrentModificationException.
        mImgs.removeAll(tmpImgUrl);
    }

    /***
     * 设置所有的监听
     */
    private void setListener() {
        // Each view is null-checked because findViewById returns null when the layout lacks that
        // id.
        if (photo_title_cancel != null) {
            photo_title_cancel.setOnClickListener(new CloseClickListener(this));
        }
        if (photo_title != null) {
            photo_title.setOnClickListener(new DirPopupToggleListener(this));
        }
        if (left_btn != null) {
            left_btn.setOnClickListener(new FinishClickListener(this));
        }
        if (bt_send_pic != null) {
            bt_send_pic.setOnClickListener(new EmptyClickListener(this));
        }
    }

    public void initChangeTextButton(int size) {
        if (bt_send_pic != null) {
            bt_send_pic.setVisibility(View.VISIBLE);
            // The label shows the count against a fixed 9; for example, a size of 3 gives
            // "完成(3/9)".
            bt_send_pic.setText("完成" + "(" + size + "/" + "9)");
        }
    }


    private TextView tv_preview;

    @Override
    protected void setContentView() {
        StatusBarHelper.setTranslucentForView(this, null);
        StatusBarHelper.setLightMode(this);
        // Set before findViewById so that adapters and listeners created later can reach this
        // instance.
        instansce = this;
        setContentView(R.layout.activity_photo_wings);
        LogUtil2.log(TAG, "setContentView  跳转到图库页面");
        Intent it = getIntent();
        if (it != null) {
            // Seeded paths are deduplicated and capped at 9 in arrival order; for example, eleven
            // paths with one repeat keep the first nine distinct ones.
            potoType = it.getExtras().getInt("potoType", 0);
            ArrayList<String> mSelectedImages = it.getStringArrayListExtra("selectPhoto");
            if (mSelectedImages != null && mSelectedImages.size() > 0) {
                for (String s : mSelectedImages) {
                    if (mSelectedImage.size() < 9 && !mSelectedImage.contains(s)) {
                        mSelectedImage.add(s);
                    }
                }
            }
        }
        findViewById();
        setListener();
    }

    /**
     * DirSelectListener接口的实现
     */
    @Override
    public void selected(ImageFolder floder) {
        mImgDir = new File(floder.getDirPath());
        // Folder contents pass through ImageFileFilter rather than the suffix check used for the
        // camera folder. mImgDir is assigned first because the comparator resolves names against
        // it.
        mImgs = new ArrayList<String>(Arrays.asList(mImgDir.list(new ImageFileFilter(PhtotoWingsActivity.this))));
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(mImgs, new ModifiedTimeComparator());
        mAdapter = new PhotoGridAdapter(PhtotoWingsActivity.this, mImgs, R.layout.show_picture_grid_item, mImgDir.getAbsolutePath(), potoType);
        mGirdView.setAdapter(mAdapter);
        dirPopWind.dismiss();
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("photo_share_activity");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onReceive(String action, int fromid, Bundle params) {
        // On this broadcast the shared selection is emptied before the screen finishes.
        if ("photo_share_activity".equals(action)) {
            if (mSelectedImage != null) {
                mSelectedImage.clear();
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes this screen and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The refresh runs before super.onResume; on the first resume mAdapter may still be null,
        // so nothing happens.
        refershViewDate();
        super.onResume();
    }
}
