/*
 * Shows one bet option of the treasure hunt game and places that bet. updateBetView stores the bet
 * info, room id and order id, then redraws the background, multiplier image and attack label from
 * the bet's multiple and isSelect. placeBet later sends those stored values, together with
 * attackTimes, to ZalvoTiaRequestApi.deductBetPrice, and BetCoinCallback handles the reply. Clicks
 * anywhere on the view go to BetSelectClickListener. isSelect and attackTimes are set from
 * outside, so assign them before calling updateBetView if the drawing should show them.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Prizeconf
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.view.GradientTextView
import kotlin.jvm.JvmOverloads

class FairylandBetSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Chooses between the select and noselect drawables and decides whether the real attack count
     * is shown. Changing it redraws nothing until updateBetView runs again.
     */
    var isSelect = false
    /**
     * Appears on the label only while the view is selected, and placeBet sends it as the attack
     * count.
     */
    var attackTimes = 0
    var attackTimesArray: IntArray? = null
    var mBetInfo: Prizeconf? = null
    /**
     * rid, order_id and mBetInfo hold 0, empty and null until updateBetView runs, and placeBet
     * sends whatever they hold at that moment.
     */
    var rid = 0
    var order_id: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_fairylan_bet_select, this)
        // The listener gets this view and the context, and the whole option acts as the touch
        // target.
        setOnClickListener(BetSelectClickListener(this@FairylandBetSelectView, context))
    }

    //select: true 选中， else 未选中
    fun updateBetView(betInfo: Prizeconf, roomId: Int, tmpOrderId: String) {
        rid = roomId
        order_id = tmpOrderId
        mBetInfo = betInfo
        // The multiple string is parsed to an Int. 20, 10 and 5 pick the two, three and four
        // drawable sets. Any other value, including null or a non-number such as "x", falls to the
        // one set.
        when (betInfo.multiple?.toIntOrNull()) {
            20 -> {
                if (isSelect) {
                    findViewById<ImageView>(R.id.monsterBg).setImageResource(R.drawable.game_fairyland_bet_two_select)
                    findViewById<ImageView>(R.id.monsterMultiple).setImageResource(R.drawable.game_fairyland_bet_two_multiple_select)
                } else {
                    findViewById<ImageView>(R.id.monsterBg).setImageResource(R.drawable.game_fairyland_bet_two_noselect)
                    findViewById<ImageView>(R.id.monsterMultiple).setImageResource(R.drawable.game_fairyland_bet_two_multiple_noselect)
                }
            }
            10 -> {
                if (isSelect) {
                    findViewById<ImageView>(R.id.monsterBg).setImageResource(R.drawable.game_fairyland_bet_three_select)
                    findViewById<ImageView>(R.id.monsterMultiple).setImageResource(R.drawable.game_fairyland_bet_three_multiple_select)
                } else {
                    findViewById<ImageView>(R.id.monsterBg).setImageResource(R.drawable.game_fairyland_bet_three_noselect)
                    findViewById<ImageView>(R.id.monsterMultiple).setImageResource(R.drawable.game_fairyland_bet_three_multiple_noselect)
                }
            }
            5 -> {
                if (isSelect) {
                    findViewById<ImageView>(R.id.monsterBg).setImageResource(R.drawable.game_fairyland_bet_four_select)
                    findViewById<ImageView>(R.id.monsterMultiple).setImageResource(R.drawable.game_fairyland_bet_four_multiple_select)
                } else {
                    findViewById<ImageView>(R.id.monsterBg).setImageResource(R.drawable.game_fairyland_bet_four_noselect)
                    findViewById<ImageView>(R.id.monsterMultiple).setImageResource(R.drawable.game_fairyland_bet_four_multiple_noselect)
                }
            }
            else -> {
                if (isSelect) {
                    findViewById<ImageView>(R.id.monsterBg).setImageResource(R.drawable.game_fairyland_bet_one_select)
                    findViewById<ImageView>(R.id.monsterMultiple).setImageResource(R.drawable.game_fairyland_bet_one_multiple_select)
                } else {
                    findViewById<ImageView>(R.id.monsterBg).setImageResource(R.drawable.game_fairyland_bet_one_noselect)
                    findViewById<ImageView>(R.id.monsterMultiple).setImageResource(R.drawable.game_fairyland_bet_one_multiple_noselect)
                }
            }
        }
        // While the view is not selected, the label reads zero attacks whatever attackTimes holds.
        if (isSelect) {
            findViewById<GradientTextView>(R.id.attackTimesTv).text = "攻击" + attackTimes + "次"
        } else {
            findViewById<GradientTextView>(R.id.attackTimesTv).text = "攻击0次"
        }
    }

    fun placeBet() {
        val zalvoTiaRequestApi = ZalvoTiaRequestApi.getInstance()
        // If mBetInfo is null, the string template turns the gift id into the text "null" instead
        // of failing.
        zalvoTiaRequestApi.deductBetPrice(order_id, "${mBetInfo?.gift_gid}", attackTimes, rid, BetCoinCallback(this))
    }
}
