/*
 * Shows a live room's top contributors as a horizontal list with a count badge. setRoom stores the
 * room and a soft reference to the hosting LiveRoomView, then requests the list; a successful
 * reply refills the contributors list that the adapter was built on. openUserCard chooses the
 * UserBean arguments by whether the current user is the room's artist and whether the tapped uid
 * is the artist. setRoom must run before openUserCard, which otherwise returns without doing
 * anything.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.contribution.ContributionUserAdapter
import com.ixvavel.sixninexiu.bean.ContributionTopUser
import com.ixvavel.sixninexiu.bean.ContributionTopUserList
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserBean
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LiveRoomView
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.common.util.UserCardManager
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.lang.ref.SoftReference

/**
 * 直播间顶部贡献用户列表视图
 */
class LiveRoomContributionUsersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var contributionUserAdapter: ContributionUserAdapter
    /**
     * The adapter holds this exact list instance, so it must be changed in place and never
     * reassigned.
     */
    private val contributors = mutableListOf<ContributionTopUser>()
    var userClick: ((ContributionTopUser) -> Unit)? = null
    private var roomInfo: RoomInfo? = null
    /**
     * The soft reference lets the host be reclaimed, so get() may return null, and that null is
     * passed on to showUserCard.
     */
    private var fragmentRef: SoftReference<LiveRoomView>? = null

    private val rvUsers: RecyclerView
    private val tvCount: RoundTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_liveroom_contribution_users, this)
        rvUsers = findViewById(R.id.rv_contribution_user)
        tvCount = findViewById(R.id.tv_contribution_user_count)

        rvUsers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        contributionUserAdapter = ContributionUserAdapter(context, contributors)
        rvUsers.adapter = contributionUserAdapter
    }

    /**
     * Set room info and load contribution users
     */
    fun setRoom(roomInfo: RoomInfo, fragment: LiveRoomView) {
        this.roomInfo = roomInfo
        this.fragmentRef = SoftReference(fragment)
        // The room id is converted to Long here and back to a String for the request.
        loadContributionUsers(roomInfo.rid.toLong())
    }

    /**
     * Load contribution users from server
     */
    fun loadContributionUsers(roomId: Long) {
        RoomApiHelper.getInstance().requestContributionUserList(
            LiveRoomChatFragment::class.java,
            roomId.toString(),
            { data, _ ->
                if (data == null || data.code != 200) {
                    // A null reply or any code other than 200 leaves the current badge and list
                    // unchanged.
                    return@requestContributionUserList
                }
                // Display count
                if (data.data.count > 0) {
                    // The badge is updated even when the list below turns out to be null or empty;
                    // in that case the old users stay on screen.
                    tvCount.setVisibleOrGoneSafe(true)
                    tvCount.text = AppUtils.formatWan2(data.data.count.toDouble())
                }
                val list = data.data.data ?: return@requestContributionUserList
                if (list.isEmpty()) {
                    return@requestContributionUserList
                }
                // updateUsers sets the same count again and replaces the list.
                updateUsers(data.data)
            },
            { _, msg ->
                ToastUtils2.showToast(msg)
            }
        )
    }

    /**
     * Update the contribution users list
     */
    fun updateUsers(list: ContributionTopUserList) {
        tvCount.setVisibleOrGoneSafe(true)
        tvCount.text = AppUtils.formatWan2(list.count.toDouble())
        // Clearing first keeps repeated loads from piling up duplicates; a null data field leaves
        // the list empty.
        contributors.clear()
        list.data?.let { contributors.addAll(it) }
        contributionUserAdapter.notifyDataSetChanged()
    }

    /**
     * Open user card for a contribution user
     */
    fun openUserCard(uid: String, avatarUrl: String?) {
        // Requires a logged-in user and a room set through setRoom.
        val currentUser = AppGlobals.currentUser ?: return
        val currentRoom = roomInfo ?: return

        // The current user is the room's artist; uid is compared as a Long against artistuid.
        if (currentUser.uid == currentRoom.artistuid.toLong()) {
            // The tapped uid is matched as a String, so artistuid 123 matches "123" but not
            // "0123".
            if (!TextUtils.isEmpty(uid) && uid == currentRoom.artistuid.toString()) {
                // Casting context to Activity requires this view to have been inflated with an
                // Activity context.
                UserCardManager.getInstance().showUserCard(
                    context as Activity,
                    fragmentRef?.get(),
                    UserBean(null, null, currentRoom, 1, 4, 1)
                )
                return
            }

            // Any other tapped user gets a UserBase built from the parsed uid and the avatar URL.
            UserCardManager.getInstance().showUserCard(
                context as Activity,
                fragmentRef?.get(),
                UserBean(
                    null,
                    UserBase(AppUtils.parseLongSafe(uid), avatarUrl),
                    currentRoom,
                    1,
                    5,
                    1
                )
            )
            return
        }

        // From here on the viewer is not the artist, so the last argument depends on managerLevel:
        // 2 if it is above 0, else 3.
        if (!TextUtils.isEmpty(uid) && uid == currentRoom.artistuid.toString()) {
            UserCardManager.getInstance().showUserCard(
                context as Activity,
                fragmentRef?.get(),
                UserBean(
                    null,
                    null,
                    currentRoom,
                    1,
                    4,
                    if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3
                )
            )
            return
        }

        UserCardManager.getInstance().showUserCard(
            context as Activity,
            fragmentRef?.get(),
            UserBean(
                null,
                UserBase(AppUtils.parseLongSafe(uid), avatarUrl),
                currentRoom,
                1,
                5,
                if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3
            )
        )
    }
}
