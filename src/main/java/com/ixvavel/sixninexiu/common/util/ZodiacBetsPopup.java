/*
 * Runs a bottom popup for betting on six zodiac signs, each with four stake buttons laid out as a
 * grid. initPopup builds the window, and bindViews tags every button and routes its clicks to
 * onClick, which debounces, checks the balance and sends a bet packet through the host's gift
 * manager; onBetResult later marks the accepted bet. restoreSelection and showCountdown switch to
 * the countdown display and copy the round's accepted bets into the list the continue button
 * replays, while reset clears the round's marks. refreshBalance and reset use the bound views, so
 * they need initPopup to have built the window first.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GameBodyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 竞猜生肖的投注弹层，封装弹层操作
 *
 */
public class ZodiacBetsPopup implements View.OnClickListener {


    /**
     * Stays null when the constructor returns early because the host has no context, and then no
     * popup is built.
     */
    private LiveRoomView host;

    Context context;
    private PopupWindow popupWindow;

    private View  waitDrawView;
    /**
     * Digit images for the countdown's tens and ones place, set by showCountdown.
     */
    private ImageView  waitTimeTens, waitTimeOnes;
    private View countdownLayout;
    private TextView moneyText,coinText;

    // 所有button的下标
    private final int  CATTLE_INDEX = 0;
    private final int  SHEEP_INDEX = 1;
    private final int  TIGER_INDEX = 2;
    private final int  DOG_INDEX = 3;
    private final int  HORSE_INDEX = 4;
    private final int DRAGON_INDEX = 5;

    /**
     * 所有button的nid,仅用此数组标示
     */
    private int [] zodiacNids = new int[]{7,8,3,11,2,5};
    /**
     * Time in milliseconds of the last accepted click per zodiac index, used for a one-second
     * debounce.
     */
    private long [] lastClickTimes = new long[]{0,0,0,0,0,0};
    /**
     * 生肖按钮的二位数组，一维表示哪个生肖，二维表示下注倍数
     */
    private ImageView [][] zodiacButtons;

    /**
     * 上一轮的下注，续投时重新点击
     */
    private List<int[]> selectedBets = new ArrayList<>();

    /**
     * 本轮下注成功的记录
     */
    private List<int[]> placedBets = new ArrayList<>();

    /**
     * Per zodiac index, whether a bet was accepted this round; onClick sends no further bet for a
     * marked zodiac until reset clears it.
     */
    private boolean[] betPlaced = new boolean[6];

    /**
     * Returning here leaves host, context and popupWindow all null.
     */
    public ZodiacBetsPopup(LiveRoomView host) {
        if (host.getContext() == null)
            return;
        this.host = host;
        context = host.getContext();
        initPopup();
    }

    public void dismissPopup()
    {
        if(popupWindow != null)
        {
            popupWindow.dismiss();
        }
    }


    public void initPopup()
    {
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View popupView = inflater.inflate(
                    R.layout.zodiac_bets_pop, null);

            View head_pop = popupView.findViewById(R.id.view_close_btn);
            head_pop.setOnClickListener(this);

            // The final true makes the window focusable at creation; the transparent ColorDrawable
            // gives it a background with no visible color.
            popupWindow = new PopupWindow(popupView,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x0000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.bottomAnimation);
            popupWindow
                    .setOnDismissListener(new DismissHandler(this));
            View contentView = popupWindow.getContentView();
            bindViews(contentView);
        }
    }

    public void refreshBalance() {
        // Uses views bound by bindViews, so it needs initPopup to have run with a context.
        moneyText.setText(AppGlobals.currentUser.getMoney() + "");
        coinText.setText(AppGlobals.currentUser.getTokencoin() + "");
    }

    /**
     * 展示投注弹层
     */
    public void show() {
        CommonUtil.hideKeyboardForActivity(context);
        refreshBalance();
        // When the window is missing it is only built here, not shown; a later show call displays
        // it.
        if (popupWindow != null) {
            popupWindow.update();
            popupWindow.showAtLocation(host.getLayoutView(), Gravity.BOTTOM, 0, 0);
        } else {
            initPopup();
        }
    }

    /**
     * 清空投注成功状态
     */
    public void reset() {
        // Skips the reset when the host or its context is gone or finishing.
        if (host == null || host.getContext() == null || host.getContext().isFinishing())
            return;
        for (int i = 0; i < betPlaced.length; i++) {
            betPlaced[i] = false;
        }
        countdownLayout.setVisibility(View.GONE);
        // Only this round's accepted bets are cleared; selectedBets keeps the replay list for the
        // continue button.
        placedBets.clear();

        for (ImageView[] btns : zodiacButtons) {
            for (ImageView btn: btns) {
                btn.setBackgroundResource(R.drawable.zodiac_bets_btn_selector);
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Only the 24 stake buttons carry the zodiac tag; the continue, close and countdown views
        // fall to the switch below.
        if(null != v.getTag(R.id.tag_zodiac)) {
            int z = (int) v.getTag(R.id.tag_zodiac);
            long l = System.currentTimeMillis();
            // Clicks on the same zodiac within 1000 ms of the last accepted one are ignored,
            // across all four of its stake buttons.
            if (l - lastClickTimes[z] < 1000)
                return;
            lastClickTimes[z] = System.currentTimeMillis();
            int money = (int) v.getTag(R.id.tag_bets);
            // The stake is 10 to the power of the button column plus two: column 0 is 100, column
            // 2 is 10000. The check compares it with money and tokencoin added together.
            if (AppGlobals.currentUser.getMoney() + AppGlobals.currentUser.getTokencoin() < power(10, money + 2)) {
                ToastUtils.showToast(v.getContext().getString(R.string.yue_not_enough));
                return;
            }
            // The click time is already recorded even when the balance check or this flag stops
            // the bet.
            if (!betPlaced[z]) {
                // Cattle and dog send bet type "1", every other zodiac "2".
                String tokenType = (z == CATTLE_INDEX || z == DOG_INDEX) ? "1" : "2";
                sendBet(zodiacNids[z] + "", power(10, money + 2) + "", tokenType);
            }
        }else{
            switch (v.getId()){
                case R.id.continueBets:
                    // Each replay goes through onClick with its debounce, balance and betPlaced
                    // checks, so two saved bets on the same zodiac within a second send only the
                    // first.
                    for(int[] pos : selectedBets) {
                        zodiacButtons[pos[0]][pos[1]].performClick();
                    }
                    break;
                case R.id.view_close_btn:
                    dismissPopup();
                    break;
            }
        }

    }

    /**
     * 初始化button以及waitTime共计26个控件
     */
    private void bindViews(View contentView) {
        // Row index is the zodiac, column index the stake level from 0 to 3; the tags set below
        // carry both to onClick.
        zodiacButtons = new ImageView[6][4];
        zodiacButtons[CATTLE_INDEX] = new ImageView[]{
                (ImageView) contentView.findViewById(R.id.cattle_a),
                (ImageView) contentView.findViewById(R.id.cattle_b),
                (ImageView) contentView.findViewById(R.id.cattle_c),
                (ImageView) contentView.findViewById(R.id.cattle_d),
        };
        zodiacButtons[SHEEP_INDEX] = new ImageView[]{
                (ImageView) contentView.findViewById(R.id.sheep_a),
                (ImageView) contentView.findViewById(R.id.sheep_b),
                (ImageView) contentView.findViewById(R.id.sheep_c),
                (ImageView) contentView.findViewById(R.id.sheep_d),
        };
        zodiacButtons[TIGER_INDEX] = new ImageView[]{
                (ImageView) contentView.findViewById(R.id.tiger_a),
                (ImageView) contentView.findViewById(R.id.tiger_b),
                (ImageView) contentView.findViewById(R.id.tiger_c),
                (ImageView) contentView.findViewById(R.id.tiger_d),
        };
        zodiacButtons[DOG_INDEX] = new ImageView[]{
                (ImageView) contentView.findViewById(R.id.dog_a),
                (ImageView) contentView.findViewById(R.id.dog_b),
                (ImageView) contentView.findViewById(R.id.dog_c),
                (ImageView) contentView.findViewById(R.id.dog_d),
        };
        zodiacButtons[HORSE_INDEX] = new ImageView[]{
                (ImageView) contentView.findViewById(R.id.horse_a),
                (ImageView) contentView.findViewById(R.id.horse_b),
                (ImageView) contentView.findViewById(R.id.horse_c),
                (ImageView) contentView.findViewById(R.id.horse_d),
        };
        zodiacButtons[DRAGON_INDEX] = new ImageView[]{
                (ImageView) contentView.findViewById(R.id.dragon_a),
                (ImageView) contentView.findViewById(R.id.dragon_b),
                (ImageView) contentView.findViewById(R.id.dragon_c),
                (ImageView) contentView.findViewById(R.id.dragon_d),
        };

        for (int i = 0; i < zodiacButtons.length; i ++) {
            for (int k = 0; k < zodiacButtons[i].length; k ++) {
                zodiacButtons[i][k].setTag(R.id.tag_zodiac, i);
                zodiacButtons[i][k].setTag(R.id.tag_bets, k);
                zodiacButtons[i][k].setOnClickListener(this);
            }
        }

        countdownLayout = contentView.findViewById(R.id.countdown_layout);
        waitDrawView = contentView.findViewById(R.id.wait_draw);
        waitTimeTens = (ImageView)contentView.findViewById(R.id.wait_time1);
        waitTimeOnes = (ImageView)contentView.findViewById(R.id.wait_time2);

        moneyText = (TextView)contentView.findViewById(R.id.zodiac_bets_money);
        coinText = (TextView)contentView.findViewById(R.id.zodiac_bets_coin);

        contentView.findViewById(R.id.continueBets).setOnClickListener(this);
        // This listener gives the countdown layout no action, since its id matches no case in
        // onClick's switch.
        countdownLayout.setOnClickListener(this);
    }

    /**
     * 将竞猜生肖投注指令转发接口服务器
     */
    private void sendBet(String zodiacNid, String betMoney, String betType) {
        // With no gift manager the bet is dropped silently; 101 is the packet type passed along
        // with nid, stake and bet type.
        if (host.getGiftManager() != null)
        try {
            host.getGiftManager().sendPacket(101, zodiacNid, betMoney, betType);
        } catch (JSONException e) {
            ToastUtils.showToastInContext(context, "网络异常！");
            e.printStackTrace();
        }
    }

    public void onBetResult(GameBodyInfo bet) {
        if (bet == null) {
            ToastUtils.showToastInContext(context, context.getResources().getString(R.string.zodiac_set_bet_result_data_error));
        } else if (bet.getResult() == 200) {// 下注成功
            for (int zodiac = 0; zodiac < zodiacNids.length; zodiac ++) {
                // The nids in zodiacNids are all different, so at most one zodiac matches; that
                // button is marked selected, its betPlaced flag set and {zodiac, column} recorded.
                if (bet.getNid() == zodiacNids[zodiac]) {
                    int rate = 0;
                    if (1000 == bet.getMoney())
                        rate = 1;
                    else if (10000 == bet.getMoney())
                        rate = 2;
                    else if (100000 == bet.getMoney())
                        rate = 3;
                    zodiacButtons[zodiac][rate].setBackgroundResource(R.drawable.zodiac_bets_selected);
                    int[] zodiacBet = new int[]{ zodiac, rate};
                    betPlaced[zodiac] = true;
                    placedBets.add(zodiacBet);
                }
            }
        } else if (bet.getResult() == 4202) {
            ToastUtils.showToastInContext(context, context.getResources().getString(R.string.zodiac_set_bet_result_4202));
        } else if (bet.getResult() == 4203) {
            ToastUtils.showToastInContext(context, context.getResources().getString(R.string.zodiac_set_bet_result_4203));
        } else {
            // Any other result code is shown through a format string that includes the code.
            ToastUtils.showToastInContext(context, context.getResources().getString(R.string.zodiac_set_bet_result_default, bet.getResult()));
        }
    }

    /**
     * 恢复之前下注的结果
     */
    public void restoreSelection() {
        // If any countdown view reference is null, views are rebound from the existing content
        // view, or the whole popup is rebuilt when there is none.
        if (countdownLayout == null || waitTimeTens == null ||
                waitTimeOnes == null || waitDrawView == null) {
            if (popupWindow != null && popupWindow.getContentView() != null) {
                LogUtil2.log("ZodiacBetsManager","押注弹层部分控件被销毁");
                bindViews(popupWindow.getContentView());
            } else {
                LogUtil2.log("ZodiacBetsManager","押注弹层被销毁");
                initPopup();
            }
        }

        if (countdownLayout != null)
            countdownLayout.setVisibility(View.VISIBLE);
        if (waitTimeTens != null)
            waitTimeTens.setVisibility(View.INVISIBLE);
        if (waitTimeOnes != null)
            waitTimeOnes.setVisibility(View.INVISIBLE);
        if (waitDrawView != null)
            waitDrawView.setVisibility(View.INVISIBLE);

        // A round with no accepted bets leaves selectedBets as it was, so continue still replays
        // the last round that had bets.
        if (placedBets.size() > 0) {
            selectedBets.clear();
            selectedBets.addAll(placedBets);
        }
    }

    public void showCountdown(int countdown) {
        if (waitDrawView != null)
            waitDrawView.setVisibility(View.VISIBLE);
        // A negative countdown leaves the digit images untouched, though the wait view is still
        // shown.
        if (waitTimeTens != null && waitTimeOnes != null && countdown >= 0) {
            // Ones digit is countdown % 10 and tens digit countdown / 10: 27 shows 2 and 7.
            switch (countdown % 10) {
                case 0:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_0);
                    break;
                case 1:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_1);
                    break;
                case 2:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_2);
                    break;
                case 3:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_3);
                    break;
                case 4:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_4);
                    break;
                case 5:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_5);
                    break;
                case 6:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_6);
                    break;
                case 7:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_7);
                    break;
                case 8:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_8);
                    break;
                case 9:
                    waitTimeOnes
                            .setImageResource(R.drawable.zoadica_wait_start_9);
                    break;
            }

            // Only tens values 0 to 2 have a case, so for 30 or more the tens image keeps its
            // previous digit.
            switch (countdown / 10) {
                case 0:
                    waitTimeTens
                            .setImageResource(R.drawable.zoadica_wait_start_0);
                    break;
                case 1:
                    waitTimeTens
                            .setImageResource(R.drawable.zoadica_wait_start_1);
                    break;
                case 2:
                    waitTimeTens
                            .setImageResource(R.drawable.zoadica_wait_start_2);
                    break;
            }
            waitTimeTens.setVisibility(View.VISIBLE);
            waitTimeOnes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a to the power b by repeated multiplication: power(10, 3) goes 10, 100, 1000. For b
     * of 1 or less the loop does not run and a is returned; the largest stake here, power(10, 5),
     * fits in an int.
     */
    private int power(int a, int b) {
        int c = a;
        for (int i = 1; i < b; i ++) {
            c *= a;
        }
        return  c;
    }
}
