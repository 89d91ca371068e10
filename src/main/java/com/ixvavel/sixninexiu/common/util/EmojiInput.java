/*
 * Singleton that wires an emoji grid to one text field: grid clicks insert an emoji code, shown as
 * a span by SmileyManager, at the cursor, and the grid's last cell deletes backwards. setEditText
 * must run before any click, because it loads the emoji codes and sets the target field that
 * insertEmoji and deleteLastEmoji read.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;

public class EmojiInput {
	
	private static EmojiInput instance = null;
	
	private static Context context;
	
	private EditText editText;
	
    // all of the emojis in emoticons
    private String[] emojis;
    
    private SmileyManager emojiManager;

	/**
	 * Each call overwrites the shared context with the argument's application context, even when the instance already
	 * exists. The instance itself is created only once, checked again under the class lock.
	 */
	public static EmojiInput getInstance(Context contex){
		context = contex == null ? null : contex.getApplicationContext();
		if(instance == null){
			synchronized(EmojiInput.class){
				if(instance == null){
					instance = new EmojiInput();
				}
			}
		}
		return instance;
	}
	
	/**
	 * The attach listener rebinds the target when the view is attached again. On detach it clears
	 * the target only if it is still this view, so a newer field set in between is kept.
	 */
	public void setEditText(EditText editText){
		this.editText = editText;		
		editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				EmojiInput.this.editText = (EditText) v;
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (EmojiInput.this.editText == v) {
					EmojiInput.this.editText = null;
				}
			}
		});
		emojiManager = SmileyManager.getInstance();		
        emojis = emojiManager.getEmoticonCodes();
	}
	
	public AdapterView.OnItemClickListener getItemClickListener(){
		return new AdapterItemClickListener(this);	
	}
	/**
	 * The index comes from the adapter item id and selects a code from emojis. The 150 limit
	 * counts the current text plus the code but not the trailing space. For example, 146 chars
	 * plus a 4-char code gives 150, so the code is inserted and the text grows to 151.
	 */
	void insertEmoji(int index) {
        Editable editable = editText.getText();

        int length = editable.toString().length();
        if (length + emojis[index].length() <= 150) {
            editable.insert(editText.getSelectionStart(), emojiManager.buildSmileySpansWithText(emojis[index] + " "));
        } else {
            ToastUtil2.showToastWithContext(AppGlobals.appContext, "\u5269\u4f59\u5b57\u6570\u4e0d\u8db3\u8f93\u5165\u4e00\u4e2a\u8868\u60c5\uff01");
        }
    }
	
	// 删除光标前的一个字符，若光标紧跟表情码则删除整个表情码
	final void deleteLastEmoji() {
        int index = editText.getSelectionStart();
        if (index > 0) {
            String insertI = editText.getText().toString();
            if (!TextUtils.isEmpty(insertI)) {       	            
                String charsBefCursor = insertI.substring(0, index);
                // nxsp + 2 == 1 only when nxsp is -1, so the emoji branch needs both a "[" and a
                // "] " before the cursor. With "hi[ab] " and the cursor at 7, emoFlag is 2 and
                // nxsp + 2 is 7, which is not less than 7, so chars 2 to 7 are removed. If the
                // cursor sits further on, only one char goes.
                int emoFlag = charsBefCursor.lastIndexOf("[");
                int nxsp = charsBefCursor.lastIndexOf("] ");
                if (emoFlag != -1 && (!(nxsp + 2 == 1))) {
                    if (nxsp + 2 < index) {
                        editText.getEditableText().delete(index - 1, index);
                    } else {
                    	editText.getEditableText().delete(emoFlag, index);
                    }
                } else {
                	// charsBefCursor.length() - 1 equals index - 1, so this removes the single
                	// char before the cursor.
                	editText.getEditableText().delete(charsBefCursor.length() - 1, index);
                }

            }
        }
    }
	/**
	 * Does nothing unless the current user's VIP level is at least 1; a null user counts as level
	 * 0. The last grid position deletes, and any other position inserts the emoji whose index is
	 * the item id.
	 */
	private class AdapterItemClickListener implements AdapterView.OnItemClickListener{
		private EmojiInput emojiInput;
		
    	public AdapterItemClickListener(EmojiInput emojiInput) {
			super();
			this.emojiInput = emojiInput;
		}

		@Override
    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		UserBase userBase = AppGlobals.currentUser;
    		int vipLevel = userBase == null ? 0 : userBase.getViplevel();
    		if(vipLevel >=1){
        		int dis = parent.getAdapter().getCount() - 1;
        		if(position == dis){
        			emojiInput.deleteLastEmoji();
        		}else{
        			long i = parent.getAdapter().getItemId(position);
        			emojiInput.insertEmoji((int)i);
        		}
    		}
    	}
    }
}
