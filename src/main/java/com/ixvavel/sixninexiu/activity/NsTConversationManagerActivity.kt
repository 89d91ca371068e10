/*
 * Lists the current chat conversations with checkboxes for bulk deletion. initViews copies the
 * provider's conversations into a ConversationSelectAdapter with every check cleared. initEvents
 * then wires the finish button, the select-all box and the adapter's selection listener, so it
 * depends on initViews having set managerAdapter first. The listener keeps the select-all box and
 * the delete button's count and enabled state in step with the checked rows.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.ConversationSelectAdapter
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit

class NsTConversationManagerActivity : BaseActivity() {
    /**
     * Public because ConversationDeleteCallback edits its list and selection directly; it is
     * lateinit until initViews sets it.
     */
    lateinit var managerAdapter: ConversationSelectAdapter

    override fun setContentView() {
        setContentView(R.layout.activity_conversation_manager)
    }

    override fun initViews() {
        super.initViews()
        val rv = findViewById<RecyclerView>(R.id.rv_conversaion_manager)
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        managerAdapter = ConversationSelectAdapter(this, arrayListOf())
        val conversationProvider = ConversationManagerKit.getInstance().getmProvider()
        // Copies the provider's items into the adapter's own list, so removing items from that
        // list leaves the provider's list as it was.
        managerAdapter.conversationList.addAll(conversationProvider.dataSource)
        managerAdapter.clearChecked()
        rv.adapter = managerAdapter
    }


    override fun initDatas() {
        super.initDatas()
    }

    @SuppressLint("SetTextI18n")
    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            if (CommonUtil.isQuickClick()) return@setOnClickListener
            // Closes with the reverse of the shared-element transition set up in start; the
            // quick-click check drops repeated taps.
            finishAfterTransition()
        }
        // Applies the box's new state to every row.
        findViewById<CheckBox>(R.id.cb_choose_all)
            .setOnClickListener { managerAdapter.selectAll(findViewById<CheckBox>(R.id.cb_choose_all).isChecked) }

        // Example: with 3 of 3 rows checked, select-all is ticked and the button reads with (3);
        // with 0 checked, it shows its plain label and is disabled.
        managerAdapter.listener = {
            val size = it!!.filter { it.isChecked }.size
            findViewById<CheckBox>(R.id.cb_choose_all).isChecked = size == it.size
            val tvDel = findViewById<TextView>(R.id.tv_delete_conversaion)
            if (size > 0) {
                tvDel.text = "删除聊天 （$size）"
                tvDel.isEnabled = true
                tvDel.isClickable = true
            } else {
                tvDel.text = "删除聊天"
                tvDel.isEnabled = false
                tvDel.isClickable = false
            }
        }

        findViewById<TextView>(R.id.tv_delete_conversaion).setOnClickListener(ConversationDeleteClickListener(this))
    }

    companion object {
        /**
         * The passed view is the shared element, matched by the transition name
         * conversation_manager.
         */
        fun start(context: Activity, view: View) {
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context,
                view,
                "conversation_manager"
            )
            val launcher = Intent(context, NsTConversationManagerActivity::class.java)
            ContextCompat.startActivity(context, launcher, compat.toBundle())
        }
    }
}
