package com.ixvavel.sixninexiu.view.game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.CupidBetAdapter;
import com.ixvavel.sixninexiu.adapter.CupidChipAdapter;
import com.ixvavel.sixninexiu.bean.GameMessage;
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.NetworkClient;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱神之箭 game board: the round state with its countdown, the bet options (CupidBetAdapter) and
 * the chip choice (CupidChipAdapter). Bets go out on the game socket the host binds with
 * bindNetwork; the host feeds the socket's round messages back in through updateBetState,
 * setBetResult and showWinner.
 */
public class CupidView extends FrameLayout implements OnItemClickListener {

    /**
     * The game page hosting the board.
     */
    public interface ViewListener {
        /** The round's settlement lines go to chat once the winner has been shown. */
        void replaySettlements();

        /** A bet was accepted, so the shown balance is stale. */
        default void refreshUserInfo() {
        }

        default void refreshUid() {
        }
    }

    /** One bet option: its icon, an optional gift icon (-1 for none), its name and its id. */
    public static class BetOnItem {
        public int iconRes;
        public int giftIconRes = -1;
        public String name;
        public String nid;
    }

    /** One chip: its icon, its label and the amount it bets. */
    public static class Chip {
        public int iconRes;
        public String label;
        public int count;
    }

    /** Round states passed to updateBetState. */
    public static final int STATE_WAITING = 1;
    public static final int STATE_BETTING = 2;
    public static final int STATE_DRAWING = 3;

    /** Bet message id on the game socket. */
    private static final int MSG_BET = 101;
    /** Number of bet options, one per win id (1..12). */
    private static final int OPTION_COUNT = 12;
    /** How long the winner stays up before the round's settlement goes to chat. */
    private static final long WINNER_SHOW_MS = 9200L;

    private final List<BetOnItem> betItems = new ArrayList<>();
    private final List<Chip> chips = new ArrayList<>();
    private TextView stateText;
    private TextView chipText;
    private PopupWindow chipPopup;
    private Chip selectedChip;

    private ViewListener listener;
    private NetworkClient network;
    private int state = STATE_WAITING;
    private int secondsLeft;
    /** Set once a bet of this round is accepted; cleared when the round is settled. */
    private boolean inGame;

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                secondsLeft--;
                showState();
                postDelayed(this, 1000L);
            }
        }
    };

    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            inGame = false;
            if (listener != null) {
                listener.replaySettlements();
            }
        }
    };

    public CupidView(Context context) {
        this(context, null);
    }

    public CupidView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CupidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        for (int id = 1; id <= OPTION_COUNT; id++) {
            BetOnItem item = new BetOnItem();
            item.nid = String.valueOf(id);
            item.name = AppUtils.getStarName(item.nid);
            item.iconRes = R.drawable.ic_sign_award_coin;
            betItems.add(item);
        }
        int[] amounts = {100, 1000, 10000, 100000};
        for (int amount : amounts) {
            Chip chip = new Chip();
            chip.iconRes = R.drawable.ic_sign_award_coin;
            chip.label = "筹码";
            chip.count = amount;
            chips.add(chip);
        }
        selectedChip = chips.get(0);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        stateText = new TextView(context);
        stateText.setTextColor(Color.parseColor("#333333"));
        stateText.setGravity(Gravity.CENTER);
        column.addView(stateText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView betList = new RecyclerView(context);
        betList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        betList.setAdapter(new CupidBetAdapter(context, betItems, this));
        column.addView(betList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        chipText = new TextView(context);
        chipText.setTextColor(Color.parseColor("#333333"));
        chipText.setGravity(Gravity.CENTER);
        chipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChipPopup(v);
            }
        });
        column.addView(chipText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        showChip();
        showState();
    }

    public void setGameListener(ViewListener listener) {
        this.listener = listener;
    }

    /**
     * The game socket bets are sent on; it is only set once the room is entered.
     */
    public void bindNetwork(NetworkClient network) {
        this.network = network;
    }

    public boolean isInGame() {
        return inGame;
    }

    /**
     * Moves the board to a round state and restarts the countdown from the message's lessTime.
     */
    public void updateBetState(int newState, GameMessage message) {
        state = newState;
        removeCallbacks(countdownTask);
        secondsLeft = 0;
        if (message != null && message.getMsgbody() != null && message.getMsgbody().getLessTime() > 0) {
            secondsLeft = message.getMsgbody().getLessTime();
            postDelayed(countdownTask, 1000L);
        }
        if (newState == STATE_BETTING) {
            removeCallbacks(settleTask);
        }
        showState();
    }

    /**
     * The answer to a bet: 200 accepts it, 4202 and 4203 refuse it. Status updates carry result 0
     * and change nothing here.
     */
    public void setBetResult(GameMessage.MsgbodyBean body) {
        if (body == null) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.zodiac_set_bet_result_data_error));
            return;
        }
        int result = body.getResult();
        if (result == 0) {
            return;
        }
        if (result == 200) {
            inGame = true;
            if (listener != null) {
                listener.refreshUserInfo();
            }
        } else if (result == 4202) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.zodiac_set_bet_result_4202));
        } else if (result == 4203) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.zodiac_set_bet_result_4203));
        } else {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.zodiac_set_bet_result_default, String.valueOf(result)));
        }
    }

    /**
     * Shows the round's winning option, then hands the settlement to the host.
     */
    public void showWinner(String winId) {
        removeCallbacks(countdownTask);
        secondsLeft = 0;
        state = STATE_WAITING;
        stateText.setText("本轮丘比特选中了：" + AppUtils.getStarName(winId));
        removeCallbacks(settleTask);
        postDelayed(settleTask, WINNER_SHOW_MS);
    }

    public void release() {
        removeCallbacks(countdownTask);
        removeCallbacks(settleTask);
        if (chipPopup != null && chipPopup.isShowing()) {
            chipPopup.dismiss();
        }
        network = null;
        listener = null;
    }

    /**
     * A tap on a bet option bets the selected chip on it, while bets are open and the balance
     * covers it.
     */
    @Override
    public void onItemClick(int position, View view) {
        if (position < 0 || position >= betItems.size()) {
            return;
        }
        if (state != STATE_BETTING) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.zodiac_set_bet_result_4203));
            return;
        }
        if (AppGlobals.currentUser == null || network == null) {
            return;
        }
        if (AppGlobals.currentUser.getMoney() + AppGlobals.currentUser.getTokencoin() < selectedChip.count) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.yue_not_enough));
            return;
        }
        try {
            network.sendPacket(MSG_BET, betItems.get(position).nid, String.valueOf(selectedChip.count), "1");
        } catch (JSONException e) {
            ToastUtils.showToast(getContext(), "网络异常！");
            e.printStackTrace();
        }
    }

    private void showChipPopup(View anchor) {
        final CupidChipAdapter adapter = new CupidChipAdapter(getContext(), chips);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        chipPopup = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        chipPopup.setBackgroundDrawable(new ColorDrawable(0));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            selectedChip = adapter.getItem(position);
            showChip();
            chipPopup.dismiss();
        });
        chipPopup.showAsDropDown(anchor);
    }

    private void showChip() {
        chipText.setText(selectedChip.label + " " + selectedChip.count);
    }

    private void showState() {
        switch (state) {
            case STATE_BETTING:
                stateText.setText("下注中 " + secondsLeft + "s");
                break;
            case STATE_DRAWING:
                stateText.setText("开奖中 " + (secondsLeft > 0 ? secondsLeft + "s" : ""));
                break;
            default:
                stateText.setText("等待开始");
                break;
        }
    }
}
