/*
 * Shows account numbers from several groups in a ListView, two accounts per row, filling each
 * group's rows before moving to the next group. getCount derives and caches each group's row
 * count, getGroupForPosition walks those counts to find a row's group, and getView subtracts the
 * earlier groups' rows to find the row's first account. notifyDataSetChanged drops the cache so
 * the next getCount recomputes it, and getView relies on getCount having already filled rowCounts.
 * Each cell gets its number, a background and a buy-button colour taken from the account's bit,
 * and click listeners.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Account;
import com.ixvavel.sixninexiu.bean.Accounts;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.ArrayList;

public class SuperAccountGridAdapter extends BaseAdapter {
    private ArrayList<Accounts> accountGroups;
    Context context;
    OnAccountSelectedListener callback;
    /**
     * True once rowCounts and totalCount match accountGroups; notifyDataSetChanged sets it back to
     * false.
     */
    private boolean countReady = false;
    private int totalCount = 0;
    /**
     * Holds the row count of each group, indexed like accountGroups; it stays null until the first
     * getCount.
     */
    private int[] rowCounts;

    public SuperAccountGridAdapter(Activity act, ArrayList<Accounts> groups, OnAccountSelectedListener listener) {
        this.context = act;
        this.accountGroups = groups;
        this.countReady = false;
        this.totalCount = 0;
        this.callback = listener;
    }

    @Override
    public int getCount() {
        if (!this.countReady) {
            // Rows per group are size divided by 2 rounded up: 7 accounts give 4 rows, 6 give 3, 0
            // give 0.
            this.rowCounts = new int[accountGroups.size()];
            for (int i = 0; i < accountGroups.size(); i++) {
                int size = accountGroups.get(i).getAccounts().size();
                this.rowCounts[i] = size % 2 > 0 ? (size / 2) + 1 : size / 2;
                // totalCount must start from zero here, which notifyDataSetChanged ensures by
                // resetting it; otherwise rows would be added a second time.
                this.totalCount += this.rowCounts[i];
            }
            this.countReady = true;
        }
        return this.totalCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not an Account.
        return position;
    }

    @Override
    public long getItemId(int position) {
        if (this.accountGroups == null) {
            return 0;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AccountViewHolder holder;
        if (convertView == null) {
            holder = new AccountViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.shop_super_account_item, null);
            holder.leftContainer = view.findViewById(R.id.super_account_item_left);
            holder.middleContainer = view.findViewById(R.id.super_account_item_middle);
            holder.leftView = view.findViewById(R.id.item_left_view);
            holder.middleView = view.findViewById(R.id.item_middle_view);
            holder.leftNumber = holder.leftView.findViewById(R.id.shop_super_number);
            holder.leftBuyButton = holder.leftView.findViewById(R.id.shop_super_buybtn);
            holder.middleNumber = holder.middleView.findViewById(R.id.shop_super_number);
            holder.middleBuyButton = holder.middleView.findViewById(R.id.shop_super_buybtn);
            view.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
            view = convertView;
        }
        ArrayList<Account> list = this.accountGroups.get(getGroupForPosition(position)).getAccounts();
        int rowOffset = 0;
        if (getGroupForPosition(position) != 0) {
            for (int i = 0; i < getGroupForPosition(position); i++) {
                rowOffset += this.rowCounts[i];
            }
        }
        // Example with groups of 7 and 5 accounts (4 and 3 rows): position 6 falls in group 1,
        // rowOffset is 4, so left is (6 - 4) * 2 = 4, the last account of that group.
        int left = (position - rowOffset) * 2;
        int max = list.size() - 1;
        Account leftAccount = list.get(left);
        LogUtil2.debug("account", "第1个条目：判断max=" + max);
        holder.leftNumber.setText(leftAccount.getAccountid());
        holder.leftNumber.setBackgroundDrawable(this.context.getResources().getDrawable(resolveVipBackground(leftAccount.getBit(), holder.leftBuyButton)));
        holder.leftBuyButton.setOnClickListener(new FamilyModeClickListener(this, leftAccount));
        holder.leftNumber.setOnClickListener(new FamilyModeHintClickListener(this, leftAccount));
        // In that example max is 4, so left + 1 = 5 is out of range and the right cell is hidden.
        if (left + 1 <= max) {
            Account rightAccount = list.get(left + 1);
            // A recycled row may have had its right cell hidden, so that cell is made visible
            // again before it is filled.
            if (holder.middleContainer.getVisibility() == View.INVISIBLE) {
                holder.middleContainer.setVisibility(View.VISIBLE);
            }
            holder.middleNumber.setText(rightAccount.getAccountid());
            holder.middleNumber.setBackgroundDrawable(this.context.getResources().getDrawable(resolveVipBackground(rightAccount.getBit(), holder.middleBuyButton)));
            holder.middleBuyButton.setOnClickListener(new AccountClickListener(this, rightAccount));
            holder.middleNumber.setOnClickListener(new AccountSendClickListener(this, rightAccount));
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the left cell stays in
            // place.
            holder.middleContainer.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        this.countReady = false;
        this.totalCount = 0;
        super.notifyDataSetChanged();
    }

    private int resolveVipBackground(String bit, TextView view) {
        int iVipBackground = -1;
        // bit must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        // Values 3 to 7 each select a background and set the passed view's text colour; any other
        // value returns -1 and leaves the colour unchanged. The caller puts the background on the
        // number view while the colour goes on the buy button.
        switch (Integer.valueOf(bit)) {
            case 3:
                iVipBackground = R.drawable.vip1_background;
                view.setTextColor(Color.parseColor("#ff748c"));
                return iVipBackground;
            case 4:
                iVipBackground = R.drawable.vip2_background;
                view.setTextColor(Color.parseColor("#ffa768"));
                return iVipBackground;
            case 5:
                iVipBackground = R.drawable.vip3_background;
                view.setTextColor(Color.parseColor("#78a8ff"));
                return iVipBackground;
            case 6:
                iVipBackground = R.drawable.vip4_background;
                view.setTextColor(Color.parseColor("#14d5f4"));
                return iVipBackground;
            case 7:
                iVipBackground = R.drawable.vip5_background;
                view.setTextColor(Color.parseColor("#bb65ff"));
                return iVipBackground;
            default:
                return iVipBackground;
        }
    }

    /**
     * Walks the cumulative row counts, which getCount must have filled. With counts 4 and 3:
     * position 0 skips the loop and returns group 0; position 2 reaches a total of 4 > 2 and
     * returns 0; position 4 hits 4 exactly and returns 1; position 5 passes 4, moves to group 1,
     * reaches 7 > 5 and returns 1.
     */
    public int getGroupForPosition(int itemPosition) {
        int position = 0;
        int current = 0;
        while (position != itemPosition) {
            if (position < itemPosition) {
                position += this.rowCounts[current];
                if (position < itemPosition) {
                    current++;
                } else if (position > itemPosition) {
                    return current;
                } else {
                    if (position == itemPosition) {
                        return current + 1;
                    }
                }
            }
        }
        return current;
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(Context context, Account account);
    }

    class AccountViewHolder {
        LinearLayout leftContainer;
        View leftView;
        LinearLayout middleContainer;
        View middleView;
        TextView leftBuyButton;
        TextView leftNumber;
        TextView middleBuyButton;
        TextView middleNumber;
        TextView extraText1;
        TextView extraText2;

        AccountViewHolder() {
        }
    }
}
