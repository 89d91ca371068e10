/*
 * Handles the song order request from the playlist fragment: onStart shows a loading dialog,
 * creating it on first use, and both success and failure dismiss it. A 200 code builds a song
 * entry from the ordered song and the current user, adds it on the UI thread and clears both input
 * fields; other known codes show an error toast or an account identity dialog. Unparseable JSON
 * becomes null and ends handling once the dialog closes.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.PlaySongEntity;
import com.ixvavel.sixninexiu.bean.SongEntity;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SongOrderHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final SongTabPlaylistFragment owner;

    final PlaySongEntity song;

    SongOrderHandler(SongTabPlaylistFragment refreshableFragmentVar, PlaySongEntity playSongEntity) {
        owner = refreshableFragmentVar;
        song = playSongEntity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo baseResultInfo) {
        // loadingDialog is created in onStart, so this relies on onStart having run; the dialog
        // lives on the fragment and is reused across requests.
        if (owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // On a syntax error the result stays null, which onSuccess treats as nothing to report.
        Gson gson = new GsonBuilder().create();
        BaseResultInfo baseResultInfo = null;
        try {
            baseResultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResultInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (owner.loadingDialog == null) {
            owner.loadingDialog = AppUtils.createLoadingDialog(owner.getActivity(), "初始化房间信息……", false);
            owner.loadingDialog.show();
        } else {
            owner.loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo baseResultInfo) {
        if (owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }

        if (baseResultInfo != null) {
            int code = baseResultInfo.getCode();
            if (code == 200) {
                ToastUtils.showToastWithContext(owner.getActivity(), "点歌成功");
                // The entry's time comes from the fragment's formatter and its status is "1"; the
                // nickname needs AppGlobals.currentUser to be set.
                SongEntity songEntity = new SongEntity();
                songEntity.setSongname(song.getName());
                songEntity.setOriginal(song.getOriginal());
                songEntity.setTime(owner.formatShortTime());
                songEntity.setStatus("1");
                songEntity.setNickname(AppGlobals.currentUser.getNickname());

                if (owner.getActivity() != null) {
                    // Adding goes through AddSongRunnable on the UI thread; a fragment with no
                    // activity skips the add but still clears the inputs.
                    owner.getActivity().runOnUiThread(new AddSongRunnable(this, songEntity));
                }

                owner.songNameInput.setText("");
                owner.singerInput.setText("");
            } else if (code == 4250) {
                ToastUtils.showToastWithContext(owner.getActivity(), "房间编码错误！");
            } else if (code == 4255) {
                ToastUtils.showToast(owner.getContext().getString(R.string.yue_not_enough));
            } else if ("9002".equals(String.valueOf(code)) || "9003".equals(String.valueOf(code))) {
                AccountIdentityDialog.Companion.showDialog(owner.getActivity(), String.valueOf(code), baseResultInfo.getMessage());
            }
        }
    }
}
