/*
 * Shows one loaded album's photos full screen in a horizontal RecyclerView that snaps one page at
 * a time. It reads the album from the AlbumLoader singleton by index, so the loader must still
 * hold the data the caller indexed. The bottom bar toggles the current photo in SelectedPhotos and
 * sets RESULT_OK after any change. current is updated when scrolling settles and drives both the
 * toggle and the label. Tapping an image hides or shows the bars along with the system bars.
 */
package com.welretia.picture.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welretia.picture.data.SelectedPhotos;
import com.welretia.picture.config.SelectorConfig;
import com.welretia.picture.entity.AlbumLoader;
import com.welretia.picture.entity.Photo;

import java.util.ArrayList;

/**
 * 大图预览：左右滑动浏览相册中的照片，顶部栏返回，底部栏选择/取消选择当前照片，点按图片切换全屏
 */
public class PreviewActivity extends AppCompatActivity {
    /** 选择页以此请求码打开预览，返回后刷新选择状态 */
    public static final int REQUEST_CODE = 13;

    /**
     * Used to change system bar visibility and to post the bar runnables.
     */
    View decorView;
    /**
     * Both bars are the back and select text views themselves, so fading a bar fades that control
     * too.
     */
    View mToolBar;
    View mBottomBar;
    private TextView selectView;
    private ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Index into photos of the page on screen; it is clamped in onCreate and otherwise changes
     * only when scrolling stops.
     */
    private int current;
    private boolean barsShown = true;

    /**
     * albumIndex points into AlbumLoader.getAlbumItems, and index points into that album's photos.
     */
    public static void start(Activity activity, int albumIndex, int index) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("keyOfPreviewAlbumItemIndex", albumIndex);
        intent.putExtra("keyOfPreviewPhotoIndex", index);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        int albumIndex = getIntent().getIntExtra("keyOfPreviewAlbumItemIndex", 0);
        current = getIntent().getIntExtra("keyOfPreviewPhotoIndex", 0);
        AlbumLoader loader = AlbumLoader.getInstance();
        // An album index past the loaded list leaves photos empty, and the page then closes
        // instead of throwing.
        if (albumIndex < loader.getAlbumItems().size()) {
            // Holds the loader's own list, not a copy of its entries.
            photos = loader.getPhotos(albumIndex);
        }
        if (photos.isEmpty()) {
            finish();
            return;
        }
        // Clamps the start index into range: 12 in a 10-photo album opens at 9, and -1 opens at 0.
        current = Math.max(0, Math.min(current, photos.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final RecyclerView pager = new RecyclerView(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        pager.setAdapter(new PageAdapter());
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.scrollToPosition(current);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a fully visible page counts; if none is, NO_POSITION leaves current
                    // unchanged.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        current = position;
                        updateSelectView();
                    }
                }
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        back.setBackgroundColor(Color.parseColor("#99000000"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolBar = back;
        root.addView(mToolBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        selectView = new TextView(this);
        selectView.setTextColor(Color.WHITE);
        selectView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        selectView.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        selectView.setBackgroundColor(Color.parseColor("#99000000"));
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelected();
            }
        });
        mBottomBar = selectView;
        root.addView(mBottomBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        setContentView(root);
        updateSelectView();
    }

    private void toggleSelected() {
        // Removing is unconditional. Adding first checks the overall maxCount, then the per-kind
        // limits inside addPhoto, where either -1 or -2 shows the same limit message.
        Photo photo = photos.get(current);
        if (SelectedPhotos.photos.contains(photo)) {
            SelectedPhotos.removePhoto(photo);
        } else if (SelectedPhotos.count() >= SelectorConfig.maxCount) {
            Toast.makeText(this, "最多只能选择 " + SelectorConfig.maxCount + " 个文件", Toast.LENGTH_SHORT).show();
            return;
        } else if (SelectedPhotos.addPhoto(photo) != 0) {
            Toast.makeText(this, "已达到可选数量上限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after a change; a blocked add returns early and leaves the result as it
        // was.
        setResult(RESULT_OK);
        updateSelectView();
    }

    private void updateSelectView() {
        // Shows the 1-based place in selection order, so the third selected photo reads 已选 3.
        int selectedIndex = SelectedPhotos.photos.indexOf(photos.get(current));
        selectView.setText(selectedIndex >= 0 ? "已选 " + (selectedIndex + 1) : "选择");
    }

    /** 点按图片：显示或隐藏顶部栏与底部栏 */
    private void toggleBars() {
        if (barsShown) {
            // Hiding fades both bars over 200 ms and posts the immersive step to the decor view.
            // Showing restores the system bars at once and posts the bars' return.
            AlphaAnimation hide = new AlphaAnimation(1f, 0f);
            hide.setDuration(200);
            hide.setAnimationListener(new HideBarsAnimationListener(this));
            mToolBar.startAnimation(hide);
            mBottomBar.startAnimation(hide);
            decorView.post(new ImmersiveRunnable(this));
        } else {
            com.welretia.picture.utils.StatusBarUtils.getInstance().showSystemBars(decorView);
            decorView.post(new ShowBarsRunnable(this));
        }
        // Flips right after either branch starts, so a second tap during the fade takes the show
        // branch.
        barsShown = !barsShown;
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a full-size image whose click toggles the bars, so a tap anywhere on
            // the photo hides or shows them.
            ImageView image = new ImageView(PreviewActivity.this);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleBars();
                }
            });
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loads by content URI through the shared engine from SelectorConfig.
            SelectorConfig.imageEngine.loadPhoto(PreviewActivity.this, photos.get(position).uri, (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
