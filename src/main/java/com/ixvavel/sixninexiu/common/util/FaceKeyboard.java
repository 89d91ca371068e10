/*
 * Emoticon panel attached to an EditText. On first use, show hides the soft keyboard, inflates the
 * ViewStub, binds its views and builds grid pages of 20 icons each for a FaceViewPager. Grid
 * clicks go to an ItemClickDispatcher holding this keyboard, and insertEmoticon and
 * deleteLastEmoticon edit the text at the cursor. The visible flag mirrors show and hideFace calls
 * rather than querying the view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FaceAdapter;
import com.ixvavel.sixninexiu.adapter.ViewListPagerAdapter;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.view.FaceViewPager;

import java.util.ArrayList;

public class FaceKeyboard {

    private CirclePageIndicator pageIndicator;
    private SmileyManager smileyManager;
    private Context context;
    private EditText editText;
    private ViewStub viewStub;
    private View faceView;
    private LinearLayout bugVipLayout;
    private FaceViewPager viewPager;
    private String[] emoticonCodes;
    /**
     * Grid pages in display order, also handed to the pager adapter.
     */
    ArrayList<View> pageViews = new ArrayList();
    private ViewListPagerAdapter pagerAdapter;
    private boolean visible = false;

    public FaceKeyboard(Context context, EditText editText, ViewStub vewViewStub) {
        this.context = context;
        this.editText = editText;
        this.viewStub = vewViewStub;
        smileyManager = SmileyManager.getInstance();
        emoticonCodes = smileyManager.getEmoticonCodes();
    }

    /**
     * Deletes one step back from the cursor. When the text before the cursor ends with an inserted
     * "[...] " code, the whole code goes; otherwise one character goes. Example: for "hi [ab] "
     * with the cursor at 8, '[' is at 3 and "] " ends at 8, so 3 to 8 is deleted, leaving "hi ".
     */
    final void deleteLastEmoticon() {
        int selectionStart = FaceKeyboard.this.editText
                .getSelectionStart();

        if (selectionStart > 0) {
            String text = FaceKeyboard.this.editText.getText().toString();

            if (!TextUtils.isEmpty(text)) {
                String content = text.substring(0, selectionStart);
                int index = content.lastIndexOf("[");
                // With no "] " found, lastIndexOf gives -1 and this becomes 1, which the next
                // check treats as not found.
                int lastIndex = content.lastIndexOf("] ") + 2;
                if (index != -1 && lastIndex != 1) {
                    // A "] " ending before the cursor means other text follows the last code, so
                    // only the character before the cursor is removed.
                    if (lastIndex < selectionStart) {
                        FaceKeyboard.this.editText.getEditableText()
                                .delete(selectionStart - 1, selectionStart);
                    } else {
                        FaceKeyboard.this.editText.getEditableText().delete(
                                index, selectionStart);
                    }
                } else {
                    FaceKeyboard.this.editText.getEditableText().delete(
                            content.length() - 1, selectionStart);
                }
            }
        }

    }


    private void initPages() {
        Integer[] icons = ServerUrls.liveFaceIconsB;
        // Ceiling division: 45 icons give 2 full pages plus 1 partial, 3 in total.
        int pageCount = icons.length / 20 + (icons.length % 20 > 0 ? 1 : 0);
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) View.inflate(context, R.layout.live_room_face_gridview, null);
            // Each page's adapter is given its page index i.
            gridView.setAdapter(new FaceAdapter(context, i, false));
            gridView.setOnItemClickListener(new ItemClickDispatcher(this));
            pageViews.add(gridView);
        }
        pagerAdapter = new ViewListPagerAdapter(pageViews);
    }

    public boolean hideFace() {
        // Returns true only when it actually hid an inflated, visible panel.
        if (faceView != null && faceView.getVisibility() == View.VISIBLE) {
            faceView.setVisibility(View.GONE);
            visible = false;
            return true;
        }
        return false;
    }

    public void show() {
        CommonUtil.hideKeyboardForActivity(context);
        // The stub inflates once. Later calls only make the existing panel visible again.
        if (faceView == null) {
            viewStub.setLayoutResource(R.layout.live_room_face);
            faceView = viewStub.inflate();
            bindViews(0);
        } else {
            faceView.setVisibility(View.VISIBLE);
        }
        visible = true;
    }

    public void show(int bg, int pageBg) {
        CommonUtil.hideKeyboardForActivity(context);
        if (faceView == null) {
            viewStub.setLayoutResource(R.layout.live_room_face);
            faceView = viewStub.inflate();
            // bg and pageBg apply only at first inflation, and 0 leaves either one at its default.
            if (bg != 0)
                faceView.setBackgroundColor(bg);
            bindViews(pageBg);
        } else {
            faceView.setVisibility(View.VISIBLE);
        }
        visible = true;
    }

    private void setupViewPager(int value) {
        // The adapter is set and the indicator shown only for value 0 once pages are built. The
        // indicator is linked to the pager in every case.
        if (value == 0 && pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
            pageIndicator.setVisibility(View.VISIBLE);
        }
        pageIndicator.setViewPager(viewPager);
    }

    final void insertEmoticon(int index) {
        // Inserts the code at index plus a trailing space at the cursor. That space is what
        // deleteLastEmoticon's "] " search relies on, and index must lie within emoticonCodes.
        FaceKeyboard.this.editText.getText().insert(
                FaceKeyboard.this.editText.getSelectionStart(),
                FaceKeyboard.this.smileyManager
                        .buildSmileySpansWithText(emoticonCodes[index] + " "));
    }


    private void bindViews(int pageBg) {
        viewPager = (FaceViewPager) faceView
                .findViewById(R.id.live_room_face_viewpager);
        bugVipLayout = (LinearLayout) faceView.findViewById(R.id.ll_bug_vip);
        bugVipLayout.setVisibility(View.GONE);
        pageIndicator = (CirclePageIndicator) faceView
                .findViewById(R.id.live_room_face_viewpager_indicator);
        if (pageBg != 0)
            pageIndicator.setPageColor(pageBg);
        faceView.findViewById(R.id.face_ll).setVisibility(View.GONE);
        // Views are looked up first because setupViewPager uses viewPager and pageIndicator.
        initPages();
        setupViewPager(0);
    }


    public boolean isVisible() {
        return visible;
    }
}
