/*
 * Shows an anchor's photos in a grid of three per row, always at least six rows tall, in either a
 * browse mode or a select mode. In MODE_NORMAL a tap opens AlbumBrowerActivity at that photo,
 * except photoType 5, which calls the limit listener instead. In MODE_SELECT a tap toggles the
 * photo bean's select flag and its id in selectedIds, then reports the new count. getView redraws
 * each cell from its bean, so the selection icon follows isSelect even in recycled rows.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AlbumBrowerActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import java.util.ArrayList;

public class AnchorAlbumAdapter extends BaseAdapter {
    /**
     * Short albums are padded to six rows; rows with no photos are laid out but made invisible.
     */
    private final int minRows = 6;
    private Context context;
    private ArrayList<AnchorPhotoInfo> photos;
    private String uid;
    private AnchorInfo anchorInfo;
    public static final int MODE_NORMAL = 0, MODE_SELECT = 1;
    /**
     * Cell height in pixels, computed once in the constructor from the screen's short side.
     */
    private int itemWidth = 0;
    private int mode = MODE_NORMAL;
    private OnSelectCountListener countListener;
    /**
     * Static, so one value is shared by every instance of the adapter.
     */
    private static boolean selectable;
    /**
     * Ids of the photos selected in select mode; its size is the count passed to countListener.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    private OnLimitReachedListener limitListener;

    public AnchorAlbumAdapter(Context context, ArrayList<AnchorPhotoInfo> photos, int mode, OnSelectCountListener countListener, String uid, OnLimitReachedListener limitListener) {
        super();
        this.context = context;
        this.photos = photos;
        this.mode = mode;
        this.countListener = countListener;
        this.uid = uid;
        // Takes the short side minus 20dp and splits it into thirds: a short side of 1080px at 3x
        // density gives (1080 - 60) / 3 = 340px.
        itemWidth = (AppGlobals.getShortSide(context) - CommonUtil.dpToPx(context, 20.0F)) / 3;
        this.limitListener = limitListener;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    /**
     * Casts context to Activity for the zoom-in transition, so the adapter must be built with an
     * Activity context.
     */
    private void openAlbum(int position) {
        Intent intent = new Intent(context, AlbumBrowerActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("curPosition", position);
        intent.putExtra("dynamicType", 2);
        intent.putExtra("eId", photos.get(position).getId());
        intent.putExtra("owerId", photos.get(position).getId());
        intent.putExtra("datas", photos);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zoom_in, 0);
    }


    /**
     * The number of rows is the photo count divided by three, rounded up, with a minimum of six.
     * For example, 7 photos give 3 rows, which is raised to 6; 20 photos give 7; a null list gives
     * 6.
     */
    public int getCount() {
        int count = 0;
        if (photos != null && photos.size() % 3 == 0) {
            count = photos.size() / 3;
        } else if (photos != null) {
            count = photos.size() / 3 + 1;
        }
        if (count < minRows) {
            return minRows;
        }
        return count;
    }

    /**
     * A row holds up to three photos, so there is no single item to return.
     */
    public Object getItem(int item) {
        return null;
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.anchor_pic, null);
            holder.photoView1 = (ImageView) view.findViewById(R.id.anchor_iv1);
            holder.photoView2 = (ImageView) view.findViewById(R.id.anchor_iv2);
            holder.photoView3 = (ImageView) view.findViewById(R.id.anchor_iv3);
            holder.deleteIcon1 = (ImageView) view.findViewById(R.id.photo_delete_iv_delete_icon1);
            holder.deleteIcon2 = (ImageView) view.findViewById(R.id.photo_delete_iv_delete_icon2);
            holder.deleteIcon3 = (ImageView) view.findViewById(R.id.photo_delete_iv_delete_icon3);
            holder.itemLayout1 = (RelativeLayout) view.findViewById(R.id.anchor_ll1);
            holder.itemLayout2 = (RelativeLayout) view.findViewById(R.id.anchor_ll2);
            holder.itemLayout3 = (RelativeLayout) view.findViewById(R.id.anchor_ll3);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // All three cells are reset to visible first, because a recycled row may have been hidden
        // on an earlier bind.
        holder.itemLayout1.setVisibility(View.VISIBLE);
        holder.itemLayout2.setVisibility(View.VISIBLE);
        holder.itemLayout3.setVisibility(View.VISIBLE);
        // Select mode shows the icon on all three cells; bindPhoto then picks the selected or
        // unselected image for each one.
        if (mode == MODE_SELECT) {
            setViewsVisible(true, holder.deleteIcon1, holder.deleteIcon2, holder.deleteIcon3);
        } else {
            setViewsVisible(false, holder.deleteIcon1, holder.deleteIcon2, holder.deleteIcon3);
        }

        // The row may have been hidden when it was last used, so its visibility is reset here.
        view.setVisibility(View.VISIBLE);
        if (photos != null) {
            // Row p holds photo indices 3p to 3p+2. With 7 photos, row 2 shows index 6 and hides
            // the other two cells, while row 3 has no index 9 and is hidden entirely.
            if (photos.size() > position * 3) {
                holder.itemLayout1.setVisibility(View.VISIBLE);
                bindPhoto(holder.photoView1, position * 3, holder.deleteIcon1);
            } else {
                holder.itemLayout1.setVisibility(View.INVISIBLE);
                // Photos fill each row from the left, so an empty first cell means the whole row
                // is empty.
                view.setVisibility(View.INVISIBLE);

            }
            if (photos.size() > position * 3 + 1) {
                holder.itemLayout2.setVisibility(View.VISIBLE);
                bindPhoto(holder.photoView2, position * 3 + 1, holder.deleteIcon2);
            } else {
                holder.itemLayout2.setVisibility(View.INVISIBLE);
            }
            if (photos.size() > position * 3 + 2) {
                holder.itemLayout3.setVisibility(View.VISIBLE);
                bindPhoto(holder.photoView3, position * 3 + 2, holder.deleteIcon3);
            } else {
                holder.itemLayout3.setVisibility(View.INVISIBLE);
            }
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        // New listeners are built on every bind with the current position and holder, so a
        // recycled row never keeps an old position.
        holder.photoView1.setOnClickListener(new GridItemClickListener(AnchorAlbumAdapter.this, position, holder));
        holder.photoView2.setOnClickListener(new GuardActionClickListener(AnchorAlbumAdapter.this, position, holder));
        holder.photoView3.setOnClickListener(new RewardActionClickListener(AnchorAlbumAdapter.this, position, holder));

        return view;
    }


    class ViewHolder {
        public ImageView photoView1;
        public ImageView photoView2;
        public ImageView photoView3;
        public ImageView deleteIcon1;
        public ImageView deleteIcon2;
        public ImageView deleteIcon3;
        public RelativeLayout itemLayout1;
        public RelativeLayout itemLayout2;
        public RelativeLayout itemLayout3;
    }

    /**
     * False makes the views INVISIBLE rather than GONE, so the cells keep their space in the row.
     */
    public void setViewsVisible(boolean vip, View... views) {
        if (vip) {
            for (int i = 0; i < views.length; i++) {
                views[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < views.length; i++) {
                views[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sizes the cell, loads its photo and sets its selection icon from the bean, so a recycled
     * row does not keep another photo's picture or state.
     */
    private void bindPhoto(ImageView photoView, int index, ImageView deleteIcon) {
        // Sets only the height; the layout decides the width.
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        params.height = itemWidth;
        photoView.setLayoutParams(params);
        ZalvoTiaApplication.loadImage(context, photoView, photos.get(index).getPhotothumburl());
        setSelectIcon(photos.get(index).isSelect(), deleteIcon);
    }

    public void setSelectIcon(boolean selected, ImageView icon) {
        if (selected) {
            icon.setImageResource(R.drawable.photo_select_pic);
        } else {
            icon.setImageResource(R.drawable.photo_unselect_pic);
        }
    }

    public static boolean isSelectable() {
        return selectable;
    }

    public static void setSelectable(boolean selectable) {
        AnchorAlbumAdapter.selectable = selectable;
    }


    public interface OnSelectCountListener {
        void onCountChanged(int count);
    }

    public interface OnLimitReachedListener {
        void onLimitReached();
    }


    /**
     * position is checked against the photo count, so it is a photo index rather than a grid row;
     * an index past the end does nothing. The photos list must be non-null.
     */
    public void onPhotoClick(int position, ImageView deleteIcon) {
        if (photos.size() > position) {
            if (mode == MODE_NORMAL) {

                // A photoType 5 photo never opens the browser and never becomes selected.
                if (photos.get(position).getPhotoType() == 5) {
                    limitListener.onLimitReached();
                } else {
                    openAlbum(position);
                }
            } else {
                if (photos.get(position).isSelect()) {
                    if (photos.get(position).getPhotoType() == 5) {
                        deleteIcon.setVisibility(View.GONE);
                    } else {
                        photos.get(position).setSelect(false);
                        setSelectIcon(false, deleteIcon);
                        // The id is boxed with Long.valueOf so that remove(Object) is called; a
                        // plain long would not resolve to remove(int).
                        selectedIds.remove(Long.valueOf(photos.get(position).getId()));
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (photos.get(position).getPhotoType() == 5) {
                        deleteIcon.setVisibility(View.GONE);
                    } else {
                        photos.get(position).setSelect(true);
                        setSelectIcon(true, deleteIcon);
                        selectedIds.add(Long.valueOf(photos.get(position).getId()));
                    }
                }
                // The count is reported after every select-mode tap, even a photoType 5 tap that
                // changes nothing.
                countListener.onCountChanged(selectedIds.size());
            }
        }
    }
}
