/*
 * Full-screen preview opened from the picker grid. selectType 1 shows a single image path
 * (carousel mode); selectType 2 pages through the picker adapter's full paths, starting at
 * picIndex. The pages are rebuilt in onResume from listDate, which PreviewPagerAdapter reads live.
 * The selection count comes from PhtotoWingsActivity.instansce, so that picker must still exist
 * for mode 2. In carousel mode the confirm button broadcasts the shown path as
 * "select_image_return" and closes.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.xjj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 点击图片以后，预览相册的图片
 */
public class ShowMorePicActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WingsPicActivity";

    ViewPager photo_viewpager;
    private PreviewPagerAdapter mPagerAdapter;
    private View left_btn;
    private View bt_send_pic_show;
    private View rl_send_pic_show;

    TextView tv_photo_num;
    private TextView photo_select_ok;
    ImageView iv_pic_select;
    Bitmap normalBmp;
    Bitmap selectBmp;
    /*** 上一界面选中的图片位置 ***/
    private int picIndex;
    private int selectType;
    private String takePhotoPath;
    List<String> listDate;
    private int pototype;

    private ArrayList<String> selectList = new ArrayList<String>();

    @Override
    protected void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_photopreview);
        Intent it = getIntent();
        Bundle bundle = it.getExtras();
        // Without extras nothing can be shown, so a toast is raised and the screen closes before
        // any view lookup.
        if (bundle == null) {
            ToastUtils.showToastMessage("初始化错误");
            finish();
            return;
        }
        // Missing keys read as 0, which neither mode branch below matches, leaving the pager
        // without an adapter.
        picIndex = bundle.getInt("picIndex");
        selectType = bundle.getInt("selectType");
        takePhotoPath = bundle.getString("takePhotoPath");
        pototype = bundle.getInt("pototype", 0);
        LogUtil3.print(new Object[]{"------" + pototype + "---- " + takePhotoPath + selectType});
        if (it != null) {
            ArrayList<String> mSelectedImages = it.getStringArrayListExtra("selectPhoto");
            if (mSelectedImages != null && mSelectedImages.size() > 0) {
                for (String s : mSelectedImages) {
                    // Same deduplication and cap of 9 as the picker uses when seeding its
                    // selection.
                    if (selectList.size() < 9 && !selectList.contains(s)) {
                        selectList.add(s);
                    }
                }
            }
        }
        findViewById();
        setListener();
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
        if ("photo_share_activity".equals(action)) {
            if (selectList != null) {
                selectList.clear();
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        // The pager is rebuilt on every resume, so returning to this screen reads the picker's
        // list and selection again.
        if (selectType == 1) {

            initTakePhotoFillImage();
        } else if (selectType == 2) {
            initPhotoFillImage();
        }
        super.onResume();
    }

    /***
     * 找到控件位置
     */
    private void findViewById() {
        left_btn = findViewById(R.id.left_btn);
        tv_photo_num = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.tv_photo_num);
        photo_select_ok = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.photo_select_ok);
        iv_pic_select = (ImageView) findViewById(R.id.photo_select_tag);
        normalBmp = BitmapFactory.decodeResource(getResources(), com.ixvavel.sixninexiu.R.drawable.picture_unselected);
        selectBmp = BitmapFactory.decodeResource(getResources(), com.ixvavel.sixninexiu.R.drawable.pictures_selected);
        photo_viewpager = (ViewPager) findViewById(com.ixvavel.sixninexiu.R.id.photo_viewpager);
        // Single-image mode hides both the select icon and the counter.
        if (this.selectType == 1) {
            iv_pic_select.setVisibility(View.GONE);
            tv_photo_num.setVisibility(View.GONE);
        } else if (this.selectType == 2) {
            iv_pic_select.setVisibility(View.VISIBLE);
        }
        rl_send_pic_show = findViewById(com.ixvavel.sixninexiu.R.id.rl_send_pic_show);
        bt_send_pic_show = findViewById(com.ixvavel.sixninexiu.R.id.bt_send_pic_show);
        bt_send_pic_show.setOnClickListener(this);
        // 放映模式下显示完成按钮
        if (pototype == PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL) {
            // The confirm bar appears only in carousel mode, though its click listener is set in
            // every mode.
            rl_send_pic_show.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 填充相册中的图片
     */
    private void initPhotoFillImage() {
        if (PhtotoWingsActivity.instansce.mSelectedImage == null) {
            return;
        }
        // The counter reads "n/9", and only its first character is coloured; for example, 3
        // selected gives "3/9" with "3" coloured. The picker caps the selection at 9, so n is a
        // single digit.
        SpannableStringBuilder builder = new SpannableStringBuilder(PhtotoWingsActivity.instansce.mSelectedImage.size() + "/9");
        ForegroundColorSpan numTextColor = new ForegroundColorSpan(getResources().getColor(com.ixvavel.sixninexiu.R.color.public_selece_textcolor));
        builder.setSpan(numTextColor, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (PhtotoWingsActivity.instansce.mSelectedImage.size() > 0) {
            tv_photo_num.setText(builder);
        } else {
            tv_photo_num.setText(builder);
        }
        // Full paths come in grid order, so picIndex (the tapped grid position) points at the
        // tapped image.
        listDate = PhtotoWingsActivity.instansce.mAdapter.getFullPaths();
        mPagerAdapter = new PreviewPagerAdapter();
        photo_viewpager.setAdapter(mPagerAdapter);
        photo_viewpager.setCurrentItem(picIndex);
        // The initial icon reflects whether the first shown image is selected;
        // ImagePageChangeListener is registered for later page changes.
        if (PhtotoWingsActivity.instansce.mSelectedImage.contains(listDate.get(picIndex))) {
            iv_pic_select.setImageBitmap(selectBmp);
        } else {
            iv_pic_select.setImageBitmap(normalBmp);
        }
        photo_viewpager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }

    /***
     * 填充拍照的图片
     */
    private void initTakePhotoFillImage() {
        // One-page counter, with the first "1" coloured as in album mode.
        SpannableStringBuilder builder = new SpannableStringBuilder("1" + "/1");
        ForegroundColorSpan numTextColor = new ForegroundColorSpan(getResources().getColor(com.ixvavel.sixninexiu.R.color.public_selece_textcolor));
        builder.setSpan(numTextColor, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_photo_num.setText(builder);
        // listDate is reused and cleared, so a repeated onResume leaves exactly one path.
        if (listDate == null) {
            listDate = new ArrayList<>();
        }
        listDate.clear();
        listDate.add(takePhotoPath);
        mPagerAdapter = new PreviewPagerAdapter();
        photo_viewpager.setAdapter(mPagerAdapter);
    }

    /***
     * 类内部监听事件
     */
    private void setListener() {
        left_btn.setOnClickListener(this);
        photo_select_ok.setOnClickListener(this);
        iv_pic_select.setOnClickListener(new PhotoSelectListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ixvavel.sixninexiu.R.id.bt_send_pic_show) {
            Bundle bundle = new Bundle();
            // Only takePhotoPath is sent; ImageClickListener fills it in carousel mode.
            bundle.putString("Imagelinks", takePhotoPath);
            BroadcastHelper.getInstance().sendBroadcast("select_image_return", bundle);
            finish();
        } else if (id == R.id.left_btn) {
            finish();
        } else if (id == com.ixvavel.sixninexiu.R.id.photo_select_ok) {
            if (CommonUtil.isQuickClick()) {
                return;
            }
        }
    }

    /**
     * One page per entry of listDate, read at call time. Both fill methods set a new adapter after
     * changing listDate.
     */
    class PreviewPagerAdapter extends PagerAdapter {

        public PreviewPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null listDate, as before either fill method runs, gives zero pages.
            return listDate == null ? 0 : listDate.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is a new PhotoPreview that is added to the pager and returned as the page
            // key. isViewFromObject compares that key by identity, and destroyItem removes it.
            PhotoPreview wrapper = new PhotoPreview(getApplicationContext());
            ((ViewPager) container).addView(wrapper);
            wrapper.setImagePath(listDate.get(position));
            return wrapper;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
