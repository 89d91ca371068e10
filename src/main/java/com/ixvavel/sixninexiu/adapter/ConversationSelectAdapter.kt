package com.ixvavel.sixninexiu.adapter

/** The conversation manager's selectable list is ConversationAdapter (clearChecked, selectAll, listener). */
typealias ConversationSelectAdapter = ConversationAdapter
