package com.ixvavel.sixninexiu.view.decoration;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration for a list split into named groups: the first item of each group (an item whose
 * group name differs from the one before) gets room above it for a group header.
 */
public abstract class GroupDecoration extends RecyclerView.ItemDecoration {
    protected final GroupInfoProvider provider;
    protected int groupHeight;

    protected GroupDecoration(GroupInfoProvider provider) {
        this.provider = provider;
    }

    protected String groupName(int position) {
        return position < 0 ? null : provider.getGroupName(position);
    }

    protected boolean isFirstInGroup(int position) {
        String name = groupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, groupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    /** Names the group of an item and builds its header view. */
    public interface GroupInfoProvider {
        String getGroupName(int position);

        View getGroupView(int position);
    }
}
