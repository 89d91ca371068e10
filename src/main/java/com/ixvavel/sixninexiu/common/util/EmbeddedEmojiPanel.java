/*
 * An emoji panel that takes the place of the soft keyboard inside a given FrameLayout and writes
 * into one EditText. The first show hides the keyboard, inflates the panel, sizes it from the
 * screen width, and builds one seven-column grid page per 20 expressions from ExpressionManager.
 * Later calls only re-add and reveal the same views, so the pages are built once. Tapping an item
 * inserts its code as smiley spans at the cursor, and the blank item at the end of each page
 * deletes backwards. The two construction flags choose the extra list and the wealth-level rule.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FaceExpressionAdapter;
import com.ixvavel.sixninexiu.adapter.ViewListPagerAdapter2;
import com.ixvavel.sixninexiu.bean.Expression;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class EmbeddedEmojiPanel {

    /**
     * Set by show; cleared by hide only when the panel was visible.
     */
    public boolean isShowing;
    /**
     * When true, canUseEmoji requires a logged-in user of wealth level 3 or above before
     * inserting.
     */
    boolean vipOnly;
    private List<View> pageViews;
    private Context context;
    private FrameLayout container;
    private View facePanelView;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private EditText inputEditText;
    /**
     * Chooses extraExpressions instead of expressions, and makes every tap, delete included, need
     * a user with a non-zero VIP id.
     */
    private boolean useSecondaryList;
    private ViewListPagerAdapter2 pagerAdapter;


    /**
     * Leaves the wealth-level rule off.
     */
    public EmbeddedEmojiPanel(Context context, EditText editText, FrameLayout layout, boolean useSecondary) {
        this(context, editText, layout, useSecondary, false);
    }

    /**
     * @param context        上下文对象
     * @param editText       输入框
     * @param layout         覆盖区域
     * @param useSecondary   使用辅助列表。
     * @param activateImoRef 是否要求财富等级才能使用表情
     */
    public EmbeddedEmojiPanel(final Context context, EditText editText,
                       FrameLayout layout, boolean useSecondary, boolean activateImoRef) {
        this.context = context;
        this.inputEditText = editText;
        this.container = layout;
        this.pageViews = new ArrayList<View>();
        this.useSecondaryList = useSecondary;
        this.vipOnly = activateImoRef;
    }

    /**
     * 删除Emoji
     */
    private void deleteEmoji() {
        // getSelectionStart is -1 with no selection and 0 at the start of the text; in both cases
        // nothing is deleted.
        int curPos = this.inputEditText.getSelectionStart();
        // 大于0，当前光标前面有字符
        if (curPos > 0) {
            String curText = this.inputEditText.getText().toString();
            if (TextUtils.isEmpty(curText)) {
                return;
            }
            String curFaces = curText.substring(0, curPos);
            // 查找最后的左右括号
            int i = curFaces.lastIndexOf("[");
            // An emoji code is the text from the last "[" to the cursor, when the last "]" sits
            // just before the cursor; j is one past that "]". Example: "ab[smile]" with the cursor
            // at 9 gives i = 2 and j = 9, so "[smile]" goes in one step. With the cursor after a
            // plain letter, j is smaller and only that letter is removed.
            int j = curFaces.lastIndexOf("]");
            j++;
            LogUtil2.log("emoji  selectionStart=" + curPos);
            LogUtil2.log("emoji  i=" + i);
            LogUtil2.log("emoji  endSmiley=" + j);
            // With no "[" before the cursor, or the last "]" at index 0, one character is deleted;
            // str is the text up to one before the cursor.
            if (i == -1 || j == 1) {// 没有括号
                String str = curFaces.substring(0, curFaces.length() - 1);
                this.inputEditText.getEditableText().delete(str.length(), curPos);
            } else {
                if (j < curPos)// 不是表情删除一个字符
                    this.inputEditText.getEditableText().delete(curPos - 1, curPos);
                else
                    this.inputEditText.getEditableText().delete(i, curPos); // i为表情开始位置,删除
            }
        }
    }

    /**
     * 组装每一页需要显示的表情
     */
    private void buildPages() {
        // Page count is the ceiling of size / 20: 45 expressions give 2 + 1 = 3 pages, and the
        // last one holds 5.
        int total = 0;
        if (!this.useSecondaryList) {
            total = ((ExpressionManager.getInstance().expressions.size() / 20)
                    + (ExpressionManager.getInstance().expressions.size() % 20 > 0 ? 1
                    : 0));
        } else {
            total = ((ExpressionManager.getInstance().extraExpressions.size() / 20)
                    + (ExpressionManager.getInstance().extraExpressions.size() % 20 > 0 ? 1
                    : 0));
        }
        for (int pageIndex = 0; pageIndex < total; pageIndex++) {
            RecyclerView recyclerView = (RecyclerView) View.inflate(this.context,
                    R.layout.layout_for_face_recycleview, null);
            FaceExpressionAdapter faceExpressionAdapter = new FaceExpressionAdapter();
            int startIndex = pageIndex * 20;
            int endIndex = startIndex + 20;
            List<Expression> pageList = null;
            if (!this.useSecondaryList) {
                // The subList is copied, so the blank delete item is added to this page and not to
                // the shared expression list.
                pageList = new ArrayList<Expression>(ExpressionManager.getInstance().expressions.subList(startIndex,
                        Math.min(endIndex, ExpressionManager.getInstance().expressions.size())));
            } else {
                pageList = new ArrayList<Expression>(ExpressionManager.getInstance().extraExpressions.subList(startIndex,
                        Math.min(endIndex, ExpressionManager.getInstance().extraExpressions.size())));
            }
            // 添加一个空Expression在最后删除使用
            pageList.add(new Expression(0, 0, "", ""));
            faceExpressionAdapter.setItems(pageList);
            recyclerView.setAdapter(faceExpressionAdapter);
            // Seven columns: 20 expressions plus the delete item fill exactly three rows, the
            // height that adjustHeight reserves.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 7));
            faceExpressionAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClickListner(View view, int position) {
                    if (useSecondaryList) {
                        if (AppGlobals.currentUser == null || AppGlobals.currentUser.getVipId() == 0) {
                            return;
                        }
                    }
                    // The last item of every page is the blank one added above, so tapping it
                    // deletes.
                    if (position == (faceExpressionAdapter.getItemCount() - 1)) {
                        deleteEmoji();
                    } else {
                        insertEmoji(faceExpressionAdapter.getItems().get(position).getCode());
                    }
                }
            });

            this.pageViews.add(recyclerView);
        }
        this.pagerAdapter = new ViewListPagerAdapter2(this.pageViews);
    }

    /**
     * 数据转换为视图
     */
    private void bindPager() {
        // pagerAdapter is set by buildPages, which show always runs first.
        if (this.pagerAdapter != null) {
            this.viewPager.setAdapter(this.pagerAdapter);
            this.pageIndicator.setVisibility(View.VISIBLE);
        }
        this.pageIndicator.setViewPager(this.viewPager);
    }

    /**
     * 位置调整
     */
    private void adjustHeight() {
        if (this.context == null || this.facePanelView == null) {
            return;
        }
        // Cell width is the screen width minus eight 12 dp gaps, split over seven columns. Three
        // rows plus 50 dp, then 55 dp more, give the panel height. Example: 1080 px wide at
        // density 3 gives (1080 − 288) / 7 = 113, then 339 + 150 + 165 = 654 px. The context must
        // be an Activity for the cast.
        int i = (DialogUtils.getScreenWidth((Activity) this.context) - CommonUtil.dpToPx(this.context, 12.0f) * 8) / 7;
        i = 3 * i + CommonUtil.dpToPx(this.context, 50.0f);
        ViewGroup.LayoutParams layoutParams = this.facePanelView.getLayoutParams();
        layoutParams.height = (i + CommonUtil.dpToPx(this.context, 55.0f));
        this.facePanelView.setLayoutParams(layoutParams);
    }

    public boolean hide() {
        // Returns whether this call hid the panel. It returns false when the panel was never shown
        // or is already gone, and then isShowing is left unchanged.
        if (this.facePanelView != null
                && this.facePanelView.getVisibility() == View.VISIBLE) {
            this.facePanelView.setVisibility(View.GONE);
            this.isShowing = false;
            return true;
        } else {
            return false;
        }
    }

    public void show() {
        // The keyboard is closed before the panel takes its place.
        CommonUtil.hideKeyboardForActivity(this.context);
        // 第一次显示
        if (this.facePanelView == null) {
            this.facePanelView = LayoutInflater.from(context).inflate(
                    R.layout.layout_for_face, null);
            // The container is cleared on every show, so the panel is its only child.
            this.container.removeAllViews();
            this.container.addView(this.facePanelView);
            this.viewPager = ((ViewPager) this.facePanelView
                    .findViewById(R.id.live_room_face_viewpager));
            this.pageIndicator = ((CirclePageIndicator) this.facePanelView
                    .findViewById(R.id.live_room_face_viewpager_indicator));
            // Order matters: the views must exist before sizing, and bindPager needs the adapter
            // that buildPages creates.
            adjustHeight();
            buildPages();
            bindPager();
        } else {
            this.container.removeAllViews();
            this.container.addView(this.facePanelView);
            this.facePanelView.setVisibility(View.VISIBLE);
        }
        this.isShowing = true;
    }

    boolean canUseEmoji(String emoji) {
        if (vipOnly) {
            // Wealth level 3 or above passes; otherwise a toast explains the rule and nothing is
            // inserted.
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() >= 3) {
                return true;
            } else {
                ToastUtils.showToastWithContext(context, "3富以上才能使用表情功能哟~");
                return false;
            }
        }
        return true;
    }

    /**
     * 插入一个表情
     */
    private void insertEmoji(String val) {
        Editable editable = this.inputEditText.getText();
        // The emoji is inserted at the selection start, so any selected range stays and the emoji
        // goes before it.
        int i = this.inputEditText.getSelectionStart();
        if (canUseEmoji(val)) {
            editable.insert(i, SmileyManager.getInstance()
                    .buildSmileySpansWithText(val));
        }
    }

}
