/*
 * Hosts the gift wall pages in one container. It keeps one fragment instance per page type in
 * fields, and currentFragment points at the page that is visible. initViews reads the anchor, room
 * type and room id from the intent and opens the page named by fragment_type; after that, pages
 * move between types through changeFragment. Opening a page that does not exist yet adds it and
 * hides the current one. Returning to a page that already exists removes the current page, shows
 * the earlier one, and nulls the fields of some pages above it so they are built again. Back is
 * first offered to the visible fragment.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.AdvertiseFragment
import com.ixvavel.sixninexiu.fragment.BaseCacheFragment
import com.ixvavel.sixninexiu.fragment.GiftWallFloatFragment
import com.ixvavel.sixninexiu.fragment.GiftWallInfoFragment
import com.ixvavel.sixninexiu.fragment.GiftWallLightFloatFragment
import com.ixvavel.sixninexiu.fragment.GiftWallRankFloatFragment

import com.ixvavel.sixninexiu.common.util.StatusBarHelper

/**
 * 礼物墙宿主
 */
class GiftWallRootActivity : BaseActivity() {

    //礼物列表-首页
    private var giftWallFloatFragment : GiftWallFloatFragment? = null
    //排行榜
    private var giftWallRankFloatFragment : GiftWallRankFloatFragment? = null
    //光环点亮
    private var giftWallLightFloatFragment : GiftWallLightFloatFragment? = null
    //第一层详情
    private var giftWallInfoFragment1 : GiftWallInfoFragment? = null
    //第二层详情
    private var giftWallInfoFragment2 : GiftWallInfoFragment? = null
    //规则说明
    private var advertiseFragment : AdvertiseFragment? = null
    //当前fragment
    private var currentFragment : BaseCacheFragment? = null

    /**
     * Room id, room type and anchor id are read from the intent in initViews and passed into each
     * fragment these pages create.
     */
    private var rid : Int = 0
    private var roomType: Int = 0
    private var anchorId: Long = 0
    private var lightType : Int = 0

    override fun setContentView() {
        setContentView(R.layout.activity_gift_wall_root)
    }

    override fun initViews() {
        StatusBarHelper.applyDefaultStyle(this)

        // These keys must match the ones written in start; a missing extra reads as 0.
        anchorId = intent.getLongExtra("anchorId", 0L)
        roomType = intent.getIntExtra("room_type", 0)
        rid      = intent.getIntExtra("rid", 0)

        // If no page type is given, the gift list page opens.
        val type = intent.getIntExtra("fragment_type", FRAGMENT_TYPE_HOME)
        changeFragment(type)
    }

    /**
     * Moving forward hides the current page; going back to an existing page removes the current one.
     */
    fun changeFragment(type : Int, lightType : Int? = 0, gid : Int? = 0, pageLevel : Int? = 1){
        // The type is matched against the FRAGMENT_TYPE_* constants; any other value changes
        // nothing.
        when(type){
            //礼物墙礼物列表
            FRAGMENT_TYPE_HOME->{
                // Asking for the gift list while it is already visible does nothing.
                if (currentFragment != null && currentFragment == giftWallFloatFragment)
                    return
                if (giftWallFloatFragment == null){
                    giftWallFloatFragment = GiftWallFloatFragment.newInstance(anchorId, roomType, rid)
                    if (giftWallFloatFragment != null) {
                        // The first time, the list is added without an animation and without
                        // hiding currentFragment.
                        supportFragmentManager.beginTransaction().add(R.id.gift_wall_container, giftWallFloatFragment!!, "GiftWallFloatFragment").commitAllowingStateLoss()
                        currentFragment = giftWallFloatFragment
                    }
                } else if (currentFragment != null && giftWallFloatFragment!=null) {
                    // Going back to the list removes only the current page and shows the list
                    // again. For example, HOME→RANK adds the rank page over the hidden list; HOME
                    // again removes the rank page and shows the list.
                    supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, 0)
                        .remove(currentFragment!!).show(giftWallFloatFragment!!).commitAllowingStateLoss()
                    currentFragment = giftWallFloatFragment

                    // These fields are cleared so the next visit creates fresh instances. The two
                    // detail fields are left as they are.
                    giftWallRankFloatFragment = null
                    giftWallLightFloatFragment = null
                    advertiseFragment = null
                }
            }
            //礼物墙排行榜
            FRAGMENT_TYPE_RANK->{
                // There is only a create branch here. If a rank fragment exists but is not
                // current, the call does nothing.
                if (currentFragment == giftWallRankFloatFragment) return
                if (giftWallRankFloatFragment == null){
                    giftWallRankFloatFragment = GiftWallRankFloatFragment.newInstance(anchorId)
                    if (giftWallRankFloatFragment != null) {
                        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, 0).apply {
                            add(R.id.gift_wall_container, giftWallRankFloatFragment!!, "GiftWallRankFloatFragment")
                            // Hiding the current page in the same transaction means only the new
                            // page is visible once it is committed.
                            currentFragment?.apply { hide(currentFragment!!) }
                            show(giftWallRankFloatFragment!!)
                            commitAllowingStateLoss()
                        }
                        currentFragment = giftWallRankFloatFragment
                    }
                }
            }
            //光环
            FRAGMENT_TYPE_LIGHT->{
                if (currentFragment != giftWallLightFloatFragment){
                    if (giftWallLightFloatFragment == null){
                        // A null lightType argument becomes 0.
                        giftWallLightFloatFragment = GiftWallLightFloatFragment.newInstance(anchorId, lightType ?: 0)
                        if (giftWallLightFloatFragment != null) {
                            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, 0).apply {
                                add(R.id.gift_wall_container, giftWallLightFloatFragment!!, "GiftWallLightFloatFragment")
                                currentFragment?.apply { hide(currentFragment!!) }
                                show(giftWallLightFloatFragment!!)
                                commitAllowingStateLoss()
                            }
                            currentFragment = giftWallLightFloatFragment
                        }
                    } else if (currentFragment != null && giftWallLightFloatFragment!=null) {
                        // Going back to the light page removes the current page, usually a detail
                        // page. giftWallInfoFragment1 is then dropped so that a later LIGHT_INFO
                        // call builds it again with the new gid and lightType.
                        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, 0)
                            .remove(currentFragment!!).show(giftWallLightFloatFragment!!).commitAllowingStateLoss()
                        currentFragment = giftWallLightFloatFragment

                        giftWallInfoFragment1 = null
                    }
                }
            }
            //点亮爵位
            FRAGMENT_TYPE_LIGHT_INFO->{
                if (currentFragment != giftWallInfoFragment1){
                    if (giftWallInfoFragment1 == null){
                        // A null gid becomes 0 and a null pageLevel becomes 1, the same default as
                        // the parameter.
                        giftWallInfoFragment1 = GiftWallInfoFragment.newInstance(anchorId, lightType ?: 0,  gid ?: 0,  roomType, pageLevel ?: 1)
                        if (giftWallInfoFragment1 != null) {
                            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, 0).apply {
                                currentFragment?.apply { hide(currentFragment!!) }
                                add(R.id.gift_wall_container, giftWallInfoFragment1!!, "GiftWallInfoFragment")
                                show(giftWallInfoFragment1!!)
                                commitAllowingStateLoss()
                            }
                            currentFragment = giftWallInfoFragment1
                        }
                    } else if (currentFragment != null && giftWallInfoFragment1 !=null) {
                        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, 0)
                                .remove(currentFragment!!).show(giftWallInfoFragment1!!).commitAllowingStateLoss()
                        currentFragment = giftWallInfoFragment1
                        // Returning to the first detail level drops the second level, so the next
                        // LIGHT_INFO1 call builds it again.
                        giftWallInfoFragment2 = null
                    }
                }
            }
            //被点亮爵位
            FRAGMENT_TYPE_LIGHT_INFO1->{
                // This is the second detail level. It uses the same fragment class as LIGHT_INFO
                // but its own field and tag, so both levels can exist at once.
                if (currentFragment != giftWallInfoFragment2){
                    if (giftWallInfoFragment2 == null){
                        giftWallInfoFragment2 = GiftWallInfoFragment.newInstance(anchorId, lightType ?: 0,  gid ?: 0, roomType, pageLevel ?: 1)
                        if (giftWallInfoFragment2 != null) {
                            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_bottom, 0).apply {
                                currentFragment?.apply { hide(currentFragment!!) }
                                add(R.id.gift_wall_container, giftWallInfoFragment2!!, "GiftWallInfo2Fragment")
                                show(giftWallInfoFragment2!!)
                                commitAllowingStateLoss()
                            }
                            currentFragment = giftWallInfoFragment2
                        }
                    } else if (currentFragment != null && giftWallInfoFragment2 !=null) {
                        // This back path sets no custom animation, unlike the other back paths.
                        supportFragmentManager.beginTransaction()
                            .remove(currentFragment!!).show(giftWallInfoFragment2!!).commitAllowingStateLoss()
                        currentFragment = giftWallInfoFragment2
                    }
                }
            }
            //爵位等级规则
            FRAGMENT_TYPE_RULE->{
                if (currentFragment != advertiseFragment){
                    if (advertiseFragment == null){
                        // The rules page loads a fixed web page with the title text given here.
                        // Once it exists and is not current, no branch shows it again.
                        advertiseFragment = AdvertiseFragment.newInstance("https://www.showroom.example/application/views/template/mobileapp/giftRules/rules1.html?", "规则说明")
                        if (advertiseFragment != null) {
                            supportFragmentManager.beginTransaction().apply {
                                add(R.id.gift_wall_container, advertiseFragment!!, "AdvertiseFragment")
                                // Custom animations apply only to operations added after this
                                // call, so the add above gets no animation while the hide and show
                                // do.
                                setCustomAnimations(R.anim.slide_in_bottom, 0)
                                currentFragment?.apply { hide(currentFragment!!) }
                                show(advertiseFragment!!)
                                commitAllowingStateLoss()
                            }
                            currentFragment = advertiseFragment
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // If prepareData returns true, the fragment has handled back itself. Otherwise, or when no
        // page is set, the default back behaviour runs and finishes the activity.
        if (currentFragment == null || !currentFragment!!.prepareData())
            super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // The transition is overridden after super.finish, so every way of closing this activity,
        // including default back, slides the page out to the bottom.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    override fun onRestart() {
        super.onRestart()
        // When the user returns from another activity, the rules web page is reloaded, but only if
        // it is the visible page.
        if (advertiseFragment != null && advertiseFragment == currentFragment)
        advertiseFragment?.reloadPage()
    }

    companion object {
        /**
         * 跳转首页
         */
        const val FRAGMENT_TYPE_HOME = 0x1
        /**
         * 排行榜
         */
        const val FRAGMENT_TYPE_RANK = 0x2
        /**
         * 点亮
         */
        const val FRAGMENT_TYPE_LIGHT = 0x3
        /**
         * 点亮爵位
         */
        const val FRAGMENT_TYPE_LIGHT_INFO = 0x4
        /**
         * 达成爵位
         */
        const val FRAGMENT_TYPE_LIGHT_INFO1 = 0x5
        /**
         * 规则说明
         */
        const val FRAGMENT_TYPE_RULE = 0x6

        /**
         * 跳转的入口
         * @param context Context?
         * @param anchorId Long?  主播id
         * @param roomType Int?   直播间类型
         * @param rid Int?        直播间id
         * @param fragmentType Int  1：启动礼物墙   2：启动排行榜  3：启动光环点亮
         */
        fun start(context: Context?, anchorId: Long?, roomType: Int?, rid: Int?, fragmentType : Int = FRAGMENT_TYPE_HOME) {
            // Because the ids are nullable, a null value is stored as a null extra, and
            // getLongExtra/getIntExtra read that back as 0.
            val intent = Intent(context, GiftWallRootActivity::class.java)
            intent.putExtra("anchorId", anchorId)
            intent.putExtra("room_type", roomType)
            intent.putExtra("rid", rid)
            intent.putExtra("fragment_type", fragmentType)
            // With a null context nothing is started.
            context?.startActivity(intent)
        }
    }
}
