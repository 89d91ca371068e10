/*
 * startActivity puts a serializable PictureConfig into the intent, and onCreate reads it back and
 * builds its views in code: a black FrameLayout holding a ViewPager and a top-centred counter. The
 * pager's adapter creates one Glide-loaded ImageView per URL, and a page-change listener keeps the
 * counter in step. The first page is the config's position clamped into range. Only listData,
 * position, isShowNumber and placeHolder are read here.
 */
package com.ixvavel.sixninexiu.view.pictureviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * Full-screen pager over the images of a PictureConfig; a tap on an image closes it.
 */
public class ImagePagerActivity extends AppCompatActivity {
    private static final String EXTRA_CONFIG = "picture_config";

    public static void startActivity(Activity activity, PictureConfig config) {
        // A null activity or config does nothing.
        if (activity == null || config == null) {
            return;
        }
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PictureConfig config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        // With no config or no images there is nothing to page through, so the activity closes at
        // once.
        if (config == null || config.listData.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        root.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.listData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, hence the identity comparison.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                Glide.with(ImagePagerActivity.this).load(config.listData.get(position)).placeholder(config.placeHolder).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the view returned by instantiateItem, so it can be removed
                // directly.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first image reads as 1/n.
                number.setText((position + 1) + "/" + config.listData.size());
            }
        });
        // Out-of-range positions are clamped: with 5 images, position 7 gives min(7,4)=4 (counter
        // 5/5), and -2 gives 0 (counter 1/5).
        int start = Math.max(0, Math.min(config.position, config.listData.size() - 1));
        // The counter is filled here for the starting page, not only through the page-change
        // listener.
        number.setText((start + 1) + "/" + config.listData.size());
        pager.setCurrentItem(start);
    }
}
