/*
 * Shows a bottom PopupWindow for writing a comment or reply, with an embedded emoji panel that
 * takes turns with the soft keyboard. showPopup inflates the layout, dims the activity window and
 * shows the popup, then calls findViews, setupInput and bindListeners in that order, since each
 * step needs views or objects the one before made. The face button switches between panel and
 * keyboard through runnables posted 50 ms later, which share keyboardOpen and emojiPanel. The
 * helper classes in this package work on the package-private fields, and results go out through a
 * CommentSendListener.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.EmbeddedEmojiPanel;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.dialog.LimitInputFilter;

public class DynamicCommentInputPopup extends PopupWindow implements View.OnClickListener {
    Activity activity;
    /**
     * When false, findViews shows the keyboard 300 ms after the popup opens; when true, findViews
     * leaves the keyboard alone.
     */
    boolean showEmojiFirst;
    private String initialText;
    /**
     * Becomes part of the hint when there is no initial text, and is passed back unchanged through
     * onSendReply.
     */
    String replyHint;
    private View contentView;
    ImageView faceButton;
    EditText inputEdit;
    private ImageView sendButton;
    private FrameLayout faceContainer;
    KeyboardHeightDetector keyboardObserver;
    CommentSendListener sendListener;
    EmbeddedEmojiPanel emojiPanel;
    /**
     * Set true by a tap on the field or by the show-keyboard runnable, and set false when the face
     * button switches to the emoji panel.
     */
    boolean keyboardOpen;
    /**
     * Built in setupInput; the length watcher reads its remaining count.
     */
    LimitInputFilter lengthFilter;
    /**
     * It is one final instance because bindListeners adds it and the dismiss listener removes it,
     * and removal matches by instance.
     */
    final TextWatcher lengthWatcher = new DynamicCommentLengthWatcher(this);

    public DynamicCommentInputPopup(Activity activity, boolean showEmojiFirst, String initialText, String replyHint) {
        this.activity = activity;
        this.showEmojiFirst = showEmojiFirst;
        this.initialText = initialText;
        this.replyHint = replyHint;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the field means typing, so the emoji panel is hidden and the face icon goes
            // back to the emoji image.
            case R.id.et_chat_input: {
                keyboardOpen = true;
                this.resetEmojiIcon();
                break;
            }
            case R.id.input_send_iv: {
                // The text is trimmed, so a field with only spaces counts as empty: the toast
                // shows and the popup stays open.
                if (TextUtils.isEmpty(getInputText())) {
                    ToastUtils.showToast("请输入评论");
                    return;
                }
                // Dismiss comes first, so the dismiss listener calls onSendReply before onSend;
                // the field is not cleared, and both calls read the same text.
                dismiss();

                if (sendListener != null) {
                    sendListener.onSend(getInputText());
                }
                break;
            }
            case R.id.live_face_icon: {
                // The icon shows the mode a tap switches to, so it is the keyboard image while the
                // panel is up.
                if (this.isEmojiShowing()) {
                    this.faceButton.setImageResource(R.drawable.icon_input_emoji_nor);
                    this.emojiPanel.hide();
                    this.inputEdit.requestFocus();
                    this.faceButton.postDelayed(new DynamicCommentShowKeyboardRunnable(this), 50);
                } else {
                    this.keyboardOpen = false;
                    CommonUtil.hideKeyboardFromView(this.activity, this.inputEdit);
                    this.faceButton.setImageResource(R.drawable.icon_input_keyboard);
                    // The follow-up step runs 50 ms after the hide-keyboard request.
                    this.faceButton.postDelayed(new EmojiResetRunnable(this), 50);
                }
                break;
            }
        }
    }

    final String getInputText() {
        // Spaces at both ends are removed, e.g. "  hi " becomes "hi".
        return this.inputEdit.getText().toString().trim();
    }

    private String getHintText() {
        return this.inputEdit.getHint().toString().trim();
    }

    private void setupInput() {
        // Caps input at 50. The filter's toast is off because DynamicCommentLengthWatcher shows its own.
        this.lengthFilter = new LimitInputFilter(this.inputEdit, 50);
        this.lengthFilter.setShowToast(false);
        this.inputEdit.setFilters(new InputFilter[]{this.lengthFilter});
        // The panel is placed in faceContainer and works on inputEdit, so findViews must already
        // have run.
        this.emojiPanel = new EmbeddedEmojiPanel(this.activity, this.inputEdit, this.faceContainer, false);

        if (!TextUtils.isEmpty(this.initialText)) {
            // A draft with "[#imgface" markers is turned into image spans by SmileyManager; any
            // other draft is set as plain text.
            if (this.initialText.contains("[#imgface")) {
                this.inputEdit.setText(SmileyManager.getInstance().buildImageSpans(this.initialText));
            } else {
                this.inputEdit.setText(this.initialText);
            }
            // Moves the cursor to the offset given by the length of initialText.
            this.inputEdit.setSelection(this.initialText.length());
        } else if (!TextUtils.isEmpty(this.replyHint)) {
            this.inputEdit.setHint("回复给： " + this.replyHint);
        } else {
            this.inputEdit.setHint("走心评论，说点好听的~");
        }
    }

    private void bindListeners() {
        this.sendButton.setOnClickListener(this);
        this.faceButton.setOnClickListener(this);
        this.inputEdit.setOnClickListener(this);

        // 监听键盘显示/隐藏
        this.keyboardObserver = KeyboardHeightDetector.attach(this.activity);
        this.keyboardObserver.setListener(new KeyboardDismissListener(this));

        // 监听输入长度限制
        this.inputEdit.addTextChangedListener(this.lengthWatcher);

        // 监听弹窗关闭
        this.setOnDismissListener(new DynamicCommentDismissListener(this));

        // 延迟聚焦输入框，显示键盘/表情面板
        this.inputEdit.postDelayed(new InputFocusRunnable(this), 10);
    }

    private void findViews() {
        this.faceButton = this.contentView.findViewById(R.id.live_face_icon);
        this.inputEdit = this.contentView.findViewById(R.id.et_chat_input);
        this.sendButton = this.contentView.findViewById(R.id.input_send_iv);
        this.faceContainer = this.contentView.findViewById(R.id.live_face_stub);

        if (!this.showEmojiFirst) {
            this.inputEdit.postDelayed(() -> CommonUtil.showKeyboard(inputEdit), 300);
        }
    }

    // ==================== 公共接口 ====================

    public boolean resetEmojiIcon() {
        this.faceButton.setImageResource(R.drawable.icon_input_emoji_nor);
        // Returns true only when a panel exists and hide reports true. onClick ignores the result.
        return this.emojiPanel != null && this.emojiPanel != null && this.emojiPanel.hide();
    }

    /**
     * 显示弹窗
     *
     * @param anchor 锚定View
     */
    public void showPopup(View anchor) {
        this.contentView = View.inflate(this.activity, R.layout.popwindow_comment_send, null);
        this.setContentView(this.contentView);

        // 背景变暗
        final Window window = this.activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        // The window alpha stays 1, and this flag does the dimming; the dismiss listener clears it
        // and sets alpha again.
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.activity.getWindow().setAttributes(lp);
        // The activity does not resize for the keyboard, while the popup itself uses ADJUST_RESIZE
        // below.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // 配置 PopupWindow
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        // These run after the popup is shown, on the content view that was set above.
        this.findViews();
        this.setupInput();
        this.bindListeners();
    }

    public boolean isEmojiShowing() {
        // This is false until setupInput has created the panel.
        return this.emojiPanel != null && this.emojiPanel != null && this.emojiPanel.isShowing;
    }

    public void setSendListener(CommentSendListener listener) {
        this.sendListener = listener;
    }

    /**
     * 评论发送回调接口
     */
    public interface CommentSendListener {
        /**
         * Gets the trimmed, non-empty text after the popup has been dismissed.
         */
        void onSend(String text);

        /**
         * Called on every close with the trimmed text, which may be empty, and the replyHint given
         * to the constructor.
         */
        void onSendReply(String text, String hint);
    }
}
