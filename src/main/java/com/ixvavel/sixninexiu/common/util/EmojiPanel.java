/*
 * Adds an emoji keyboard to a live room and edits the chat EditText. The panel is inflated from a
 * ViewStub the first time it is shown. That first show builds paged grids for common and VIP
 * emoticons and one grid of canned captions. Tab switches recolor the three tab buttons, show or
 * hide the VIP purchase bar and swap the pager's adapter. insertEmoji puts an emoticon code and a
 * space at the caret. deleteEmoji removes either a whole bracketed token or one character.
 * rootView stays null until the first show(), and the visible flag follows show() and hide().
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FaceAdapter;
import com.ixvavel.sixninexiu.adapter.ViewListPagerAdapter;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.view.FaceViewPager;

import java.util.ArrayList;

/**
 * 直播间表情键盘
 */
public class EmojiPanel {

    private LiveRoomView   listener;
    Context context;
    private EditText      inputEdit;
    private View          rootView;
    private ViewStub      viewStub;
    /**
     * One view per pager page: commonPages and vipPages back the two pager adapters built in
     * initPages, while caitiaoPages holds the single caption grid.
     */
    ArrayList<View> commonPages = new ArrayList<>();
    ArrayList<View> vipPages = new ArrayList<>();
    ArrayList<View> caitiaoPages = new ArrayList<>();
    private ViewListPagerAdapter faceAdapter, vipFaceAdapter;
    private LinearLayout vipBugLayout;
    private TextView      vipBugText;
    private FaceViewPager faceViewPager;
    private CirclePageIndicator pageIndicator;
    private TextView commonFaceButton, vipFaceButton, caitiaoFaceButton;
    private SmileyManager emojiManager;
    /**
     * Emoticon codes from SmileyManager, indexed by the grid position handed to insertEmoji.
     */
    private String[]      emojiNames;
    /**
     * Changed only by show() and hide(); isShowing reads this flag rather than the view's
     * visibility.
     */
    private boolean visible = false;

    public EmojiPanel(LiveRoomView listener, Context context, EditText inputEdit, ViewStub liveRoomFaceStub) {
        this.context = context;
        this.inputEdit = inputEdit;
        this.viewStub = liveRoomFaceStub;
        this.listener = listener;
        emojiManager = SmileyManager.getInstance();
        emojiNames = emojiManager.getEmoticonCodes();
    }

    /**
     * 删除最后一个表情
     */
    final void deleteEmoji() {
        // Deletion works back from the selection start; text after it is left alone.
        int selectionEnd = inputEdit.getSelectionStart();

        // Nothing can be deleted when the caret is at position 0.
        if (selectionEnd > 0) {
            String body = inputEdit.getText().toString();
            if (!TextUtils.isEmpty(body)) {
                String tempStr = body.substring(0, selectionEnd);
                // i is the last '[' before the caret; k is the index just past the last '] ', or 1
                // when there is none, since -1 + 2 = 1.
                int i = tempStr.lastIndexOf("[");
                int k = tempStr.lastIndexOf("] ") + 2;
                if (i != -1 && k != 1) {
                    // Example: with 'hi[smile] ' and the caret at 10, i=2 and k=10, so k is not
                    // below the caret and delete(2,10) removes '[smile] ' whole; with '[smile] ab'
                    // and the caret at 10, k=7 < 10, so only 'b' is removed.
                    if (k < selectionEnd) {
                        inputEdit.getEditableText().delete(selectionEnd - 1, selectionEnd);
                    } else {
                        inputEdit.getEditableText().delete(i, selectionEnd);
                    }
                } else {
                    // Without a bracket token, only the character just before the caret is
                    // removed.
                    inputEdit.getEditableText().delete(tempStr.length() - 1, selectionEnd);
                }
            }

        }
    }

    /**
     * Views must be looked up before selectTab(0), which touches the buttons, the indicator and
     * the VIP bar; initPages runs first so faceAdapter exists when tab 0 is chosen.
     */
    private void initViews() {

        faceViewPager = rootView.findViewById(R.id.live_room_face_viewpager);
        vipBugLayout = rootView.findViewById(R.id.ll_bug_vip);
        vipBugText = rootView.findViewById(R.id.tv_bug_vip);
        pageIndicator = rootView.findViewById(R.id.live_room_face_viewpager_indicator);
        commonFaceButton = rootView.findViewById(R.id.common_face);
        vipFaceButton = rootView.findViewById(R.id.vip_face);
        caitiaoFaceButton = rootView.findViewById(R.id.caitiao_face);
        initPages();
        selectTab(0);
        commonFaceButton.setOnClickListener(new IndexClickListener(this));
        vipFaceButton.setOnClickListener(new SelectClickListener(this));
        caitiaoFaceButton.setOnClickListener(new ForwardClickListener(this));
        vipBugText.setOnClickListener(new VipEmojiBuyClickListener(this));

    }

    /**
     * 初始化表情列表和彩条列表
     */
    private void initPages() {
        // Page count is a ceiling division: 45 icons give 45/20 = 2 with remainder 5, so 3 pages,
        // the last holding 5.
        Integer[] commonEmojis = ServerUrls.commonFaceIcons;
        // 普通表情每页 20 个
        int gridCount = commonEmojis.length / 20;
        int mod = commonEmojis.length % 20;
        if (mod > 0) {
            gridCount++;
        }
        for (int i = 0; i < gridCount; i++) {
            GridView gridView = (GridView) View.inflate(context, R.layout.live_room_face_gridview, null);
            // Each adapter receives its page index and false for the common set; the VIP loop
            // below passes true.
            gridView.setAdapter(new FaceAdapter(context, i, false));
            gridView.setOnItemClickListener(new LastItemAwareClickListener(this));
            commonPages.add(gridView);
        }

        Integer[] vipEmojis = ServerUrls.vipFaceIcons;
        // VIP 表情每页 21 个
        int vipGridCount = vipEmojis.length / 21;
        // Same ceiling division with 21 per page: 45 icons give 2 full pages plus 3 left over, so
        // 3 pages.
        int vipMod = vipEmojis.length % 21;
        if (vipMod > 0) {
            vipGridCount++;
        }
        for (int i = 0; i < vipGridCount; i++) {
            GridView gridView = (GridView) View.inflate(context, R.layout.live_room_face_gridview, null);
            gridView.setAdapter(new FaceAdapter(context, i, true));
            gridView.setOnItemClickListener(new VipEmojiItemClickListener(this));
            vipPages.add(gridView);
        }
        // All captions fit on one grid, so a single page is built with no paging arithmetic.
        GridView gridView = (GridView) View.inflate(context, R.layout.live_room_caitiao_gridview, null);
        gridView.setAdapter(new CaitiaoAdapter());
        gridView.setOnItemClickListener(new LoginPromptItemListener(this));
        caitiaoPages.add(gridView);

        faceAdapter = new ViewListPagerAdapter(commonPages);
        vipFaceAdapter = new ViewListPagerAdapter(vipPages);
    }

    public void show() {
        // The soft keyboard is hidden first so it and the panel do not both take the screen.
        CommonUtil.hideKeyboardForActivity(context);
        // A ViewStub can inflate only once, so the first call inflates and wires the views and
        // later calls just make the root visible again.
        if (rootView == null) {
            viewStub.setLayoutResource(R.layout.live_room_face);
            rootView = viewStub.inflate();

            initViews();
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        visible = true;
    }

    /**
     * 表情或彩条tab切换
     *
     * @param currentTab 0 表情  1 VIP表情  2 彩条
     */
    final void selectTab(int currentTab) {
        // The buy-VIP bar shows on the VIP tab when nobody is logged in or the user's vip id is 0;
        // short-circuit evaluation keeps getVipId from being called on a null user.
        if ((AppGlobals.currentUser == null && currentTab == 1) || (currentTab == 1 && AppGlobals.currentUser.getVipId() == 0)) {
            vipBugLayout.setVisibility(View.VISIBLE);
        } else {
            vipBugLayout.setVisibility(View.GONE);
        }

        // The caption tab has a single page, so the dot indicator is hidden but keeps its layout
        // space.
        if (currentTab == 2) {
            pageIndicator.setVisibility(View.INVISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
        // The selected tab gets white text on the highlight color; the other two get the normal
        // text and background colors.
        commonFaceButton.setTextColor(currentTab == 0 ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.face_buttom_normal_textcolor));
        commonFaceButton.setBackgroundColor(currentTab == 0 ? context.getResources().getColor(R.color.public_selece_textcolor) : context.getResources().getColor(R.color.face_buttom_normal_bg));
        vipFaceButton.setTextColor(currentTab == 1 ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.face_buttom_normal_textcolor));
        vipFaceButton.setBackgroundColor(currentTab == 1 ? context.getResources().getColor(R.color.public_selece_textcolor) : context.getResources().getColor(R.color.face_buttom_normal_bg));

        caitiaoFaceButton.setTextColor(currentTab == 2 ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.face_buttom_normal_textcolor));
        caitiaoFaceButton.setBackgroundColor(currentTab == 2 ? context.getResources().getColor(R.color.public_selece_textcolor) : context.getResources().getColor(R.color.face_buttom_normal_bg));
        if (currentTab == 0 && faceAdapter != null) {
            faceViewPager.setAdapter(faceAdapter);
            pageIndicator.setVisibility(View.VISIBLE);
        } else if (currentTab == 1 && vipFaceAdapter != null) {
            faceViewPager.setAdapter(vipFaceAdapter);
            pageIndicator.setVisibility(View.VISIBLE);
        }
        // Rebinding the indicator after each switch lets it pick up the page count of whichever
        // adapter the pager now holds.
        pageIndicator.setViewPager(faceViewPager);
    }

    /**
     * Returns true only when it actually hid the panel; returns false if the panel was never
     * inflated or is already hidden, so the caller can handle the event itself.
     */
    public boolean hide() {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
            visible = false;
            return true;
        }
        return false;
    }

    /**
     * 插入表情
     */
    final void insertEmoji(int position) {
        // The code plus a trailing space goes in at the caret as spans built by SmileyManager.
        // deleteEmoji looks for '] ', so a code ending in ']' and followed by this space is
        // removed as one unit.
        inputEdit.getText().insert(inputEdit.getSelectionStart(), emojiManager.buildSmileySpansWithText(emojiNames[position] + " "));
    }

    public boolean isShowing() {
        return visible;
    }

    /**
     * Supplies the nine fixed caption strings to the caption grid and reuses recycled rows through
     * a holder kept in each row's tag.
     */
    class CaitiaoAdapter extends BaseAdapter {
        final String[] captions = {"冒个泡", "真好听", "加油!加油", "红心", "太感动了", "太强悍了", "你真棒", "啪啪啪", "赞赞赞"};

        @Override
        public int getCount() {
            return captions.length;
        }

        @Override
        public Object getItem(int position) {
            return captions[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CaitiaoViewHolder holder;
            View view;
            // A new row is inflated only when none is recycled; otherwise the holder saved in the
            // tag avoids another findViewById.
            if (convertView == null) {
                holder = new CaitiaoViewHolder();
                view = View.inflate(context, R.layout.ns_live_caitiao_item, null);
                holder.typeText = view.findViewById(R.id.type_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (CaitiaoViewHolder) view.getTag();
            }
            holder.typeText.setTextColor(context.getResources().getColor(R.color.black));
            holder.typeText.setText(captions[position]);
            return view;
        }

    }

    private final class CaitiaoViewHolder {
        public TextView typeText;
    }
}
