/*
 * Builds a full-screen picker page in code: a top bar with cancel and a done counter, above a
 * container that hosts PhotoPickerFragment. The fragment's change listener refreshes the counter
 * from SelectedPhotos. The done button returns that shared list, so it must still hold the
 * selection when pressed. Activity and permission results are routed on to the fragment, so
 * fragment has to be set before either arrives.
 */
package com.welretia.picture.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welretia.picture.data.SelectedPhotos;
import com.welretia.picture.config.SelectorConfig;

/**
 * 全屏照片选择页：内嵌 PhotoPickerFragment，"完成"时以 "keyOfEasyPhotosResult" 返回已选照片
 */
public class PhotoPickerActivity extends AppCompatActivity {
    private PhotoPickerFragment fragment;
    private TextView doneView;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 48 dp to pixels; a third of it becomes the side padding, so at density 3 the
        // bar is 144 px with 48 px padding.
        int barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("取消");
        back.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Zero width with weight 1 makes cancel fill all the space left of done, which pushes done
        // to the right edge.
        bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        doneView = new TextView(this);
        doneView.setTextColor(Color.parseColor("#FF4E6A"));
        doneView.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        doneView.setGravity(Gravity.CENTER_VERTICAL);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, done does nothing and the page stays open.
                if (SelectedPhotos.count() == 0) {
                    return;
                }
                Intent data = new Intent();
                // Returns SelectedPhotos' list as Photo entries under the key named in the class
                // comment.
                data.putParcelableArrayListExtra("keyOfEasyPhotosResult", SelectedPhotos.photos);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bar.addView(doneView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        FrameLayout container = new FrameLayout(this);
        // The container id is generated at runtime, so it is saved in onSaveInstanceState and read
        // back on recreation. Keeping the same id lets findFragmentById find the fragment the
        // system restored.
        containerId = savedInstanceState != null
                ? savedInstanceState.getInt("containerId", View.generateViewId()) : View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // 重建时沿用恢复的 fragment，保留其拍照文件等状态
        fragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentById(containerId);
        if (fragment == null) {
            fragment = PhotoPickerFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
        // Set on every create, for a new or a restored fragment, so that the counter of this
        // activity instance is the one that updates.
        fragment.setChangeListener(new PhotoPickerFragment.ChangeListener() {
            @Override
            public void onClick() {
                updateDoneView();
            }
        });
        updateDoneView();
    }

    private void updateDoneView() {
        // Shows the selected count over maxCount; with 2 of 9 selected, it reads 完成(2/9).
        doneView.setText("完成(" + SelectedPhotos.count() + "/" + SelectorConfig.maxCount + ")");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview (13) and settings (14) are started through this activity; the camera is started by
        // the fragment, which super has already handed its result to.
        if (requestCode == PreviewActivity.REQUEST_CODE || requestCode == 14) {
            // Passes the request on so the fragment handles the preview and settings results it
            // depends on.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every permission result, whichever request code it carries.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
