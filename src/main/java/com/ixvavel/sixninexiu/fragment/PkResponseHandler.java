/*
 * Parses the PK status response for the live-room fragment and applies it to the fragment's PK
 * panel, creating the panel first if needed. Active PK data sets status, type and data; otherwise
 * match or invite data decides match mode and type. Sticker data is broadcast separately, then
 * rank-PK, friend-invite wait time and the idle flag are updated. Failures and unparseable JSON
 * are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.PKResponse;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

import cz.msebera.android.httpclient.Header;

class PkResponseHandler extends BaseJsonHttpResponseHandler<PKResponse> {
    final MbPlayLiveRoomFragment owner;

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PKResponse response) {
    }

    PkResponseHandler(MbPlayLiveRoomFragment mbPlayLiveRoomFragmentVar) {
        owner = mbPlayLiveRoomFragmentVar;
    }

    @Override
    protected PKResponse parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Malformed JSON is logged and yields null, which onSuccess skips.
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJsonData, PKResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PKResponse pKResponse) {
        if (pKResponse != null && pKResponse.getData() != null) {
            // The panel is built lazily on the first usable response; if initPkComponents leaves
            // it null, the panel branches below are skipped.
            if (owner.pkPanel == null) {
                owner.initPkComponents();
            }

            if (pKResponse.getData().getIs_pk() == 1 && owner.pkPanel != null) {
                owner.pkPanel.setPkStatus(101);
                owner.pkPanel.setPkType(pKResponse.getData().getType());
                if (owner.pkPanel != null) {
                    owner.pkPanel.setPkData(pKResponse.getData());
                }
            } else if (owner.pkPanel != null && pKResponse.getData().getMatch_data() != null) {
                int match = pKResponse.getData().getMatch_data().getType();
                // Missing invite data is treated as an invite type of 0.
                int invite = pKResponse.getData().getInvite_data() != null
                        ? pKResponse.getData().getInvite_data().getType() : 0;
                String isMatch = pKResponse.getData().getIs_match();
                String isInvite = pKResponse.getData().getIs_invite();

                // Match mode and type are changed only when either flag is the string "1"; the
                // data is still pushed to the panel either way.
                if (isMatch.equals("1") || isInvite.equals("1")) {
                    // Match mode is on if either type is 10 or 32; e.g. match 0 with invite 32
                    // turns it on, while match 5 with invite 0 turns it off.
                    if (match != 10 && match != 32 && invite != 10 && invite != 32) {
                        owner.pkPanel.setMatchMode(false);
                    } else {
                        owner.pkPanel.setMatchMode(true);
                    }

                    // A match type of 0 falls back to the invite type, so match 0 with invite 7
                    // gives type 7.
                    if (match == 0) {
                        owner.pkPanel.setPkType(invite);
                    } else {
                        owner.pkPanel.setPkType(match);
                    }
                }

                if (owner.pkPanel != null) {
                    owner.pkPanel.setPkData(pKResponse.getData());
                }
            }

            // Sticker state is broadcast whether or not the panel exists, all as strings: status
            // from is_sticker, plus the end time and sticker id.
            if (pKResponse.getData().getSticker_data() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("status", String.valueOf(pKResponse.getData().getIs_sticker()));
                bundle.putString("endtime", pKResponse.getData().getSticker_data().getEndTime());
                bundle.putString("stickerid", pKResponse.getData().getSticker_data().getStickerId());
                BroadcastHelper.getInstance().sendBroadcast("ar_special_effects", bundle);
            }

            // Everything below needs the panel, so a missing panel ends the update here.
            if (owner.pkPanel == null) return;
            if (pKResponse.getData().getIs_rankpk() != null && pKResponse.getData().getIs_rankpk().equals("1")) {
                owner.pkPanel.setRankPk(true);
            } else {
                owner.pkPanel.setRankPk(false);
            }

            owner.pkPanel.setFriendInviteWaitTime(pKResponse.getData().getFriend_invite_wait_time());
            // is_pk 0 or 2 marks the fragment as idle and 1 as busy; any other value leaves pkIdle
            // unchanged.
            if (pKResponse.getData().is_pk == 0 || pKResponse.getData().is_pk == 2) {
                owner.pkIdle = true;
            } else if (pKResponse.getData().is_pk == 1) {
                owner.pkIdle = false;
            }
        }
    }
}
