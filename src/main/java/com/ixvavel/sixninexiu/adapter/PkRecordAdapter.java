/*
 * Shows PK records two per list row: record 2n goes on the left and 2n+1 on the right of row n,
 * and each side shows the first participant's head image, nickname and result icon. addRecords
 * appends to the same list the adapter was given and refreshes the view. getItem and getItemId
 * give only placeholders, so callers must read records themselves.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.PKRecord;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

public class PkRecordAdapter extends BaseAdapter {

    private static final String TAG = "TypePageAdapter";
    private Context context;
    private List<PKRecord.PkRecordInfo> records;

    public PkRecordAdapter(Context context, List<PKRecord.PkRecordInfo> records) {
        this.context = context;
        this.records = records;


    }

    /**
     * 更新添加数据
     * @param list
     */
    public void addRecords (List<PKRecord.PkRecordInfo> list) {
        // The list given to the constructor is changed in place, so the caller's list grows too,
        // and that list must accept addAll.
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two records a row, the last alone when the count is odd: 4 records give 2 rows, 5 give 3.
        return (records.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns null because a row holds up to two records; getView reads row contents from
        // records by index instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PkRecordViewHolder holder = null;
        if (convertView == null) {
            holder = new PkRecordViewHolder();
            convertView = View.inflate(context,
                    R.layout.mb_play_pk_record_item, null);
            holder.leftResult = (ImageView) convertView.findViewById(R.id.iv_left_ico);
            holder.rightResult = (ImageView) convertView.findViewById(R.id.iv_right_ico);
            holder.leftName = (TextView) convertView.findViewById(com.ixvavel.xjj.R.id.tv_left_name);
            holder.rightName = (TextView) convertView.findViewById(R.id.tv_right_name);
            holder.leftIcon = (CircleImageFrameView) convertView.findViewById(R.id.left_title_ico);
            holder.rightIcon = (CircleImageFrameView) convertView.findViewById(R.id.right_title_ico);
            holder.rightRoot = (LinearLayout) convertView.findViewById(R.id.ll_right_root);
            holder.homRoot = convertView.findViewById(R.id.ll_hom_root);
            convertView.setTag(holder);
        } else {
            holder = (PkRecordViewHolder) convertView.getTag();
        }


        // Row indices map to record pairs, so row 1 uses record 2 on the left and record 3 on the
        // right.
        final int rightIndex = 2 * position + 1;
        final int leftIndex = 2 * position ;

        // 正常显示两行
        if (records.size() > rightIndex) {
            holder.homRoot.setVisibility(View.VISIBLE);
            holder.rightRoot.setVisibility(View.VISIBLE);
            ZalvoTiaApplication.loadImage(context, holder.leftIcon, records.get(leftIndex).getPkuid().get(0).getHeadimage());
            holder.leftName.setText(records.get(leftIndex).getPkuid().get(0).getNickname());
            // Each result is parsed with Integer.parseInt, so a pkresult that is not an integer
            // string throws NumberFormatException.
            setResultIcon(holder.leftResult, Integer.parseInt(records.get(leftIndex).getPkuid().get(0).getPkresult()));

            setResultIcon(holder.rightResult, Integer.parseInt(records.get(rightIndex).getPkuid().get(0).getPkresult()));

            holder.rightName.setText(records.get(rightIndex).getPkuid().get(0).getNickname());
            ZalvoTiaApplication.loadImage(context, holder.rightIcon, records.get(rightIndex).getPkuid().get(0).getHeadimage());

        } else {
            // 单独显示一行的(当前行是最后一行)
            if (records.size() < rightIndex) {
                holder.homRoot.setVisibility(View.GONE);
                setResultIcon(holder.leftResult, Integer.parseInt(records.get(leftIndex -1).getPkuid().get(0).getPkresult()));
                ZalvoTiaApplication.loadImage(context, holder.leftIcon, records.get(leftIndex -1).getPkuid().get(0).getHeadimage());

                holder.leftName.setText(records.get(leftIndex -1 ).getPkuid().get(0).getNickname());
                holder.rightRoot.setVisibility(View.INVISIBLE);

            } else {
                // 正常显示一行
                holder.homRoot.setVisibility(View.VISIBLE);
                setResultIcon(holder.leftResult, Integer.parseInt(records.get(leftIndex).getPkuid().get(0).getPkresult()));

                ZalvoTiaApplication.loadImage(context, holder.leftIcon, records.get(leftIndex ).getPkuid().get(0).getHeadimage());

                holder.leftName.setText(records.get(leftIndex ).getPkuid().get(0).getNickname());
                // INVISIBLE keeps the right side's space, unlike GONE, so the row layout does not
                // reflow.
                holder.rightRoot.setVisibility(View.INVISIBLE);
            }

        }



        return convertView;
    }

    /**
     * 设置结果图标
     *
     * 0 平局
     * 1 失败
     * 2 胜利
     * @param resultIcon
     * @param result
     */
    private void setResultIcon(ImageView resultIcon, int result) {
        // Codes outside 0 to 2 fall to the default image, ic_un_meet.
        switch (result) {
            case 0:
                resultIcon.setImageResource(R.drawable.pk_end_dogfall);
                break;
            case 1:
                resultIcon.setImageResource(R.drawable.pk_end_fail);
                break;
            case 2:
                resultIcon.setImageResource(R.drawable.pk_win_01);
                break;
            default:
                resultIcon.setImageResource(R.drawable.ic_un_meet);
                break;
        }
    }


    /**
     * Holds the row's looked-up child views so recycled rows skip findViewById; homRoot and
     * rightRoot are the containers whose visibility getView toggles.
     */
    class PkRecordViewHolder {
        public ImageView leftResult;
        public ImageView rightResult;
        public TextView leftName;
        public TextView rightName;
        public CircleImageFrameView leftIcon;
        public CircleImageFrameView rightIcon;
        public View homRoot;
        public LinearLayout rightRoot;
    }
}
