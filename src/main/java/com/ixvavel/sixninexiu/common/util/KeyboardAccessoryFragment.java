/*
 * A fragment panel shown beside a text input that offers emoji grids and a pager holding one
 * emoticon fragment. Callers must call setActivity and setInputEdit before attachTo, because
 * attachTo uses the activity and onCreateView binds inputEdit to ChatPageChangeListener and
 * SoftKeyboardHelper. onCreateView inflates the layout, builds the face grids, wires the keyboard
 * switcher, then fills the pager. insertEmoji and deleteEmojiBeforeCursor edit the input's text,
 * treating a bracketed code followed by a space as one unit.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FaceAdapter;
import com.ixvavel.sixninexiu.adapter.KeyboardAccessoryFragmentAdapter;
import com.ixvavel.sixninexiu.adapter.ViewListPagerAdapter;
import com.ixvavel.sixninexiu.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入配件面板
 *
 */
public class KeyboardAccessoryFragment extends Fragment implements View.OnClickListener {

    /**
     * 面板布局
     */
    private LinearLayout panelLayout;
    private ChatPageChangeListener keyboard;

    private FragmentActivity activity;
    private EditText inputEdit;
    private View rootView;
    private LinearLayout faceContainer;
    private ImageView switchButton;
    private NoScrollViewPager emojiPager;
    private ViewListPagerAdapter faceAdapter;
    List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<View> faceViews = new ArrayList<View>();
    private SmileyManager emojiManager;
    /**
     * Codes from SmileyManager; insertEmoji indexes this array by the position it is given.
     */
    private String[] emojiNames;

    /**
     * 从输入框删除Alias单元
     */
    @SuppressWarnings("WeakerAccess")
    final void deleteEmojiBeforeCursor() {
        // Only text before the cursor is examined; at position 0 nothing is deleted.
        int cursorPos = inputEdit.getSelectionStart();
        if (cursorPos > 0) {
            String textBeforeCursor = inputEdit.getText().toString();
            if (TextUtils.isEmpty(textBeforeCursor)) {
                return;
            }
            textBeforeCursor = textBeforeCursor.substring(0, cursorPos);
            int deleteBefore = textBeforeCursor.lastIndexOf("[");
            // lastIndexOf gives -1 when no "] " exists, so deleteAfter becomes 1 in that case;
            // otherwise it is the index just past the space.
            int deleteAfter = textBeforeCursor.lastIndexOf("] ") + 2;
            if (deleteBefore != -1) {
                if (deleteAfter != 1) {
                    // A code ended before the cursor, so only one character goes: for "[a] x" with
                    // cursor 5, deleteAfter is 4 < 5 and only x is removed. For "[a] " with cursor
                    // 4, deleteAfter equals the cursor and everything from "[" is removed.
                    if (deleteAfter < cursorPos) {
                        inputEdit.getEditableText().delete(cursorPos - 1, cursorPos);
                    } else {
                        inputEdit.getEditableText().delete(deleteBefore, cursorPos);
                    }
                } else {
                    // With no "] " yet, a lone "[" counts as plain text; textBeforeCursor has
                    // length cursorPos, so one character is removed.
                    inputEdit.getEditableText().delete(textBeforeCursor.length() - 1, cursorPos);
                }
            } else {
                inputEdit.getEditableText().delete(textBeforeCursor.length() - 1, cursorPos);
            }
        }
    }
    private void initFragments() {
        initPager();

    }
    /**
     * fragments is a field, so each call clears it and adds one EmoticonFragment.
     * getActivity() must be non-null, so this needs the fragment attached.
     */
    private void initPager() {
            com.ixvavel.sixninexiu.view.EmoticonFragment fragment1 = new com.ixvavel.sixninexiu.view.EmoticonFragment();
            fragments.clear();
            fragments.add(fragment1);
        KeyboardAccessoryFragmentAdapter mAdapter2 = new KeyboardAccessoryFragmentAdapter(getActivity().getSupportFragmentManager(), fragments);
        emojiPager.setAdapter(mAdapter2);
    }
    /**
     * 初始化表情面板
     */
    private void initFaceGrids() {
        emojiManager = SmileyManager.getInstance();
        emojiNames = emojiManager.getEmoticonCodes();

        // Pages hold 20 icons, rounded up: 45 icons give 2 full pages plus one of 5, so 3 grids.
        int faceCount = ServerUrls.liveFaceIconsB.length;
        int pageCount = (faceCount / 20);
        if(faceCount % 20 > 0){
            pageCount = pageCount + 1;
        }
        faceViews.clear();
        for (int page = 0; page < pageCount; page++) {
            // Inflates with the host activity, which a fragment restored by the system also has.
            GridView gv = (GridView) View.inflate(getActivity(), R.layout.live_room_face_gridview, null);
            FaceAdapter faceAdapter = new FaceAdapter(getActivity(),page,false);
            gv.setAdapter(faceAdapter);
            gv.setOnItemClickListener(new FaceItemClickListener(this)); //设置监听
            faceViews.add(gv);
        }
        faceAdapter = new ViewListPagerAdapter(faceViews);
    }
    @SuppressWarnings("ConstantConditions")
    private void bindViews(View v) {
        panelLayout = (LinearLayout) v.findViewById(R.id.keyboard_accessory_panel_framelayout);
        this.switchButton = (ImageView) v.findViewById(R.id.swich_input_btn);
        faceContainer = (LinearLayout) v.findViewById(R.id.ll_faceView);

        // The pager is looked up on rootView, which onCreateView assigns before calling bindViews.
        emojiPager =  (NoScrollViewPager)rootView.findViewById(R.id.vp_emotionview_layout);


        initFaceGrids();

    }




    /**
     * 向输入框插入表情
     */
    @SuppressWarnings("WeakerAccess")
    final void insertEmoji(int position) {
        Editable editText = inputEdit.getText();
        // The limit adds the code's length to the current text but not the trailing space: 146
        // characters plus a 4-character code gives 150, which still passes.
        int totalLength = editText.toString().length() + emojiNames[position].length();
        if(totalLength <= 150){
            // After a code ending in "]", the trailing space forms the "] " pair that
            // deleteEmojiBeforeCursor searches for; insertion at the selection start leaves
            // selected text in place.
            editText.insert(inputEdit.getSelectionStart(), emojiManager.buildSmileySpansWithText(emojiNames[position] + " "));
        }else{
            ToastUtils.showToastWithContext(activity,"剩余字数不足输入一个表情！");
        }
    }

    /**
     * Attach Fragment to parent view group
     * @param rootView id of the parent ViewGroup
     * @return this fragment
     */
    public KeyboardAccessoryFragment attachTo(@IdRes int rootView){
        // Replaces whatever fragment occupies the container; commit is asynchronous, so the view
        // does not exist yet when this returns.
        activity
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(rootView,this)
                .commit();
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, setActivity must be called again before attachTo.
        activity = null;
    }

    public KeyboardAccessoryFragment setActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public KeyboardAccessoryFragment setInputEdit(EditText inputEdit) {
        this.inputEdit = inputEdit;
        return this;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_keybord_accessory_panal,container,false);
        bindViews(rootView);
        // inputEdit serves as both content view and edit text, so it must be set before the view
        // is created.
        keyboard = ChatPageChangeListener.with(getActivity())
                .bindEmotionLayout(faceContainer)
                .bindContentView(inputEdit)
                .bindEditText(inputEdit)
                .bindEmotionButton(switchButton)
                .build();
        // Must follow bindViews, which assigns the emojiPager that initPager fills.
        initFragments();
        SoftKeyboardHelper.with(getActivity()).bind(inputEdit);
        return rootView;
    }

}
