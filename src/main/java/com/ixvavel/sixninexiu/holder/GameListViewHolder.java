/*
 * Binds a Version into a game grid cell: the name text, the background picture with a resource
 * placeholder, and two side spacer views chosen by position parity. GameViewHolder extends this
 * class and calls this bind before it adds its own marks.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.game.Version;

import java.util.List;

public class GameListViewHolder extends BaseRecyclerViewHolder {

    /**
     * Taken once from itemView in the constructor and reused by each bind for image loading.
     */
    private Context context;

    private ImageView iconView;

    private TextView nameView;

    private TextView descView;

    private View leftView;

    private View rightView;

    public GameListViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        iconView = itemView.findViewById(R.id.iv_game_icon);
        nameView = itemView.findViewById(R.id.tv_game_name);
        descView = itemView.findViewById(R.id.tv_game_desc);
        leftView = itemView.findViewById(R.id.view_left);
        rightView = itemView.findViewById(R.id.view_right);
    }

    /**
     * Even positions show only leftView and odd positions only rightView.
     */
    public void bind(List<Version> list, int position) {
        Version version = list.get(position);
        // Position 0 shows leftView only, 1 shows rightView only, and 2 shows leftView again. Both
        // views are set on every bind because a recycled holder may still carry the other side's
        // state.
        rightView.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
        leftView.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
        // A null or empty game name is shown as an empty string.
        nameView.setText(TextUtils.isEmpty(version.getGame_name()) ? "" : version.getGame_name());
        // The picture url is passed on as it is; the game_default_bg resource is handed in as the
        // placeholder.
        ImageLoader.loadUrlWithResPlaceholder(context, version.getBackpic_url(), iconView, R.drawable.game_default_bg);
    }
}
