/*
 * Handles a request to order one PlaySongEntity from SongPlaylistFragment. onStart shows a loading
 * dialog, reusing the fragment's dialog or creating and storing it the first time, and both
 * success and failure dismiss it. On code 200 it shows a toast, builds a SongEntity from the
 * ordered song, the fragment's hour-minute text and the current user's nickname, and adds it on
 * the UI thread through AddSongTask. It then clears both input fields and broadcasts
 * act_buy_song_refresh. Some other codes show their own toast or, for 9002 and 9003, the account
 * identity dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.PlaySongEntity;
import com.ixvavel.sixninexiu.bean.SongEntity;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SongPlaylistOrderHandler
extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final SongPlaylistFragment owner;
    /**
     * The song being ordered, and its name and original are copied into the new SongEntity on
     * success.
     */
    final PlaySongEntity song;

    @Override
    public void onStart() {
        super.onStart();
        if (this.owner.dialog != null) {
            this.owner.dialog.show();
            return;
        }
        SongPlaylistFragment songPlaylistFragment = this.owner;
        // The dialog is created with a fixed message and a false flag, then kept on the fragment
        // so later orders reuse it rather than building another.
        songPlaylistFragment.dialog = AppUtils.createLoadingDialog(songPlaylistFragment.getActivity(), "\u6b63\u5728\u70b9\u6b4c\u2026\u2026", false);
        this.owner.dialog.show();
    }

    @Override
    public void onFailure(int n, Header[] headerArray, Throwable throwable, String string, BaseResultInfo baseResultInfo) {
        // dialog is read without a null check, so it relies on onStart having assigned it first.
        if (this.owner.dialog.isShowing()) {
            this.owner.dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int n, Header[] headerArray, String string, BaseResultInfo baseResultInfo) {
        if (this.owner.dialog.isShowing()) {
            this.owner.dialog.dismiss();
        }
        // A null result, for example from malformed JSON, ends here with only the dialog
        // dismissed.
        if (baseResultInfo != null) {
            int code = baseResultInfo.getCode();
            if (code == 200) {
                ToastUtils.showToastWithContext(this.owner.getActivity(), "\u70b9\u6b4c\u6210\u529f");
                SongEntity songEntity = new SongEntity();
                songEntity.setSongname(this.song.getName());
                songEntity.setOriginal(this.song.getOriginal());
                songEntity.setTime(this.owner.getHourMinute());
                // The new entry's status is set to the string "1".
                songEntity.setStatus("1");
                songEntity.setNickname(AppGlobals.currentUser.getNickname());
                // When the fragment is detached, the entry is not added, but the fields are still
                // cleared and the broadcast is still sent.
                if (this.owner.getActivity() != null) {
                    this.owner.getActivity().runOnUiThread(new AddSongTask(this, songEntity));
                }
                this.owner.songNameEdit.setText("");
                this.owner.singerEdit.setText("");
                BroadcastHelper.getInstance().sendBroadcast("act_buy_song_refresh");
            } else if (code == 4250) {
                ToastUtils.showToastWithContext(this.owner.getActivity(), "\u623f\u95f4\u7f16\u7801\u9519\u8bef\uff01");
            } else if (code == 4255) {
                // Code 4255 uses the yue_not_enough string resource, while the other messages are
                // inline strings.
                ToastUtils.showToast(this.owner.getContext().getString(R.string.yue_not_enough));
            } else if (code == 400) {
                ToastUtils.showToastWithContext(this.owner.getActivity(), "\u60a8\u70b9\u64ad\u7684\u6b4c\u540d\u4e0d\u5b58\u5728\uff01");
            } else if ("9002".equals(String.valueOf(code)) || "9003".equals(String.valueOf(code))) {
                AccountIdentityDialog.Companion.showDialog(this.owner.getActivity(), String.valueOf(code), baseResultInfo.getMessage());
            }
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String string, boolean bl) throws Throwable {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(string, BaseResultInfo.class);
        }
        catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
        return null;
    }

    SongPlaylistOrderHandler(SongPlaylistFragment songPlaylistFragment, PlaySongEntity playSongEntity) {
        this.owner = songPlaylistFragment;
        this.song = playSongEntity;
    }
}
