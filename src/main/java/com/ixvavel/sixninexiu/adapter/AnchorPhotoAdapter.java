/*
 * Shows a user's photos as list rows of three thumbnails each, padded to at least six rows. Taps
 * are handled in browse or select mode. getView binds each slot through bindPhoto. onPhotoClick
 * opens a preview overlay or calls the click callback in browse mode. In select mode it toggles
 * the photo's selected flag and keeps selectedIds and the count listener in step. Type 5 photos
 * get the layoutLock view and never become selected. The context must be an Activity, and a
 * TranslucentSubPageActivity for the preview.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImagePreviewDialog;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.NotchUtils;

import java.util.ArrayList;

public class AnchorPhotoAdapter extends BaseAdapter {
    private Context context;
    private AnchorInfo anchor;

    private ArrayList<AnchorPhotoInfo> photos;

    /**
     * Lower bound on the row count; short albums are padded with invisible rows so the list always
     * has six.
     */
    private final int minRowCount = 6;
    /**
     * Height in pixels that bindPhoto applies to every thumbnail; it is computed once in the
     * constructor.
     */
    private int photoHeight = 0;

    //存储当前所有的照片控件
    private ArrayList<ImageView> thumbViews = new ArrayList<>();
    //存储所有图片的地址
    private ArrayList<String> thumbUrls = new ArrayList<>();


    /**
     * 浏览模式
     */
    public static final int MODE_BROWSE = 0;
    /**
     * 编辑模式
     */
    public static final int MODE_SELECT = 1;
    /**
     * 控制模式 默认为浏览不可删除模式（不可选中）
     */
    private int mode = MODE_BROWSE;

    /**
     * 判断是否编辑模式
     */
    public static boolean isCheckable() {
        return checkable;
    }

    public static void setCheckable(boolean checkable) {
        AnchorPhotoAdapter.checkable = checkable;
    }

    /**
     * Static, so this flag is shared by every instance of the adapter.
     */
    private static boolean checkable = false;


    //被选中图片的ID
    private ArrayList<Long> selectedIds = new ArrayList<>();

    private SelectionCountListener countListener;
    private String sourceTag;

    /**
     * 相册选择数量监听
     */
    public interface SelectionCountListener {
        void onCountChanged(int number);
    }

    private PhotoActionCallback clickCallback;

    /**
     * 点击事件回调接口(触发点击事件)
     */
    public interface PhotoActionCallback {
        void onAction();
    }

    public AnchorPhotoAdapter(Context context, ArrayList<AnchorPhotoInfo> photos, int mode, SelectionCountListener countListener,
                              String sourceTag, PhotoActionCallback clickCallback) {
        this.context = context;
        this.photos = photos;
        this.mode = mode;
        this.countListener = countListener;
        this.sourceTag = sourceTag;
        //计算缩略图的高度
        photoHeight = (AppGlobals.getShortSide(context) - CommonUtil.dpToPx(context, 20.0F)) / 3;

        this.clickCallback = clickCallback;
    }


    @Override
    public int getCount() {
        // Rows are the photo count divided by three, rounded up: 7 photos give 3 rows and 20 give
        // 7. A null list counts as zero.
        int length;
        if (this.photos != null) {
            if (this.photos.size() % 3 == 0) {
                length = this.photos.size() / 3;
            } else {
                length = this.photos.size() / 3 + 1;
            }
        } else {
            length = 0;
        }
        //若行数少于6则作底处理（空余地方填充占位图片）
        if (length < minRowCount) {
            return minRowCount;
        }

        return length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads photos directly from the row position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoRowHolder holder;
        View view;
        //复用convertView

        if (convertView == null) {

            // Only a newly inflated row adds its three thumbnails to thumbViews. Recycled rows
            // skip this, so the list holds each inflated thumbnail once, in inflation order.
            holder = new PhotoRowHolder();
            view = LayoutInflater.from(context).inflate(R.layout.anchor_pic, null);
            holder.pic1 = (ImageView) view.findViewById(R.id.anchor_iv1);
            holder.pic2 = (ImageView) view.findViewById(R.id.anchor_iv2);
            holder.pic3 = (ImageView) view.findViewById(R.id.anchor_iv3);


            thumbViews.add(holder.pic1);
            thumbViews.add(holder.pic2);
            thumbViews.add(holder.pic3);

            holder.deleteIcon1 = (ImageView) view.findViewById(R.id.photo_delete_iv_delete_icon1);
            holder.deleteIcon2 = (ImageView) view.findViewById(R.id.photo_delete_iv_delete_icon2);
            holder.deleteIcon3 = (ImageView) view.findViewById(R.id.photo_delete_iv_delete_icon3);

            holder.row1 = (RelativeLayout) view.findViewById(R.id.anchor_ll1);
            holder.row2 = (RelativeLayout) view.findViewById(R.id.anchor_ll2);
            holder.row3 = (RelativeLayout) view.findViewById(R.id.anchor_ll3);

            holder.secretLayout1 = (LinearLayout) view.findViewById(R.id.ll_secret_1);
            holder.secretLayout2 = (LinearLayout) view.findViewById(R.id.ll_secret_2);
            holder.secretLayout3 = (LinearLayout) view.findViewById(R.id.ll_secret_3);

            view.setTag(holder);

        } else {
            view = convertView;
            holder = (PhotoRowHolder) view.getTag();
        }


        // A recycled row may have been hidden as a placeholder, so every slot is made visible
        // again before binding.
        holder.row1.setVisibility(View.VISIBLE);
        holder.row2.setVisibility(View.VISIBLE);
        holder.row3.setVisibility(View.VISIBLE);


        // Delete icons follow the current mode; bindPhoto hides them again for type 5 photos.
        if (mode == MODE_SELECT) {
            setViewsVisible(true, holder.deleteIcon1, holder.deleteIcon2, holder.deleteIcon3);

        } else {
            setViewsVisible(false, holder.deleteIcon1, holder.deleteIcon2, holder.deleteIcon3);
        }

        //设置可见
        view.setVisibility(View.VISIBLE);
        if (this.photos != null) {
            // Slot c of row p shows photo p * 3 + c, so row 2 covers photos 6, 7 and 8. A slot
            // past the end becomes an invisible placeholder.
            if (this.photos.size() > position * 3) {
                holder.row1.setVisibility(View.VISIBLE);
                bindPhoto(holder.pic1, position * 3, holder.deleteIcon1, holder.secretLayout1, holder);
            } else {
                //设置占位
                holder.row1.setVisibility(View.INVISIBLE);
                holder.secretLayout1.setVisibility(View.GONE);

                // An empty first slot means the whole row is padding, so the row view itself is
                // hidden; the setVisibility call above undoes this when the view is reused.
                view.setVisibility(View.INVISIBLE);
            }
            if (this.photos.size() > position * 3 + 1) {
                holder.row2.setVisibility(View.VISIBLE);
                bindPhoto(holder.pic2, position * 3 + 1, holder.deleteIcon2, holder.secretLayout2, holder);
            } else {
                holder.secretLayout2.setVisibility(View.GONE);
                holder.row2.setVisibility(View.INVISIBLE);
            }
            if (this.photos.size() > position * 3 + 2) {
                holder.row3.setVisibility(View.VISIBLE);
                bindPhoto(holder.pic3, position * 3 + 2, holder.deleteIcon3, holder.secretLayout3, holder);
            } else {
                holder.row3.setVisibility(View.INVISIBLE);

                holder.secretLayout3.setVisibility(View.GONE);
            }
        } else {
            // With no photo list, every padded row stays blank.
            view.setVisibility(View.INVISIBLE);
        }

        // Listeners are rebuilt on every bind so a recycled row carries its current position and
        // holder, not those of its previous use.
        holder.pic1.setOnClickListener(new PageItemClickListener(this, position, holder));
        holder.pic2.setOnClickListener(new SubItemClickListener(this, position, holder));
        holder.pic3.setOnClickListener(new PositionClickListener(this, position, holder));

        return view;
    }

    /**
     * Caches the views of a row's three slots so recycled rows skip findViewById; it is stored as
     * the row view's tag.
     */
    class PhotoRowHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;

        public ImageView deleteIcon1;
        public ImageView deleteIcon2;
        public ImageView deleteIcon3;

        public RelativeLayout row1;
        public RelativeLayout row2;
        public RelativeLayout row3;

        public LinearLayout secretLayout1;
        public LinearLayout secretLayout2;
        public LinearLayout secretLayout3;

        public ImageView spareIcon1;
        public ImageView spareIcon2;
        public ImageView spareIcon3;
    }

    /**
     * Only stores the mode. getView and bindPhoto read it, so rows already shown keep their old
     * icons until the list is redrawn.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to it also change the selection
     * state onPhotoClick works against.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public void setAnchor(AnchorInfo anhcor) {
        this.anchor = anhcor;
    }


    /**
     * Hiding uses INVISIBLE rather than GONE, so the views keep their space in the layout.
     */
    public void setViewsVisible(boolean visible, View... view) {
        if (visible) {
            for (int i = 0; i < view.length; i++) {
                view[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < view.length; i++) {
                view[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置选择标志
     */
    public void setSelectedIcon(boolean isSelected, ImageView thumb) {
        if (isSelected) {
            thumb.setImageResource(R.drawable.photo_select_pic);
        } else {
            thumb.setImageResource(R.drawable.photo_unselect_pic);
        }
    }

    //预览
    ImagePreviewDialog previewer;
    RelativeLayout previewOverlay;
    FrameLayout contentFrame;

    /**
     * The overlay is created only once and added on top of the first child of the activity's
     * content view. On notched screens its height is the long side plus the status bar; otherwise
     * its width is the short side. Each call builds a new AnchorPhotoPreviewDialog for the tapped
     * index and keeps it in previewer for closePreview.
     */
    private void showPreview(int number, final ImageView thumbView) {
        if (previewOverlay == null) {
            ViewGroup decor = (ViewGroup) ((TranslucentSubPageActivity) context).findViewById(android.R.id.content);
            contentFrame = (FrameLayout) decor.getChildAt(0);
            previewOverlay = new RelativeLayout(context);
            contentFrame.addView(previewOverlay);
            ViewGroup.LayoutParams params = previewOverlay.getLayoutParams();
            if (NotchUtils.hasNotch((Activity) context)) {
                params.height = AppGlobals.getLongSide(context) + CommonUtil.getStatusBarHeight(context);
            } else {
                params.width = AppGlobals.getShortSide(context);
            }
            previewOverlay.setLayoutParams(params);
        }

        previewer = new AnchorPhotoPreviewDialog(this, thumbView, thumbViews, previewOverlay, context, number, photos, 2, sourceTag);

    }


    /**
     * 图片点击
     */
    public void onPhotoClick(int number, ImageView photoIv, ImageView deleteIcon) {
        if (photos.size() <= number) {
            // 超出图片数量时点击无作用
            return;
        }

        // In browse mode a type 5 photo goes to clickCallback and any other photo opens the
        // preview. In select mode the tap changes the selected flag, its icon and selectedIds
        // together so they stay in step.
        if (mode == MODE_BROWSE) {

            // 类型5为密图
            if (photos.get(number).getPhotoType() == 5) {

                //密图点击
                clickCallback.onAction();

            } else {
                LogUtil2.log("浏览图片跳转");

                showPreview(number, deleteIcon);

            }


        } else {
            //编辑模式的点击

            if (photos.get(number).isSelect()) {
                //已经被选中了

                if (photos.get(number).getPhotoType() == 5) {
                    //点击到密图时隐藏选择标志
                    photoIv.setVisibility(View.GONE);
                } else {
                    photos.get(number).setSelect(false);
                    setSelectedIcon(false, photoIv);
                    // Boxing to Long selects remove(Object), so the id value is removed rather
                    // than the element at that index.
                    selectedIds.remove(Long.valueOf(photos.get(number).getId()));
                    photoIv.setVisibility(View.VISIBLE);
                }

            } else {
                //没有被选中
                //点击到密图时隐藏选择标志
                if (photos.get(number).getPhotoType() == 5) {
                    photoIv.setVisibility(View.GONE);
                } else {
                    photos.get(number).setSelect(true);
                    setSelectedIcon(true, photoIv);
                    selectedIds.add(Long.valueOf(photos.get(number).getId()));
                }


            }
            // The count is reported after every select-mode tap, including taps on type 5 photos
            // that change nothing.
            countListener.onCountChanged(selectedIds.size());

        }
    }

    /**
     * Sets the thumbnail height and loads the image only when the url differs from the last one
     * loaded into this view. It also sets layoutLock and the selection icon for the photo at index
     * number.
     */
    private void bindPhoto(ImageView thumb, int number, ImageView deleteIcon, LinearLayout layoutLock, PhotoRowHolder photoRowHolder) {

        //设置高度
        ViewGroup.LayoutParams params1 = thumb.getLayoutParams();
        params1.height = photoHeight;
        thumb.setLayoutParams(params1);

        //如果图片类型为密图(5)则显示密图提示
        if (photos.get(number).getPhotoType() == 5) {


            //添加密图显示
            layoutLock.setVisibility(View.VISIBLE);

            //图片已经加载过则不重新加载
            if (thumb.getTag(R.id.glide_tag) == null || !thumb.getTag(R.id.glide_tag).equals(photos.get(number).getPhotothumburl())) {
                //将tag设置为null
                thumb.setTag(null);
                ImageLoader.loadUrlRoundedCorners(context, photos.get(number).getPhotothumburl(), thumb);
                thumb.setTag(R.id.glide_tag, photos.get(number).getPhotothumburl());

            }

            // Type 5 photos never show a selection icon, even in select mode.
            deleteIcon.setVisibility(View.GONE);

        } else {
            //图片已经加载过则不重新加载
            if (thumb.getTag(R.id.glide_tag) == null || !thumb.getTag(R.id.glide_tag).equals(photos.get(number).getPhotothumburl())) {
                ZalvoTiaApplication.loadImage(context, thumb, photos.get(number).getPhotothumburl());
                thumb.setTag(R.id.glide_tag, photos.get(number).getPhotothumburl());
            }


            // The selection mark is set in both modes, but the icon is only made visible in select
            // mode.
            setSelectedIcon(photos.get(number).isSelect(), deleteIcon);

            layoutLock.setVisibility(View.GONE);

            if (mode == MODE_SELECT) {
                deleteIcon.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Once a preview has been opened, this goes through previewer.show(). Before that, the hosting
     * activity is finished unless it is already finishing.
     */
    public void closePreview() {
        if (previewer != null) {
            previewer.show();
        } else {
            if (!((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
        }
    }
}
