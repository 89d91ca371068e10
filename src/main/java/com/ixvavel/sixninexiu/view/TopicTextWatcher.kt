/*
 * After every edit, posts a TopicCheckTask, which holds this watcher and the edited Editable, onto
 * the editText's message queue.
 */
package com.ixvavel.sixninexiu.view

import android.text.Editable
import com.ixvavel.sixninexiu.common.util.listener.SimpleTextWatcher

class TopicTextWatcher(@JvmField val editText: TopicEditText):SimpleTextWatcher(){
    override fun afterTextChanged(s: Editable) {
        editText.post(TopicCheckTask(this,s))
    }
}
