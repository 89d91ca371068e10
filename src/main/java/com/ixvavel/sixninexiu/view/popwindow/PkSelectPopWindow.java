/*
 * Popup listing PK game choices. It starts with three built-in names and asks the server for the
 * room's topic list, which GameListCallback puts in their place. The dismissed flag, cleared in
 * show and set in onDismiss, lets that callback ignore replies that arrive after the window
 * closes. GameItemClickListener reads playAdapter and the base contentListener to report a tapped
 * entry.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SelectPlayAdapter;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.view.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * PK游戏选择窗口
 */
public class PkSelectPopWindow extends BasePopWindow<PkSelectPopWindow> {
    SelectPlayAdapter playAdapter;
    /**
     * The flag starts false, so a reply that arrives after init but before show is still applied
     * to the list.
     */
    boolean dismissed = false;
    private Context context;
    private String gameRoomId;
    private int gameId;

    private PkSelectPopWindow(Context context, String gameRoomId, int gameId) {
        this.context = context;
        this.gameRoomId = gameRoomId;
        this.gameId = gameId;
        init(context);
    }

    @Override
    protected void setupLayout() {
        setContentLayout(R.layout.popwindow_mb_pk_select);
        setOutsideTouchable(true);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The adapter only exists once bindViews has run; without it no item listener is attached.
        if (playAdapter != null) {
            playAdapter.setOnItemClickListener(new GameItemClickListener(this));
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        dismissed = true;
    }

    @Override
    public PkSelectPopWindow show() {
        dismissed = false;
        return super.show();
    }

    public static PkSelectPopWindow create(Context context, String rId, int gameId) {
        return new PkSelectPopWindow(context, rId, gameId);
    }
    @Override
    protected void bindViews(View contentView, PkSelectPopWindow popup) {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.select_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ListDividerDecoration decoration = new ListDividerDecoration(context, 1, false, 10, 10, 0, 0);
        // requireNonNull throws if the color resource cannot be turned into a drawable.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.color.color_dddbda)));
        recyclerView.addItemDecoration(decoration);
        List<String> playList = new ArrayList<>();
        playList.add("真心话");
        playList.add("大冒险");
        playList.add("绕口令");
        playAdapter = new SelectPlayAdapter(context, playList);
        recyclerView.setAdapter(playAdapter);

        // The request goes out while the views are built, so each instance asks once, before it is
        // shown.
        NSRequestParams params = new NSRequestParams();
        params.put("rid", gameRoomId);
        params.put("gameId", gameId);
        SixNineClient.getInstance().getAsync("https://api.9xiu.com/live/audiogame/getGameConfig", params, new GameListCallback(this));

    }

}
