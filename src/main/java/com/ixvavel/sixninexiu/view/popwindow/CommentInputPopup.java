/*
 * Bottom-anchored comment composer with an input box capped at 50 characters, an emoji panel
 * toggle and a send button. The constructor only stores arguments, and showAt does all the work:
 * it inflates and shows the window, then binds views, fills the text or hint, and wires listeners.
 * That order matters because each step uses fields set by the one before. A send click with
 * non-blank trimmed text dismisses the popup and passes the text to both listeners through onSend.
 * Package helper classes read and write its package-private fields.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.EmbeddedEmojiPanel;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.LimitInputFilter;

public class CommentInputPopup extends PopupWindow implements OnClickListener {
    Activity activity;
    boolean animateIn;
    private String initialText;
    String replyHint;

    EmbeddedEmojiPanel faceHelper;
    private FrameLayout faceStub;
    ImageView faceIcon;

    EditText inputEdit;
    private ImageView sendIcon;

    private View rootView;

    /**
     * Set true by ShowFaceRunnable and by taps on the input, and false just before the panel
     * opens. isFaceShowing reads faceHelper instead of this field.
     */
    boolean faceShowing;
    KeyboardHeightDetector manager;
    LimitInputFilter lengthFilter;

    public interface SendListener {
        void onSend(String text);

        void onSendWithExtra(String text, String extra);
    }

    /**
     * Both listeners get the same trimmed text, and either may be null.
     */
    SendListener sendListener;
    SendListener extraSendListener;

    public CommentInputPopup(Activity activity, boolean animateIn, String initialText, String replyHint) {
        this.activity = activity;
        this.animateIn = animateIn;
        this.initialText = initialText;
        this.replyHint = replyHint;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_send_iv) {  //send
            // Whitespace-only input trims to empty, so it gets the toast and nothing is sent.
            if (!TextUtils.isEmpty(getInputText())) {
                dismiss();
                if (sendListener != null) {
                    sendListener.onSend(getInputText());
                }
                if (extraSendListener != null) {
                    extraSendListener.onSend(getInputText());
                }
            }else {
                ToastUtil2.showToast("请输入评论");
            }
        } else if (id == R.id.live_face_icon) {
            // Panel open: the icon switches to emoji, the panel hides and the input takes focus.
            // 50 ms later ShowFaceRunnable raises the keyboard.
            if (isFaceShowing()) {
                faceIcon.setImageResource(R.drawable.icon_input_emoji_nor);
                faceHelper.hide();
                inputEdit.requestFocus();
                faceIcon.postDelayed(new ShowFaceRunnable(this), 50);
            } else {
                // Panel closed: the keyboard is hidden first and the keyboard icon is shown. 50 ms
                // later ShowKeyboardRunnable opens the emoji panel.
                faceShowing = false;
                //先隐藏软键盘
                CommonUtil.hideKeyboardFromView(activity, inputEdit);
                faceIcon.setImageResource(R.drawable.icon_input_keyboard);
                faceIcon.postDelayed(new ShowKeyboardRunnable(this), 50);
            }
        } else if (id == R.id.et_chat_input) {
            // Tapping the input resets the icon and hides the emoji panel through showFacePanel.
            faceShowing = true;
            showFacePanel();
        }
    }

    final String getInputText() {
        return inputEdit.getText().toString().trim();
    }

    private String getHintText() {
        return inputEdit.getHint().toString().trim();
    }

    /**
     * 输入区域初始化
     */
    private void initInput() {
        // Caps input at 50 characters with the filter's own toast turned off; CommentLengthWatcher
        // shows the limit message instead.
        lengthFilter = new LimitInputFilter(inputEdit, 50);
        lengthFilter.setShowToast(false);
        inputEdit.setFilters(new InputFilter[]{lengthFilter});

        // Created here so it exists before initListeners wires the clicks and runnables that call
        // it.
        faceHelper = new EmbeddedEmojiPanel(activity, inputEdit, faceStub, false);
        // Hint priority: existing draft text wins, then a reply hint with the target name, then
        // the default prompt. A draft containing the [#imgface marker is turned into image spans
        // by SmileyManager.
        if (!TextUtils.isEmpty(initialText)) {
            if (initialText.contains("[#imgface")) {
                inputEdit.setText(SmileyManager.getInstance().buildImageSpans(initialText));
            } else {
                inputEdit.setText(initialText);
            }
            inputEdit.setSelection(initialText.length());
        } else if (!TextUtils.isEmpty(replyHint)) {
            inputEdit.setHint("回复给： " + replyHint);
        } else {
            inputEdit.setHint("走心评论，说点好听的~");
        }
    }

    private void initListeners() {
        sendIcon.setOnClickListener(this);
        faceIcon.setOnClickListener(this);
        inputEdit.setOnClickListener(this);

        // Attaches a keyboard-height detector to the activity and routes its events to
        // InputListener.
        manager = KeyboardHeightDetector.attach(activity);
        manager.setListener(new InputListener(this));

        inputEdit.addTextChangedListener(textWatcher);
        this.setOnDismissListener(new PopupDismissListener(this));
        inputEdit.postDelayed(new KeyboardRunnable(this), 10);
    }

    private void bindViews() {
        faceIcon = (ImageView) rootView.findViewById(R.id.live_face_icon);
        inputEdit = (EditText) rootView.findViewById(R.id.et_chat_input);
        sendIcon = (ImageView) rootView.findViewById(R.id.input_send_iv);
        faceStub = (FrameLayout) rootView.findViewById(R.id.live_face_stub);
        if (activity != null) {
            inputEdit.setTextColor(ContextCompat.getColor(activity,R.color.white));
        }
        // Without the enter animation, the content stays invisible for 300 ms and then appears
        // together with the keyboard.
        if (!animateIn) {
            rootView.setAlpha(0);
            inputEdit.postDelayed(() -> {
                rootView.setAlpha(1);
                CommonUtil.showKeyboard(inputEdit);
            }, 300);
        }
    }

    /**
     * Resets the icon to emoji and hides the emoji panel. Returns false when faceHelper is null,
     * otherwise the result of hide().
     */
    public boolean showFacePanel() {
        faceIcon.setImageResource(R.drawable.icon_input_emoji_nor);
        return faceHelper != null && faceHelper.hide();
    }

    final TextWatcher textWatcher = new CommentLengthWatcher(this);

    public void showAt(View view) {
        rootView = View.inflate(activity, R.layout.popwindow_video_comment_send, null);
        this.setContentView(rootView);
        // The activity window keeps full alpha with dim-behind added and uses ADJUST_NOTHING so it
        // does not resize. The popup itself uses 16, which is SOFT_INPUT_ADJUST_RESIZE, together
        // with INPUT_METHOD_NEEDED.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable is required for the EditText inside a PopupWindow to take focus and receive
        // keyboard input.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(16);//输入框跟随输入键盘位置
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        bindViews();
        initInput();
        initListeners();
    }

    public void setExtraSendListener(SendListener listener) {
        this.extraSendListener = listener;
    }

    /**
     * Reads the panel's own isShowing state, not the faceShowing field, and is false before showAt
     * creates faceHelper.
     */
    public boolean isFaceShowing() {
        return faceHelper != null && faceHelper.isShowing;
    }

    public void setSendListener(SendListener listener) {
        sendListener = listener;
    }
}
