/*
 * Binds a list of guards into RecyclerView rows showing avatar, guard level icon, nickname, wealth
 * level, badge and experience. onCreateViewHolder inflates mbop_lv_guard_listitem and the
 * GuardViewHolder finds its child views once. onBindViewHolder fills them from the GuardEntity at
 * the position. It also gives only the last row a 100 dp bottom margin. Row ids are the positions
 * themselves.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.List;

public class GuardAdapter extends RecyclerView.Adapter<GuardAdapter.GuardViewHolder> {

    private Context context;
    private List<GuardEntity> guards;    //守护数据列表

    public GuardAdapter(Context context, List<GuardEntity> guards){
        this.context = context;
        this.guards = guards;
    }

    @Override
    public void onBindViewHolder(@NonNull GuardViewHolder holder, int position) {

        // Row contents are filled only for positions inside the list; the margin step below runs
        // either way.
        if (position < guards.size()){
            GuardEntity guardEntity = guards.get(position);
            ZalvoTiaApplication.loadImage(context, holder.avatarView, guardEntity.getHeadimage());
            int levelIcon = DialogUtils.getGuardLevelIcon(guardEntity.getGid(), guardEntity.getLevel());
            // A returned icon id of 0 means no icon for this gid and level, so the view is hidden
            // instead of keeping a recycled row's icon.
            if (levelIcon != 0) {
                holder.levelIcon.setImageResource(levelIcon);
                holder.levelIcon.setVisibility(View.VISIBLE);
            } else {
                holder.levelIcon.setVisibility(View.GONE);
            }
            holder.nameText.setText(guardEntity.getNickname());
            // Wealth level and uid are passed as strings built by concatenation, for example level
            // 12 becomes "12".
            DialogUtils.setUserLevelIcon((guardEntity.getWealthlevel()+""), holder.wealthIcon, (guardEntity.getUid()+""), context);
            // An empty or null badge hides the badge view, so a recycled row does not show the
            // previous guard's badge.
            if (!TextUtils.isEmpty(guardEntity.getFbadge())) {
                holder.fbadgeText.setVisibility(View.VISIBLE);
                holder.fbadgeText.setText(guardEntity.getFbadge());
            } else {
                holder.fbadgeText.setVisibility(View.GONE);
            }
            holder.expView.setText(guardEntity.getExp());
        }

        // With 5 guards only position 4 gets a bottom margin of 100 dp converted to pixels. Every
        // other row is set back to 0 because a recycled holder may still carry the last row's
        // margin.
        if(position==guards.size()-1){
            ((ViewGroup.MarginLayoutParams)holder.containerLayout.getLayoutParams()).setMargins(0,0,0, ViewFitterUtilKt.dpToPx(context,100));
        }else{
            ((ViewGroup.MarginLayoutParams)holder.containerLayout.getLayoutParams()).setMargins(0,0,0,0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == guards ? 0 : guards.size();
    }

    @NonNull
    @Override
    public GuardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is given for layout params, but the view is not attached, since RecyclerView
        // adds rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mbop_lv_guard_listitem, viewGroup, false);
        return new GuardViewHolder(itemView);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids follow positions rather than guards.
        return i;
    }

    /**
     * Caches the child views of one guard row so binding does not search the layout again.
     */
    class GuardViewHolder extends RecyclerView.ViewHolder{

        private CircleImageFrameView avatarView;      //头像
        private ImageView levelIcon;            //守护等级图标
        private TextView nameText;                  //用户昵称
        private ImageView wealthIcon;               //财富等级
        private TextView fbadgeText;                //个性印记
        private TextView expView;                   //经验
        private ConstraintLayout containerLayout;

        public GuardViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_guard_item);
            levelIcon = itemView.findViewById(R.id.iv_guard_level);
            nameText = itemView.findViewById(R.id.tv_guard_item);
            wealthIcon = itemView.findViewById(R.id.mbop_lv_guard_listitem_wealthlevel);
            fbadgeText = itemView.findViewById(R.id.mbop_lv_guard_listitem_fbadge);
            expView = itemView.findViewById(R.id.upDataTv);
            containerLayout = itemView.findViewById(R.id.cl_guard_container);
        }
    }
}
